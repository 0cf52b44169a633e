/*
 * Empty argument map for the AMap map-loaded event; owner is not sent.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class MapLoadedArgs extends HashMap<String, Object> {
    final AMapMapLoadedCallback owner;

    MapLoadedArgs(AMapMapLoadedCallback callback) {
        super();
        this.owner = callback;
    }
}
