package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is the app's remote configuration.
 */
public class AppConfigResp extends Resp {
    private AppConfig data;

    public AppConfigResp() {
    }

    public AppConfig getData() {
        return data;
    }

    public void setData(AppConfig data) {
        this.data = data;
    }
}
