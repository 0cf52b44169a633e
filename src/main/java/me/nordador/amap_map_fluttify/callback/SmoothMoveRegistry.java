package me.nordador.amap_map_fluttify.callback;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

import g.a.c.a.c_2;

/**
 * Sets the move callback on a smooth-move marker.
 */
public class SmoothMoveRegistry {
    final c_2 messenger;

    public SmoothMoveRegistry(c_2 messenger) {
        this.messenger = messenger;
    }

    public void setMoveListener(SmoothMoveMarker marker) {
        marker.setMoveListener(new SmoothMoveListenerCallback(this, messenger));
    }
}
