/*
 * Forwards indoor building activation to Dart. Each IndoorBuildingInfo is cached in
 * Fluttify.heap() under its identity hash, and that id is sent in an IndoorBuildingActiveArgs map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.IndoorBuildingInfo;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class IndoorBuildingActiveCallback implements AMap.OnIndoorBuildingActiveListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    IndoorBuildingActiveCallback(AMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.amap.api.maps.AMap::setOnIndoorBuildingActiveListener::Callback");
    }

    /**
     * The Dart method name keeps the SDK's capitalised OnIndoorBuilding, so the Dart handler must
     * match that spelling exactly.
     */
    @Override
    public void OnIndoorBuilding(IndoorBuildingInfo info) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: OnIndoorBuilding(" + info + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // A null info is not cached, and Dart receives var1 as null.
        if (info != null) {
            id = System.identityHashCode(info);
            Fluttify.heap().put(id, info);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.OnIndoorBuildingActiveListener::OnIndoorBuilding", new IndoorBuildingActiveArgs(this, id));
    }
}
