/*
 * Forwards info window clicks to Dart. The clicked Marker is cached in Fluttify.heap() keyed by
 * its identity hash, and that id goes out under "var1" in an InfoWindowClickArgs map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class InfoWindowClickCallback implements AMap.OnInfoWindowClickListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    InfoWindowClickCallback(AMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.amap.api.maps.AMap::setOnInfoWindowClickListener::Callback");
    }

    @Override
    public void onInfoWindowClick(com.amap.api.maps.model.Marker marker) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onInfoWindowClick(" + marker + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // With a null marker, nothing is cached and var1 is null.
        if (marker != null) {
            id = System.identityHashCode(marker);
            // Caching before the send lets Dart resolve the id; e.g. identity hash 52 is stored
            // under 52 and sent as {var1: 52}.
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnInfoWindowClickListener::onInfoWindowClick", new InfoWindowClickArgs(this, id));
    }
}
