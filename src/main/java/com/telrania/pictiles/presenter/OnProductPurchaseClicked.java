/*
 * Callback for a purchase tap, passing the list position and sku.
 */
package com.telrania.pictiles.presenter;

public interface OnProductPurchaseClicked {
    void onProductPurchaseClicked(int position, String sku);
}
