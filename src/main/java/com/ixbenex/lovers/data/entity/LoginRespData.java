/*
 * Holds the result of a login: the token, whether the login created the account, and the user's
 * info.
 */
package com.ixbenex.lovers.data.entity;

/**
 * Answer of /login/app/phone and /login/app/token.
 */
public class LoginRespData {
    private String token;
    /** True when this login made the account. */
    public boolean register;
    /**
     * Null when the answer carries no userInfo object.
     */
    private UserInfo userInfo;

    public LoginRespData() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Reads the same storage as the public register field.
     */
    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
