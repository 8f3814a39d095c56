/*
 * Holds one category's name, version, image, package id and id, all as strings stored unchecked
 * through the setters. OverlayCategoryPojo extends this class and so carries the same fields.
 */
package com.telrania.pictiles.pojos;

/**
 * One sticker or background-pattern category.
 */
public class StickerCategoryPojo {

    private String name;
    private String version;
    private String image;
    private String packageId;
    /**
     * The id is text here, unlike the int ids of the template classes.
     */
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
