package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import g.a.c.a.c_2;
import g.a.c.a.k_2;

import me.nordador.foundation_fluttify.b;

/**
 * Forwards the map loaded event, with no arguments, on the channel named below.
 */
class AMapMapLoadedCallback implements AMap.OnMapLoadedListener {
    final c_2 messenger;
    k_2 channel;

    AMapMapLoadedCallback(AMapRegistry registry, c_2 messenger) {
        this.messenger = messenger;
        channel = new k_2(this.messenger, "com.amap.api.maps.AMap::setOnMapLoadedListener::Callback");
    }

    @Override
    public void onMapLoaded() {
        // Only the log depends on b.a(); the event is forwarded regardless.
        if (b.a()) {
            Log.d("java-callback", "fluttify-java-callback: onMapLoaded()");
        }
        // forward the callback over the channel
        channel.a("Callback::com.amap.api.maps.AMap.OnMapLoadedListener::onMapLoaded", new MapLoadedArgs(this));
    }
}
