/*
 * Argument map for the end of an IAMap marker drag, holding the marker's heap id, or null, under
 * var1.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class IAMapMarkerDragEndArgs extends HashMap<String, Object> {
    final IAMapMarkerDragCallback owner;
    final Integer id;

    IAMapMarkerDragEndArgs(IAMapMarkerDragCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
