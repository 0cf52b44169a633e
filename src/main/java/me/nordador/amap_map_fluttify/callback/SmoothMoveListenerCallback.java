package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

import g.a.c.a.c_2;
import g.a.c.a.k_2;

import me.nordador.foundation_fluttify.b;

/**
 * Forwards each move report. Nothing is stored, since the only argument is a primitive.
 */
class SmoothMoveListenerCallback implements SmoothMoveMarker.MoveListener {
    final c_2 messenger;
    k_2 channel;

    SmoothMoveListenerCallback(SmoothMoveRegistry registry, c_2 messenger) {
        this.messenger = messenger;
        channel = new k_2(this.messenger, "com.amap.api.maps.utils.overlay.SmoothMoveMarker::setMoveListener::Callback");
    }

    @Override
    public void move(double distance) {
        // The distance is logged only when b.a() returns true.
        if (b.a()) {
            Log.d("java-callback", "fluttify-java-callback: move(" + distance + ")");
        }
        // forward the callback over the channel
        channel.a("Callback::com.amap.api.maps.utils.overlay.SmoothMoveMarker.MoveListener::move", new MoveArgs(this, distance));
    }
}
