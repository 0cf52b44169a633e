package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import g.a.c.a.c_2;
import g.a.c.a.k_2;

import me.nordador.foundation_fluttify.b;

/**
 * Forwards map loaded with no arguments. The method name matches AMapMapLoadedCallback, but the
 * channel name differs.
 */
class IAMapMapLoadedCallback implements AMap.OnMapLoadedListener {
    final c_2 messenger;
    k_2 channel;

    IAMapMapLoadedCallback(IAMapRegistry registry, c_2 messenger) {
        this.messenger = messenger;
        // The channel name must match the receiving side character for character.
        channel = new k_2(this.messenger, "com.autonavi.amap.mapcore.interfaces.IAMap::setOnMaploadedListener::Callback");
    }

    @Override
    public void onMapLoaded() {
        if (b.a()) {
            Log.d("java-callback", "fluttify-java-callback: onMapLoaded()");
        }
        // forward the callback over the channel
        channel.a("Callback::com.amap.api.maps.AMap.OnMapLoadedListener::onMapLoaded", new IAMapMapLoadedArgs(this));
    }
}
