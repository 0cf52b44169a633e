/*
 * Streams smooth marker movement to Dart. Each move call sends the reported distance by value in a
 * MoveArgs map, so, unlike the object callbacks, nothing is cached in Fluttify.heap().
 */
package me.nordador.amap_map_fluttify.callback;

import android.util.Log;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import me.nordador.foundation_fluttify.Fluttify;

class SmoothMoveListenerCallback implements SmoothMoveMarker.MoveListener {
    final BinaryMessenger messenger;
    MethodChannel channel;

    SmoothMoveListenerCallback(SmoothMoveRegistry registry, BinaryMessenger messenger) {
        this.messenger = messenger;
        // Dart must listen on this channel name, which is separate from the map channels.
        channel = new MethodChannel(this.messenger, "com.amap.api.maps.utils.overlay.SmoothMoveMarker::setMoveListener::Callback");
    }

    /**
     * A call such as move(12.5) sends {var1: 12.5}; each call is one message with no reply read.
     */
    @Override
    public void move(double distance) {
        // The distance is logged only when Fluttify.logEnabled() returns true.
        if (Fluttify.logEnabled()) {
            Log.d("java-callback", "fluttify-java-callback: move(" + distance + ")");
        }
        // forward the callback over the channel
        channel.invokeMethod("Callback::com.amap.api.maps.utils.overlay.SmoothMoveMarker.MoveListener::move", new MoveArgs(this, distance));
    }
}
