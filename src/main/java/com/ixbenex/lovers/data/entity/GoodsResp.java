package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is the VIP goods.
 */
public class GoodsResp extends Resp {
    private java.util.List<Goods> data;

    public GoodsResp() {
    }

    public java.util.List<Goods> getData() {
        return data;
    }

    public void setData(java.util.List<Goods> data) {
        this.data = data;
    }
}
