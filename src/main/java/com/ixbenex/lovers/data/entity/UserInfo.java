package com.ixbenex.lovers.data.entity;

/**
 * A user as the server describes it (LoginRespData.userInfo, /user/info).
 */
public class UserInfo {
    private String id;
    /** The phone number the user signs in with. */
    private String username;
    private boolean vip;
    /** Epoch millis; 0 when never VIP. */
    private long vipExpireTime;

    public UserInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }
}
