package com.ixbenex.lovers.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of every server answer: code 0 is success, anything else an error with msg.
 * Kotlin callers use both resp.isSuccessful and resp.isSuccessful().
 */
public class Resp {
    private int code = -1;
    private String msg;

    public Resp() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(serialize = false)
    public boolean isSuccessful() {
        return code == 0;
    }
}
