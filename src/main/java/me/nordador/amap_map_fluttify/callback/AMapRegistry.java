/*
 * Installs callbacks on an AMap. Each method builds a new callback object, gives it this registry
 * and the messenger, and passes it to the AMap setter of the same name. The messenger is fixed at
 * construction and shared by every callback made here.
 */
package me.nordador.amap_map_fluttify.callback;

import com.amap.api.maps.AMap;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Sets the AMap callbacks on a map, one method for each setter, named after it.
 */
public class AMapRegistry {
    /**
     * The Flutter messenger handed to every callback this registry creates.
     */
    final BinaryMessenger messenger;

    public AMapRegistry(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void setOnMapLoadedListener(AMap map) {
        map.setOnMapLoadedListener(new AMapMapLoadedCallback(this, messenger));
    }

    public void setOnMarkerDragListener(AMap map) {
        map.setOnMarkerDragListener(new AMapMarkerDragCallback(this, messenger));
    }

    public void setOnIndoorBuildingActiveListener(AMap map) {
        map.setOnIndoorBuildingActiveListener(new IndoorBuildingActiveCallback(this, messenger));
    }

    public void setCommonInfoWindowAdapter(AMap map) {
        map.setCommonInfoWindowAdapter(new InfoWindowAdapterCallback(this, messenger));
    }

    public void setOnInfoWindowClickListener(AMap map) {
        map.setOnInfoWindowClickListener(new InfoWindowClickCallback(this, messenger));
    }

    public void setOnMultiPointClickListener(AMap map) {
        map.setOnMultiPointClickListener(new MultiPointClickCallback(this, messenger));
    }
}
