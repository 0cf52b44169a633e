/*
 * Argument map for one AMap marker drag step; var1 holds the marker's heap id, or null.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class MarkerDragArgs extends HashMap<String, Object> {
    final AMapMarkerDragCallback owner;
    final Integer id;

    MarkerDragArgs(AMapMarkerDragCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
