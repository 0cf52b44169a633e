/*
 * Forwards taps on multi-point overlay items to Dart. Each MultiPointItem is cached in
 * Fluttify.heap() by its identity hash, and that id is sent in a MultiPointClickArgs map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MultiPointItem;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class MultiPointClickCallback implements AMap.OnMultiPointClickListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    MultiPointClickCallback(AMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.amap.api.maps.AMap::setOnMultiPointClickListener::Callback");
    }

    @Override
    public boolean onPointClick(MultiPointItem item) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: onPointClick(" + item + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // A null item is not cached and goes out as a null var1.
        if (item != null) {
            id = System.identityHashCode(item);
            Fluttify.heap().put(id, item);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnMultiPointClickListener::onPointClick", new MultiPointClickArgs(this, id));
        // Returns true on every call; Dart's reply cannot change it because invokeMethod here has
        // no result handler.
        return true;
    }
}
