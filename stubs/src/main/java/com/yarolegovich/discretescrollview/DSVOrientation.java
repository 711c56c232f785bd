package com.yarolegovich.discretescrollview;

/** Stands in for DiscreteScrollView's orientation (the library is not served): the direction the items run in. */
public enum DSVOrientation {
    HORIZONTAL,
    VERTICAL
}
