/*
 * Subclasses supply a layout and an init step, and onCreate shows that layout in an untitled,
 * transparent window. Show grows the window's decor view from 0.8 to full scale. Dismiss shrinks
 * and fades it over 200 ms before the dialog really closes.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * A dialog that lays out its own content and scales it in on show and out on dismiss.
 */
public abstract class AnimationDialog extends Dialog {

    private static final long ANIMATION_MILLIS = 200;

    public AnimationDialog(Context context) {
        super(context);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
    }

    private View content() {
        Window window = getWindow();
        return window != null ? window.getDecorView() : null;
    }

    @Override
    public void show() {
        // super.show comes first so the window has its decor view; alpha is reset to 1 because an
        // earlier dismiss left it at 0.
        super.show();
        View content = content();
        if (content != null) {
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.setAlpha(1f);
            content.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MILLIS).start();
        }
    }

    @Override
    public void dismiss() {
        View content = content();
        if (content == null || !isShowing()) {
            super.dismiss();
            return;
        }
        // The end action calls dismissNoAnimation, which reaches Dialog.dismiss directly; calling
        // dismiss there would only start the animation again.
        content.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(ANIMATION_MILLIS)
                .withEndAction(this::dismissNoAnimation).start();
    }

    public void dismissNoAnimation() {
        super.dismiss();
    }
}
