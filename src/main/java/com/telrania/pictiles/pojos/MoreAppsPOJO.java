/*
 * Holds the name, icon image and link of one app as plain strings; setters store values unchecked
 * and getters hand them back unchanged, null until set.
 */
package com.telrania.pictiles.pojos;

/**
 * One app of the more-apps grid: appId holds the full store link.
 */
public class MoreAppsPOJO {

    private String appName;
    private String appIconImage;
    private String appId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIconImage() {
        return appIconImage;
    }

    public void setAppIconImage(String appIconImage) {
        this.appIconImage = appIconImage;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
