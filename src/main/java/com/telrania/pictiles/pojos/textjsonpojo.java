/*
 * Holds the settings for one text item as plain mutable fields: font name and font URL, alignment,
 * style, default text, text color, caps and editable flags, font size, angle and a JSON array of
 * coordinates. Nothing is checked or converted on the way in or out, so each getter returns
 * exactly what its setter last stored.
 */
package com.telrania.pictiles.pojos;

import org.json.JSONArray;

public class textjsonpojo {

    String type;
    String fontname;
    String fonturl;
    String alignment;
    String style;
    String deafulttext;
    String textcolor;
    /**
     * Boxed Booleans start as null, so unboxing getCapson() or getEditable() before its setter has
     * run throws a NullPointerException.
     */
    Boolean capson;
    Boolean editable;
    /**
     * Unlike the Booleans, these ints start at 0 when never set.
     */
    int fontsize;
    int angle;
    JSONArray coordinates;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFontname() {
        return fontname;
    }

    public void setFontname(String fontname) {
        this.fontname = fontname;
    }

    public String getFonturl() {
        return fonturl;
    }

    public void setFonturl(String fonturl) {
        this.fonturl = fonturl;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDeafulttext() {
        return deafulttext;
    }

    public void setDeafulttext(String deafulttext) {
        this.deafulttext = deafulttext;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public Boolean getCapson() {
        return capson;
    }

    public void setCapson(Boolean capson) {
        this.capson = capson;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public JSONArray getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(JSONArray coordinates) {
        // Stores the caller's array reference itself, so later changes made through that reference
        // show up here too.
        this.coordinates = coordinates;
    }
}
