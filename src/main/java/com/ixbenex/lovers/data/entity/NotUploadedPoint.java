/*
 * Holds one location row waiting in the local database: who it belongs to, an objectType value,
 * the coordinates and the time. id is the only field the local table assigns. The other fields are
 * plain values with no checks on range or null.
 */
package com.ixbenex.lovers.data.entity;

/**
 * A location that failed to upload and waits in the local database.
 */
public class NotUploadedPoint {
    /** Autoincrement key of the local table; 0 before insert. */
    private long id;
    private String userId;
    /**
     * Kept and returned unchanged; nothing in this class gives its values a meaning.
     */
    private int objectType;
    private double latitude;
    private double longitude;
    /**
     * A plain long with no unit fixed here.
     */
    private long time;

    public NotUploadedPoint() {
    }

    public long getId() {
        return id;
    }

    /**
     * Set from the table's generated key after an insert; 0 means the row has not been stored yet.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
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
}
