/*
 * Carries the URL, title and description of a share invite, each of which is null when the server
 * omits it.
 */
package com.ixbenex.lovers.data.entity;

/**
 * The link and text of the WeChat invite (/app/share/info).
 */
public class AppShareInfo {
    private String url;
    private String title;
    private String description;

    public AppShareInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
