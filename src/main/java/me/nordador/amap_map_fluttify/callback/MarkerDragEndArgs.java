/*
 * Argument map for the end of an AMap marker drag; var1 is the marker's heap id, or null.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class MarkerDragEndArgs extends HashMap<String, Object> {
    final AMapMarkerDragCallback owner;
    final Integer id;

    MarkerDragEndArgs(AMapMarkerDragCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
