/*
 * Relays the map-loaded event from the AMap SDK to Dart. The constructor opens a MethodChannel on
 * the messenger, and each onMapLoaded call sends one method invocation with an empty MapLoadedArgs
 * map, so Dart receives no parameters.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class AMapMapLoadedCallback implements AMap.OnMapLoadedListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    AMapMapLoadedCallback(AMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        // Dart must listen on this exact channel name for the event to arrive.
        channel = new MethodChannel(this.messenger, "com.amap.api.maps.AMap::setOnMapLoadedListener::Callback");
    }

    @Override
    public void onMapLoaded() {
        // Only the log depends on Fluttify.logEnabled(); the event is forwarded regardless.
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMapLoaded()");
        }
        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMapLoadedListener::onMapLoaded", new MapLoadedArgs(this));
    }
}
