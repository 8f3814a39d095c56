package com.telrania.pictiles.pojos;

/**
 * One entry of the "Made with Pictiles" grid.
 */
public class MadeWithPictilesPojo {

    private int frameType;
    private String productId;
    private int version;
    private String name;
    private int changeTag;
    private String packageId;
    private String previewurl;
    private String frameJson;
    private int itemNew;
    private int frmWidth;
    private int frmHeight;
    private int id;

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVersion(int version) {
        this.version = version;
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

    public void setFrameJson(String frameJson) {
        this.frameJson = frameJson;
    }

    public int getItemNew() {
        return itemNew;
    }

    public void setItemNew(int itemNew) {
        this.itemNew = itemNew;
    }

    public int getFrmWidth() {
        return frmWidth;
    }

    public void setFrmWidth(int frmWidth) {
        this.frmWidth = frmWidth;
    }

    public int getFrmHeight() {
        return frmHeight;
    }

    public void setFrmHeight(int frmHeight) {
        this.frmHeight = frmHeight;
    }

    public void setId(int id) {
        this.id = id;
    }
}
