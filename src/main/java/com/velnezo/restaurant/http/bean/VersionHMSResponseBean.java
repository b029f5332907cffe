package com.velnezo.restaurant.http.bean;

/**
 * Reply of LOAD_VERSIONHMS: the released version name and whether this hotel may update to it.
 */
public class VersionHMSResponseBean {

    private String VersionName;
    private boolean IsUpdate;

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean IsUpdate) {
        this.IsUpdate = IsUpdate;
    }
}
