/*
 * Argument map for a multi-point item click; var1 holds the item's heap id, or null.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class MultiPointClickArgs extends HashMap<String, Object> {
    final MultiPointClickCallback owner;
    final Integer id;

    MultiPointClickArgs(MultiPointClickCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
