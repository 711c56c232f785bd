package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Stands in for DiscreteScrollView's ScaleTransformer (the library is not served): the item in the middle is shown
 * at full size, and the others shrink with their distance from it down to the minimum scale.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
