// Stand-in for a marker on the map SDK's map: remove() takes it off its map.
package com.amap.api.maps.model;

public final class Marker {
    /** What a map does when one of its markers is removed. */
    public interface Owner {
        void onRemove(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        owner.onRemove(this);
    }
}
