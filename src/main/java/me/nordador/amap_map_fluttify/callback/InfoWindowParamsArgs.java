/*
 * Argument map for an info window parameters request; var1 carries the overlay's heap id, or null
 * for a null overlay.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class InfoWindowParamsArgs extends HashMap<String, Object> {
    final InfoWindowAdapterCallback owner;
    final Integer id;

    InfoWindowParamsArgs(InfoWindowAdapterCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
