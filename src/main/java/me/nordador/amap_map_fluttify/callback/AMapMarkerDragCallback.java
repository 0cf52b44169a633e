/*
 * Relays the start, move and end of a marker drag to Dart over one MethodChannel. Each handler
 * stores the Marker in Fluttify.heap() under its identity hash. It then sends only that integer,
 * under "var1", in a MarkerDragStartArgs, MarkerDragArgs or MarkerDragEndArgs map, so Dart can
 * look the object up by id. The three handlers differ only in the method name and the args class,
 * which is how Dart tells the phases apart.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class AMapMarkerDragCallback implements AMap.OnMarkerDragListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    AMapMarkerDragCallback(AMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.amap.api.maps.AMap::setOnMarkerDragListener::Callback");
    }

    @Override
    public void onMarkerDrag(com.amap.api.maps.model.Marker marker) {
        // Logging happens only when Fluttify.logEnabled() returns true; the forward below runs either way.
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMarkerDrag(" + marker + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // A null marker is not stored; var1 is then sent as null, which Dart must accept.
        if (marker != null) {
            id = System.identityHashCode(marker);
            // The marker is stored before invokeMethod runs, so the id can already be resolved
            // when Dart gets it; e.g. a marker with identity hash 4711 is put under 4711 and sent
            // as {var1: 4711}.
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMarkerDragListener::onMarkerDrag", new MarkerDragArgs(this, id));
    }

    @Override
    public void onMarkerDragEnd(com.amap.api.maps.model.Marker marker) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMarkerDragEnd(" + marker + ")");
        }
        // 序列化并缓存对象
        Integer id;
        if (marker != null) {
            id = System.identityHashCode(marker);
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMarkerDragListener::onMarkerDragEnd", new MarkerDragEndArgs(this, id));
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
            Fluttify.heap().put(id, marker);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMarkerDragListener::onMarkerDragStart", new MarkerDragStartArgs(this, id));
    }
}
