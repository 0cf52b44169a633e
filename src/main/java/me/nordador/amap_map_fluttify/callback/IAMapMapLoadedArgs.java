/*
 * Empty argument map for the IAMap map-loaded event; owner is not among the entries sent.
 */
package me.nordador.amap_map_fluttify.callback;

import java.util.HashMap;

class IAMapMapLoadedArgs extends HashMap<String, Object> {
    final IAMapMapLoadedCallback owner;

    IAMapMapLoadedArgs(IAMapMapLoadedCallback callback) {
        super();
        this.owner = callback;
    }
}
