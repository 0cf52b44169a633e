/*
 * Forwards long-press map positions to Dart. The LatLng is stored in Fluttify.heap() under its
 * identity hash, and only that id is sent, under "var1", in a MapLongClickArgs map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class IAMapMapLongClickCallback implements AMap.OnMapLongClickListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    IAMapMapLongClickCallback(IAMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.autonavi.amap.mapcore.interfaces.IAMap::setOnMapLongClickListener::Callback");
    }

    /**
     * invokeMethod below is given no result handler, so any reply from Dart is ignored and the SDK
     * gets nothing back.
     */
    @Override
    public void onMapLongClick(com.amap.api.maps.model.LatLng latLng) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onMapLongClick(" + latLng + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // A null position skips the heap and sends var1 as null.
        if (latLng != null) {
            id = System.identityHashCode(latLng);
            Fluttify.heap().put(id, latLng);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMapLongClickListener::onMapLongClick", new MapLongClickArgs(this, id));
    }
}
