package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is the people the token user observes.
 */
public class ObserverObservedListResp extends Resp {
    private java.util.List<ObserverObserved> data;

    public ObserverObservedListResp() {
    }

    public java.util.List<ObserverObserved> getData() {
        return data;
    }

    public void setData(java.util.List<ObserverObserved> data) {
        this.data = data;
    }
}
