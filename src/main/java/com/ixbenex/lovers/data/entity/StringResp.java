package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is a plain string, e.g. an order status.
 */
public class StringResp extends Resp {
    private String data;

    public StringResp() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
