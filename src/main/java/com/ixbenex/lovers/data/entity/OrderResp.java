package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is a newly created order.
 */
public class OrderResp extends Resp {
    private OrderData data;

    public OrderResp() {
    }

    public OrderData getData() {
        return data;
    }

    public void setData(OrderData data) {
        this.data = data;
    }
}
