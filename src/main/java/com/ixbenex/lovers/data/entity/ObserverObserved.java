/*
 * Describes one observer–observed bond as a plain bean. It holds both users' ids and names, plus
 * the bond's own id and createTime. There is no validation, so any field may be null or 0 when the
 * server omits it.
 */
package com.ixbenex.lovers.data.entity;

/**
 * A bond: the observer may see the observed user's location.
 */
public class ObserverObserved {
    /**
     * The bond record's own id, separate from either user's id.
     */
    private int id;
    /**
     * The observer side of the bond.
     */
    private String observerId;
    private String observerUsername;
    /**
     * The user whose location the observer may see.
     */
    private String observedId;
    private String observedUsername;
    /**
     * A raw long; its unit is not fixed by this class.
     */
    private long createTime;

    public ObserverObserved() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObserverId() {
        return observerId;
    }

    public void setObserverId(String observerId) {
        this.observerId = observerId;
    }

    public String getObserverUsername() {
        return observerUsername;
    }

    public void setObserverUsername(String observerUsername) {
        this.observerUsername = observerUsername;
    }

    public String getObservedId() {
        return observedId;
    }

    public void setObservedId(String observedId) {
        this.observedId = observedId;
    }

    public String getObservedUsername() {
        return observedUsername;
    }

    public void setObservedUsername(String observedUsername) {
        this.observedUsername = observedUsername;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
