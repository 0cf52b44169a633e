/*
 * Argument map for one IAMap marker drag step; its single entry var1 carries the marker's heap id,
 * or null.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class IAMapMarkerDragArgs extends HashMap<String, Object> {
    final IAMapMarkerDragCallback owner;
    final Integer id;

    IAMapMarkerDragArgs(IAMapMarkerDragCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
