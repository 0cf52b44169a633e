/*
 * Forwards polyline clicks to Dart on the IAMap polyline channel. The Polyline is cached in
 * Fluttify.heap() under its identity hash, and only that id is sent, in a PolylineClickArgs map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Polyline;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class PolylineClickCallback implements AMap.OnPolylineClickListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    PolylineClickCallback(IAMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.autonavi.amap.mapcore.interfaces.IAMap::setOnPolylineClickListener::Callback");
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onPolylineClick(" + polyline + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // With a null polyline, caching is skipped and var1 is null.
        if (polyline != null) {
            id = System.identityHashCode(polyline);
            // Caching happens before the send; e.g. identity hash 88 is stored under 88 and Dart
            // receives {var1: 88}.
            Fluttify.heap().put(id, polyline);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnPolylineClickListener::onPolylineClick", new PolylineClickArgs(this, id));
    }
}
