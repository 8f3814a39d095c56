/*
 * Holds a gradient's name, image and version as strings, stored through the setters exactly as
 * given and null until set.
 */
package com.telrania.pictiles.pojos;

/**
 * One background gradient image.
 */
public class GradiantPojo {

    private String name;
    private String image;
    private String version;

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
