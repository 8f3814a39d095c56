/*
 * Stand-in for DiscreteScrollView's item transformer type (not served here): restyles one item
 * from its position against the centre (0 centred, -1 left, 1 right).
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
