/*
 * Argument map for an info window click; var1 holds the clicked marker's heap id, or null.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class InfoWindowClickArgs extends HashMap<String, Object> {
    final InfoWindowClickCallback owner;
    final Integer id;

    InfoWindowClickArgs(InfoWindowClickCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
