package com.telrania.pictiles.pojos;

/**
 * One overlay category (a tab of the overlay panel): the same fields as a sticker category.
 */
public class OverlayCategoryPojo extends StickerCategoryPojo {
}
