/*
 * Immutable description of one carousel template: a display name, an int icon that the adapter
 * hands to Glide as a resource id, a width and height the activity uses for the preview and the
 * SecondActivity extras, and a Types value. Every field is final and set once in the constructor.
 */
package com.telrania.pictiles.simpleTemplate;

public class SimpleTemplatePojo {

    private final String mTemplateName;
    private final int mTemplateIcon;
    private final int mTemplateWidth;
    private final int mTemplateHeight;
    private final Types types;


    public SimpleTemplatePojo(String mTemplateName, int mTemplateIcon, int mTemplateWidth, int mTemplateHeight, Types types){

        this.mTemplateName = mTemplateName;
        this.mTemplateIcon = mTemplateIcon;
        this.mTemplateWidth = mTemplateWidth;
        this.mTemplateHeight = mTemplateHeight;
        this.types = types;
    }

    public String getmTemplateName() {
        return mTemplateName;
    }

    public int getmTemplateIcon() {
        return mTemplateIcon;
    }

    public int getmTemplateWidth() {
        return mTemplateWidth;
    }

    public int getmTemplateHeight() {
        return mTemplateHeight;
    }

    public Types getTypes() {
        return types;
    }
}
