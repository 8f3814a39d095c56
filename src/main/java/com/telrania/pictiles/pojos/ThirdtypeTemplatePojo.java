/*
 * Holds one parsed group as plain fields. The group has a box and a list of Layers, and each layer
 * may have a list of SubLayers, so the data nests three levels deep through static classes. Values
 * are only stored and returned; nothing is computed or checked, so each field keeps Java's default
 * (0, false or null) until its setter runs. The lists are held as given, not copied, so whoever
 * builds one and whoever reads it back through a getter share the same list object.
 */
package com.telrania.pictiles.pojos;

import java.util.ArrayList;

/**
 * One group of a template's frame JSON: its box and the layers (shapes, images, texts) inside it.
 */
public class ThirdtypeTemplatePojo {

    /**
     * The group's position in whole numbers; like every int field here it reads 0 until it is set.
     */
    private int x;
    private int y;
    /**
     * The group's size; both values stay 0 until setWidth and setHeight run, so a reader sees 0
     * rather than an absent value.
     */
    private int width;
    private int height;
    /**
     * type and name are free strings with no fixed set of values checked here, null until set.
     */
    private String type;
    private String name;
    /**
     * The group's layers in list order; null until setLayersArrayList is called, and then the very
     * list that was passed in.
     */
    private ArrayList<Layers> layersArrayList;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, or null if none was set, so edits made through it change
     * this group's layers.
     */
    public ArrayList<Layers> getLayersArrayList() {
        return layersArrayList;
    }

    public void setLayersArrayList(ArrayList<Layers> layersArrayList) {
        this.layersArrayList = layersArrayList;
    }

    /**
     * One shape, image or text layer, sized and placed in the frame's own pixels.
     */
    public static class Layers {

        /**
         * Every layer carries all of the fields below, whatever its kind; any field that is never
         * set keeps its default of 0, false or null.
         */
        private int x;
        private int y;
        private int width;
        private int height;
        /**
         * A whole number with no unit or range enforced here.
         */
        private int rotation;
        /**
         * color, shapeType and type are stored exactly as given, with no parsing or validation.
         */
        private String color;
        private String shapeType;
        private String type;
        private String name;
        private String justification;
        /**
         * The only boolean on a layer; it reads false until setUppercase runs.
         */
        private boolean uppercase;
        private String style;
        private String weight;
        private String font;
        private int lineHeight;
        /**
         * src, size and text are plain values; nothing here ties them to the layer's type.
         */
        private String src;
        private int size;
        private String text;
        /**
         * This layer's image slots; null until set, and stored by reference like the group's layer
         * list.
         */
        private ArrayList<SubLayers> subLayersArrayList;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getRotation() {
            return rotation;
        }

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getShapeType() {
            return shapeType;
        }

        public void setShapeType(String shapeType) {
            this.shapeType = shapeType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJustification() {
            return justification;
        }

        public void setJustification(String justification) {
            this.justification = justification;
        }

        public boolean isUppercase() {
            return uppercase;
        }

        public void setUppercase(boolean uppercase) {
            this.uppercase = uppercase;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getFont() {
            return font;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public void setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ArrayList<SubLayers> getSubLayersArrayList() {
            return subLayersArrayList;
        }

        public void setSubLayersArrayList(ArrayList<SubLayers> subLayersArrayList) {
            this.subLayersArrayList = subLayersArrayList;
        }

        /**
         * One image slot inside a layer.
         */
        public static class SubLayers {

            /**
             * The slot's box, kept as ints with no check against the box of the parent layer.
             */
            private int x;
            private int y;
            private int width;
            private int height;
            /**
             * imageSrc, type and name are free strings, null until set.
             */
            private String imageSrc;
            private String type;
            private String name;

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getImageSrc() {
                return imageSrc;
            }

            public void setImageSrc(String imageSrc) {
                this.imageSrc = imageSrc;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
