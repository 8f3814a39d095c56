/*
 * Holds one app's name, icon image and link as strings, written and read through paired accessors
 * with no checks; each stays null until its setter runs.
 */
package com.telrania.pictiles.pojos;

/**
 * One promoted app of MainActivity's row: appId holds the full store link.
 */
public class AppSettings {

    private String appName;
    private String appiconImage;
    private String appId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppiconImage() {
        return appiconImage;
    }

    public void setAppiconImage(String appiconImage) {
        this.appiconImage = appiconImage;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
