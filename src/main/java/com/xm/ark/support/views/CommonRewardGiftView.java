/*
 * Covers its parent with a dimmed layer holding a centered gift image. openGiftAnimation swaps in
 * the opened gift and, over 600 ms, grows it to 1.5 times its size while fading it out. When the
 * animation ends, the whole view hides itself and then runs the caller's callback, if one was
 * given.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xm.ark.support.R;

/**
 * A full-screen gift that opens (grows and fades) and then runs what comes after it.
 */
public class CommonRewardGiftView extends FrameLayout {

    private static final long OPEN_DURATION = 600;
    private final ImageView giftView;

    public CommonRewardGiftView(Context context) {
        super(context);
        // ARGB with alpha 0x99 (153 of 255) over black, so what lies behind stays partly visible.
        setBackgroundColor(Color.parseColor("#99000000"));
        giftView = new ImageView(context);
        giftView.setImageResource(R.mipmap.sceneadsdk_signin_gift);
        addView(giftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void openGiftAnimation(Runnable onOpened) {
        giftView.setImageResource(R.mipmap.sceneadsdk_signin_gift_open);
        giftView.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(OPEN_DURATION)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    if (onOpened != null) {
                        onOpened.run();
                    }
                });
    }
}
