package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Stands in for DiscreteScrollView's item transformer (the library is not served): changes an item by its distance
 * from the middle, in item sizes (0 in the middle, -1 and 1 one item before and after).
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
