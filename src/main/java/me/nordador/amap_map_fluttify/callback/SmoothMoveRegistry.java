/*
 * Builds a new move callback from this registry and its messenger on every call and sets it on the
 * given SmoothMoveMarker.
 */
package me.nordador.amap_map_fluttify.callback;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Sets the move callback on a smooth-move marker.
 */
public class SmoothMoveRegistry {
    final BinaryMessenger messenger;

    public SmoothMoveRegistry(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void setMoveListener(SmoothMoveMarker marker) {
        marker.setMoveListener(new SmoothMoveListenerCallback(this, messenger));
    }
}
