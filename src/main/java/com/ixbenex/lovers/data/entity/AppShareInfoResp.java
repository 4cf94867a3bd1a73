package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is the app's share link and text.
 */
public class AppShareInfoResp extends Resp {
    private AppShareInfo data;

    public AppShareInfoResp() {
    }

    public AppShareInfo getData() {
        return data;
    }

    public void setData(AppShareInfo data) {
        this.data = data;
    }
}
