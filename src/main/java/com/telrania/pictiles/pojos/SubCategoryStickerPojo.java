/*
 * Holds one item's name, change tag, image and product id as strings and its version as an int,
 * stored unchecked and left null or 0 until set. SubCategoryOverlaypojo reuses these fields by
 * extending this class.
 */
package com.telrania.pictiles.pojos;

/**
 * One sticker, or one background pattern.
 */
public class SubCategoryStickerPojo {

    private String name;
    private String changeTag;
    private int version;
    private String image;
    private String productId;

    public void setName(String name) {
        this.name = name;
    }

    public void setChangeTag(String changeTag) {
        this.changeTag = changeTag;
    }

    public void setVersion(int version) {
        this.version = version;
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
}
