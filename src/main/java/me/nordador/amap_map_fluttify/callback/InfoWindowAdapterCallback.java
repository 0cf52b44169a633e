/*
 * Notifies Dart when the SDK asks for the info window parameters of a point overlay. The overlay
 * is cached in Fluttify.heap() under its identity hash, and that id is sent in an
 * InfoWindowParamsArgs map.
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.InfoWindowParams;
import com.amap.api.maps.model.BasePointOverlay;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class InfoWindowAdapterCallback implements AMap.CommonInfoWindowAdapter {
    final BinaryMessenger messenger;
    MethodChannel channel;

    InfoWindowAdapterCallback(AMapRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        channel = new MethodChannel(this.messenger, "com.amap.api.maps.AMap::setCommonInfoWindowAdapter::Callback");
    }

    @Override
    public InfoWindowParams getInfoWindowParams(BasePointOverlay overlay) {
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: getInfoWindowParams(" + overlay + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // A null overlay sends var1 as null without caching.
        if (overlay != null) {
            id = System.identityHashCode(overlay);
            Fluttify.heap().put(id, overlay);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.AMap.CommonInfoWindowAdapter::getInfoWindowParams", new InfoWindowParamsArgs(this, id));
        // The Dart call is asynchronous and its reply is not read, so this method returns null to
        // the SDK whatever Dart answers.
        return null;
    }
}
