/*
 * Argument map sent when an indoor building becomes active; var1 holds the IndoorBuildingInfo's
 * heap id, or null.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class IndoorBuildingActiveArgs extends HashMap<String, Object> {
    final IndoorBuildingActiveCallback owner;
    final Integer id;

    IndoorBuildingActiveArgs(IndoorBuildingActiveCallback callback, Integer id) {
        super();
        this.owner = callback;

        this.id = id;

        put("var1", this.id);
    }
}
