// Stand-in for a polyline on the map SDK's map: keeps its options; zIndex settable; remove() takes it off its map.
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
    private boolean removed;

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

    public float getWidth() {
        return options.getWidth();
    }

    public boolean isDottedLine() {
        return options.isDottedLine();
    }

    public int getColor() {
        return options.getColor();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (owner != null) {
                owner.onRemove(this);
            }
        }
    }
}
