package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is the ad configuration (AdData of the ad provider stand-in).
 */
public class AdResp extends Resp {
    private com.github.router.AdData data;

    public AdResp() {
    }

    public com.github.router.AdData getData() {
        return data;
    }

    public void setData(com.github.router.AdData data) {
        this.data = data;
    }
}
