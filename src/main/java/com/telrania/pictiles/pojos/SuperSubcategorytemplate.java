/*
 * Holds one entry's name, version and id; the name stays null and both numbers 0 until their
 * setters run.
 */
package com.telrania.pictiles.pojos;

/**
 * One entry of a subcategory's own subcategory bar.
 */
public class SuperSubcategorytemplate {

    private String name;
    private int version;
    private int id;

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
}
