/*
 * Relays the start, move and end of a marker drag to Dart on the IAMap drag channel. Each handler
 * caches the Marker in Fluttify.heap() keyed by its identity hash and sends that id under "var1".
 * It picks IAMapMarkerDragStartArgs, IAMapMarkerDragArgs or IAMapMarkerDragEndArgs by phase. The
 * method names equal those of AMapMarkerDragCallback, so Dart separates the two only by channel.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class IAMapMarkerDragCallback implements AMap.OnMarkerDragListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    IAMapMarkerDragCallback(IAMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.autonavi.amap.mapcore.interfaces.IAMap::setOnMarkerDragListener::Callback");
    }

    @Override
    public void onMarkerDrag(com.amap.api.maps.model.Marker marker) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMarkerDrag(" + marker + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // For a null marker nothing is cached and var1 is sent as null.
        if (marker != null) {
            id = System.identityHashCode(marker);
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMarkerDragListener::onMarkerDrag", new IAMapMarkerDragArgs(this, id));
    }

    @Override
    public void onMarkerDragEnd(com.amap.api.maps.model.Marker marker) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMarkerDragEnd(" + marker + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // The same marker object yields the same id in every phase, so Dart can match the end
        // event to the start and drag events by var1.
        if (marker != null) {
            id = System.identityHashCode(marker);
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMarkerDragListener::onMarkerDragEnd", new IAMapMarkerDragEndArgs(this, id));
    }

    @Override
    public void onMarkerDragStart(com.amap.api.maps.model.Marker marker) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMarkerDragStart(" + marker + ")");
        }
        // 序列化并缓存对象
        Integer id;
        if (marker != null) {
            id = System.identityHashCode(marker);
            // Storing comes before the send, so the id can be resolved by the time Dart reads it.
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMarkerDragListener::onMarkerDragStart", new IAMapMarkerDragStartArgs(this, id));
    }
}
