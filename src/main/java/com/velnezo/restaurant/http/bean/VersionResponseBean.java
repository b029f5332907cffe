package com.velnezo.restaurant.http.bean;

/**
 * Reply of LOAD_VERSION: the current app version on the server.
 */
public class VersionResponseBean {

    private String VersionName;

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }
}
