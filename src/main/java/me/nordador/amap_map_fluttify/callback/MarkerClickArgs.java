/*
 * Argument map for a marker click; var1 carries the marker's heap id, or null for a null marker.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class MarkerClickArgs extends HashMap<String, Object> {
    final MarkerClickCallback owner;
    final Integer id;

    MarkerClickArgs(MarkerClickCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
