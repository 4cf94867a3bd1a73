// Stand-in for a polyline on the map SDK's map: keeps its points and dotted flag; zIndex settable; remove() takes it off its map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    /** What a map does when one of its polylines is removed. */
    public interface Owner {
        void onRemove(Polyline polyline);
    }

    private final Owner owner;
    private final PolylineOptions options;
    private float zIndex;

    public Polyline(Owner owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public boolean isDottedLine() {
        return options.isDottedLine();
    }

    public void remove() {
        owner.onRemove(this);
    }
}
