/*
 * Forwards map-loaded events to Dart on a channel of its own, sending an empty IAMapMapLoadedArgs
 * map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class IAMapMapLoadedCallback implements AMap.OnMapLoadedListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    IAMapMapLoadedCallback(IAMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        // Dart must subscribe to this channel separately from the AMap map-loaded channel.
        channel = new MethodChannel(this.messenger, "com.autonavi.amap.mapcore.interfaces.IAMap::setOnMaploadedListener::Callback");
    }

    /**
     * The method name matches AMapMapLoadedCallback's, so only this channel's name tells Dart
     * which listener fired; the reply is not awaited.
     */
    @Override
    public void onMapLoaded() {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMapLoaded()");
        }
        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMapLoadedListener::onMapLoaded", new IAMapMapLoadedArgs(this));
    }
}
