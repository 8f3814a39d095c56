package com.telrania.pictiles.pojos;

/**
 * One page of the promo pager: appId holds the full store link, packageAp the bare package id.
 */
public class PlayStorePOJO {

    private String name;
    private String appId;
    private String packageAp;
    private String bgImage;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageAp() {
        return packageAp;
    }

    public void setPackageAp(String packageAp) {
        this.packageAp = packageAp;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getIcon() {
        return icon;
    }
}
