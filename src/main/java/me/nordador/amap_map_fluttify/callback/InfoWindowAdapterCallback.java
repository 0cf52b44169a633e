package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.InfoWindowParams;
import com.amap.api.maps.model.BasePointOverlay;

import g.a.c.a.c_2;
import g.a.c.a.k_2;

import me.nordador.foundation_fluttify.b;

/**
 * Reports each info window request for an overlay over the channel named below.
 */
class InfoWindowAdapterCallback implements AMap.CommonInfoWindowAdapter {
    final c_2 messenger;
    k_2 channel;

    InfoWindowAdapterCallback(AMapRegistry registry, c_2 messenger) {
        this.messenger = messenger;
        channel = new k_2(this.messenger, "com.amap.api.maps.AMap::setCommonInfoWindowAdapter::Callback");
    }

    @Override
    public InfoWindowParams getInfoWindowParams(BasePointOverlay overlay) {
        if (b.a()) {
            Log.d("java-callback", "fluttify-java-callback: getInfoWindowParams(" + overlay + ")");
        }
        // 序列化并缓存对象
        Integer id;
        // The overlay is put under its identity hash, so the passed key refers to it. A null
        // overlay is not stored.
        if (overlay != null) {
            id = System.identityHashCode(overlay);
            b.d().put(id, overlay);
        } else {
            id = null;
        }

        // forward the callback over the channel
        channel.a("Callback::com.amap.api.maps.AMap.CommonInfoWindowAdapter::getInfoWindowParams", new InfoWindowParamsArgs(this, id));
        // Always null; the result of the call above is not read.
        return null;
    }
}
