package com.ixbenex.lovers.data.entity;

/**
 * A message for a user (/msg/unread/list); also kept in the local database.
 * type is public as well because MsgItemBindingImpl reads msg.type as a field.
 */
public class Msg {
    private int id;
    /** 1 is a friend request. */
    public int type;
    /** The receiving user. */
    private String userId;
    private String content;
    /** JSON; for type 1: {"observerId":..., "observerUsername":...}. */
    private String extras;
    private boolean read;
    private long createTime;

    public Msg() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
