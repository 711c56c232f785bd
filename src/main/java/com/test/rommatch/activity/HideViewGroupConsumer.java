/*
 * A stateless singleton consumer that casts each accepted value to a ViewGroup and hides it. The 8
 * is View.GONE, so the view also gives up its layout space.
 */
package com.test.rommatch.activity;

import android.view.ViewGroup;

import unnamed.ResultConsumer;

public final class HideViewGroupConsumer implements ResultConsumer {
    public static final HideViewGroupConsumer INSTANCE = new HideViewGroupConsumer();

    @Override
    public final void accept(Object value) {
        ViewGroup it = (ViewGroup)value;
        it.setVisibility(8);
    }

    private HideViewGroupConsumer() {
    }
}
