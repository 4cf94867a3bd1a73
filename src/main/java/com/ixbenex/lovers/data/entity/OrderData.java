/*
 * Holds an order returned when a payment is started: the order and payment ids, the payment method
 * code and the body handed to that payment method. Only values 0 and 1 of payMethod are described.
 * Nothing here checks the code, so other values pass through unchanged.
 */
package com.ixbenex.lovers.data.entity;

/**
 * An order made by /pay/order/randompay.
 */
public class OrderData {
    /**
     * Both ids are kept as strings exactly as the server sends them, and either may be null.
     */
    private String orderId;
    private String payId;
    /** 0 Alipay, 1 WeChat. */
    private int payMethod;
    /** Alipay order string, or the WeChat order as JSON. */
    private String paymentBody;

    /**
     * The no-argument constructor leaves payMethod at 0, which is the Alipay code.
     */
    public OrderData() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPaymentBody() {
        return paymentBody;
    }

    public void setPaymentBody(String paymentBody) {
        this.paymentBody = paymentBody;
    }
}
