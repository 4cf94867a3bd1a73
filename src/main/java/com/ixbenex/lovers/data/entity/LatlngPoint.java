/*
 * Represents one timed location of a user with value semantics. equals and hashCode cover all four
 * fields, so two points from separate fetches are treated as the same record. toLatLng converts
 * the point into the map SDK's coordinate type for drawing.
 */
package com.ixbenex.lovers.data.entity;

import java.util.Objects;

/**
 * One location record of a user.
 * Equal when userId, time, latitude and longitude are: the track cache's contains() relies on it.
 */
public class LatlngPoint {
    private String userId;
    private double latitude;
    private double longitude;
    /** Epoch millis. */
    private long time;

    public LatlngPoint() {
    }

    /**
     * Argument order is userId, latitude, longitude, time. Swapping the two doubles compiles
     * without error but moves the point.
     */
    public LatlngPoint(String userId, double latitude, double longitude, long time) {
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Builds a new map LatLng on every call, with latitude first and longitude second.
     */
    public com.amap.api.maps.model.LatLng toLatLng() {
        return new com.amap.api.maps.model.LatLng(latitude, longitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatlngPoint)) return false;
        LatlngPoint p = (LatlngPoint) o;
        // Double.compare is used instead of ==. It treats NaN as equal to NaN and 0.0 as different
        // from -0.0, which matches how Objects.hash boxes and hashes doubles below, so equal
        // points always share a hash. Example: two points with latitude 0.0 and -0.0 are not
        // equal.
        return time == p.time && Double.compare(latitude, p.latitude) == 0
                && Double.compare(longitude, p.longitude) == 0 && Objects.equals(userId, p.userId);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares. Changing one method without the other
        // breaks hash-based lookups.
        return Objects.hash(userId, time, latitude, longitude);
    }

    @Override
    public String toString() {
        return "LatlngPoint{" + userId + ", " + latitude + ", " + longitude + ", " + time + "}";
    }
}
