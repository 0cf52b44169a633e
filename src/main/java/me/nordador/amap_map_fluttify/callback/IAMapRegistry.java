/*
 * Installs callbacks on an IAMap engine. Each method builds a new callback holding this registry
 * and the messenger and passes it to the matching IAMap setter. Those setters declare
 * RemoteException, and the methods pass it on to the caller unchanged.
 */
package me.nordador.amap_map_fluttify.callback;

import android.os.RemoteException;

import com.autonavi.amap.mapcore.interfaces.IAMap;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Sets the IAMap callbacks on a map engine, one method for each setter, named after it.
 */
public class IAMapRegistry {
    /**
     * Fixed at construction and shared by every callback the methods create.
     */
    final BinaryMessenger messenger;

    public IAMapRegistry(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void setOnMaploadedListener(IAMap map) throws RemoteException {
        map.setOnMaploadedListener(new IAMapMapLoadedCallback(this, messenger));
    }

    public void setOnMapLongClickListener(IAMap map) throws RemoteException {
        map.setOnMapLongClickListener(new IAMapMapLongClickCallback(this, messenger));
    }

    public void setOnMarkerDragListener(IAMap map) throws RemoteException {
        map.setOnMarkerDragListener(new IAMapMarkerDragCallback(this, messenger));
    }

    public void setOnMarkerClickListener(IAMap map) throws RemoteException {
        map.setOnMarkerClickListener(new MarkerClickCallback(this, messenger));
    }

    public void setOnPolylineClickListener(IAMap map) throws RemoteException {
        map.setOnPolylineClickListener(new PolylineClickCallback(this, messenger));
    }
}
