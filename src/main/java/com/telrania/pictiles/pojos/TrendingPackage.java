package com.telrania.pictiles.pojos;

import java.util.ArrayList;

/**
 * One trending package: a named strip of templates that share one frame size.
 */
public class TrendingPackage {

    private String name;
    private String subname;
    private int id;
    private int frmWidth;
    private int frmHeight;
    private ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> templatethumbPojoNewTrendings;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> getTemplatethumbPojoNewTrendings() {
        return templatethumbPojoNewTrendings;
    }

    public void setTemplatethumbPojoNewTrendings(ArrayList<TrendingPackage.TemplatethumbPojoNewTrending> templatethumbPojoNewTrendings) {
        this.templatethumbPojoNewTrendings = templatethumbPojoNewTrendings;
    }

    /**
     * One template of a trending package.
     */
    public static class TemplatethumbPojoNewTrending {

        private int frameType;
        private String productId;
        private int version;
        private String name;
        private int changeTag;
        private String packageId;
        private String previewurl;
        private String frameJson;
        private int itemNew;
        private String thumbnail;
        private String foreground;
        private int width;
        private int height;
        private boolean supportBGImg;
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
    }
}
