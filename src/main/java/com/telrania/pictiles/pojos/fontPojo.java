/*
 * Stores one font entry's fields with no checks; image and asset are the only two that can be read
 * back.
 */
package com.telrania.pictiles.pojos;

/**
 * One downloadable font: asset is its path below the shared base URL.
 */
public class fontPojo {

    private String name;
    private String changeTag;
    private String image;
    private String productId;
    private String fileName;
    /**
     * version and itemNew are ints, so a value that is never set reads as 0, not as missing.
     */
    private int version;
    private int itemNew;
    private String packageId;
    /**
     * Stored exactly as given; no base URL is joined to it here.
     */
    private String asset;

    public void setName(String name) {
        this.name = name;
    }

    public void setChangeTag(String changeTag) {
        this.changeTag = changeTag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setItemNew(int itemNew) {
        this.itemNew = itemNew;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }
}
