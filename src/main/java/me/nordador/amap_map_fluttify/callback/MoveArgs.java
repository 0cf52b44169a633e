/*
 * Argument map for one smooth move step; unlike the id-based maps, var1 carries the distance
 * itself, boxed as a Double.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class MoveArgs extends HashMap<String, Object> {
    final SmoothMoveListenerCallback owner;
    final double distance;

    MoveArgs(SmoothMoveListenerCallback callback, double distance) {
        super();
        this.owner = callback;

        this.distance = distance;

        put("var1", this.distance);
    }
}
