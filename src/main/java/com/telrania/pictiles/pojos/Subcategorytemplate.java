/*
 * Holds one subcategory's name, version and id, plus its own subcategories as a raw JSONArray.
 */
package com.telrania.pictiles.pojos;

import org.json.JSONArray;

/**
 * One subcategory of a template category.
 */
public class Subcategorytemplate {

    private String name;
    private int version;
    private int id;
    /**
     * The array is stored and returned as the same object, so changes made through either side
     * show in both.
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public JSONArray getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(JSONArray subCategories) {
        this.subCategories = subCategories;
    }
}
