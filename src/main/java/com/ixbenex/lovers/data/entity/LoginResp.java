package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is the login data (token, user info).
 */
public class LoginResp extends Resp {
    private LoginRespData data;

    public LoginResp() {
    }

    public LoginRespData getData() {
        return data;
    }

    public void setData(LoginRespData data) {
        this.data = data;
    }
}
