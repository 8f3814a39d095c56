/*
 * Holds one category's name, version, image, id, width, height and nested subcategories, stored
 * exactly as given through the setters.
 */
package com.telrania.pictiles.pojos;

import org.json.JSONArray;

/**
 * One template category of the category list.
 */
public class TemplatemasterPojo {

    private String name;
    private int version;
    private String image;
    private int id;
    /**
     * Width and height are ints, 0 until set.
     */
    private int width;
    private int height;
    /**
     * Raw JSONArray of subcategories; the setter keeps the array itself, so changes made through
     * any holder of it show here.
     */
    private JSONArray subCategories;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public JSONArray getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(JSONArray subCategories) {
        this.subCategories = subCategories;
    }
}
