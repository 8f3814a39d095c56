package com.telrania.pictiles.pojos;

/**
 * One overlay: the same fields as a sticker.
 */
public class SubCategoryOverlaypojo extends SubCategoryStickerPojo {
}
