/*
 * Holds one template's fields as given, with no parsing or checks: names and ids, preview,
 * thumbnail and foreground images as strings, its frame description as JSON text, its size and its
 * list of sub-frames. SubFrames holds the position, size, mask and type of one photo frame.
 * MadeWithPictilesPojo extends this class with a frame size and an id of its own.
 */
package com.telrania.pictiles.pojos;

import java.util.ArrayList;

/**
 * One template of a template page. Unset strings stay null and unset numbers 0.
 */
public class TemplatethumbPojoNew {

    /**
     * Frame type, version, change tag and the new-item flag are plain ints, 0 until set.
     */
    private int frameType;
    private String productId;
    private int version;
    private String name;
    private int changeTag;
    private String packageId;
    private String previewurl;
    /**
     * Kept as raw JSON text; reading its structure is left to the caller.
     */
    private String frameJson;
    private int itemNew;
    private String thumbnail;
    private String foreground;
    private int width;
    private int height;
    /**
     * False until setSupportBGImg is called.
     */
    private boolean supportBGImg;
    /**
     * Stores the list passed to setSubFrames itself, so later changes to that list show here too.
     */
    private ArrayList<TemplatethumbPojoNew.SubFrames> subFrames;

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChangeTag(int changeTag) {
        this.changeTag = changeTag;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPreviewurl() {
        return previewurl;
    }

    public void setPreviewurl(String previewurl) {
        this.previewurl = previewurl;
    }

    public String getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(String frameJson) {
        this.frameJson = frameJson;
    }

    public int getItemNew() {
        return itemNew;
    }

    public void setItemNew(int itemNew) {
        this.itemNew = itemNew;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setForeground(String foreground) {
        this.foreground = foreground;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSupportBGImg(boolean supportBGImg) {
        this.supportBGImg = supportBGImg;
    }

    public void setSubFrames(ArrayList<TemplatethumbPojoNew.SubFrames> subFrames) {
        this.subFrames = subFrames;
    }

    /**
     * One photo frame inside a template.
     */
    public static class SubFrames {

        /**
         * Position is fractional, while width and height are whole numbers.
         */
        private float x;
        private float y;
        private int width;
        private int height;
        /**
         * Mask reference kept as a string.
         */
        private String mask;
        private int subFrameType;

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public void setSubFrameType(int subFrameType) {
            this.subFrameType = subFrameType;
        }
    }
}
