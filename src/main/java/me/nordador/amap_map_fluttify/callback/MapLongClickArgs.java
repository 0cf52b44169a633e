/*
 * Argument map for a map long press; var1 holds the LatLng's heap id, or null.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class MapLongClickArgs extends HashMap<String, Object> {
    final IAMapMapLongClickCallback owner;
    final Integer id;

    MapLongClickArgs(IAMapMapLongClickCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
