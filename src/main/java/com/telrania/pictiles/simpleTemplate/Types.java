/*
 * Enumerates the 18 template kinds, each with a human-readable label. SimpleTemplateView switches
 * on these constants to pick colours and icons, and TemplatesTypes lists one template per
 * constant.
 */
package com.telrania.pictiles.simpleTemplate;

public enum Types {
    COLLAGE("Collage"),
    FBCOVER("Fb Cover"),
    INSTAGRAM("Instagram"),
    FBPOST("Fb Post"),
    TWITTERHEAD("Twitter Head"),
    LOGO("Logo"),
    INVITATION("Invitation"),
    YOUTUBE("Youtube"),
    SEASONAL("Seasonal"),
    TAGS("Tags"),
    BLOGS("Blogs"),
    CARDS("Cards"),
    POSTER("Poster"),
    BOOKCOVER("Book Cover"),
    SALES("Sales"),
    PINTEREST("Pinterest"),
    SOCIALMEDIA("Social Media"),
    GOOGLEHEADER("Google Header");

    private String displayName;

    Types(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
