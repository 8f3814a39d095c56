/*
 * Holds the display and billing fields of one subscription product as given: an id, a default
 * flag, trial text and days, name, discount text, subtext and button title. Setters store values
 * unchecked and getters return them unchanged, so unset fields read null, or false for the default
 * flag.
 */
package com.telrania.pictiles.pojos;

/**
 * One subscription product of the AppSettings row.
 */
public class ProductPojo {

    private String productId;
    /**
     * Read through getSet_default; false until set.
     */
    private boolean set_default;
    private String trial_text;
    /**
     * Kept as text, so any arithmetic on the trial length needs the caller to parse it first.
     */
    private String trial_days;
    private String name;
    private String discount_text;
    private String subText;
    private String button_title;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean getSet_default() {
        return set_default;
    }

    public void setSet_default(boolean set_default) {
        this.set_default = set_default;
    }

    public String getTrial_text() {
        return trial_text;
    }

    public void setTrial_text(String trial_text) {
        this.trial_text = trial_text;
    }

    public String getTrial_days() {
        return trial_days;
    }

    public void setTrial_days(String trial_days) {
        this.trial_days = trial_days;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }
}
