/*
 * Forwards marker clicks to Dart on the IAMap click channel. The Marker is cached in
 * Fluttify.heap() under its identity hash, and the id is sent in a MarkerClickArgs map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class MarkerClickCallback implements AMap.OnMarkerClickListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    MarkerClickCallback(IAMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.autonavi.amap.mapcore.interfaces.IAMap::setOnMarkerClickListener::Callback");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMarkerClick(" + marker + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // A null marker is sent as a null var1 without caching.
        if (marker != null) {
            id = System.identityHashCode(marker);
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMarkerClickListener::onMarkerClick", new MarkerClickArgs(this, id));
        // The result is fixed at true and does not wait for Dart, since invokeMethod is
        // asynchronous and no reply handler is passed.
        return true;
    }
}
