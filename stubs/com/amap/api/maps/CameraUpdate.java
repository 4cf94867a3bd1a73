// Stand-in for the map SDK's camera move: either a target with a zoom, or bounds with a padding.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The centre the camera moves to: the given target, or the centre of the given bounds. */
    public LatLng getTarget() {
        return target != null ? target : bounds.getCenter();
    }

    /** The zoom of newLatLngZoom, or null for a bounds update. */
    public Float getZoom() {
        return zoom;
    }

    /** The bounds of newLatLngBounds, or null. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}
