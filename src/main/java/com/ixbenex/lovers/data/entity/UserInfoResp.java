package com.ixbenex.lovers.data.entity;

/**
 * Server answer whose data is the token user's info.
 */
public class UserInfoResp extends Resp {
    private UserInfo data;

    public UserInfoResp() {
    }

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
