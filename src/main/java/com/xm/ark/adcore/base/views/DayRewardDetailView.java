/*
 * Floating panel that counts an extra reward and a coin total up together, from their start values
 * to their targets, over one shared 700 ms linear animation. animateCoins stores the four bounds
 * in fields, and the update listener reads those fields on every frame. Calling it again while the
 * animation runs therefore retargets the current run instead of restarting it. setFlipped mirrors
 * the panel and its text layout about the Y axis.
 */
package com.xm.ark.adcore.base.views;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.xm.ark.R;

public class DayRewardDetailView extends RelativeLayout {
    private TextView extraRewardTV;
    private TextView totalCoinTV;
    private IntEvaluator evaluator = new IntEvaluator();
    private ValueAnimator animator;
    private int curRewardCoin;
    private int curTotalCoin;
    private int startExtraReward;
    private int startTotalCoin;
    private View detailTextLayout;
    /**
     * Stored by setAnimListener; the interface declares no methods.
     */
    AnimListener animListener;

    public DayRewardDetailView(Context context) {
        this(context, null);

    }

    public DayRewardDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.scenesdk_day_reward_detail_float_layout, this, true);
        extraRewardTV = findViewById(R.id.extra_reward);
        totalCoinTV = findViewById(R.id.total_coin);
        detailTextLayout = findViewById(R.id.detail_text_layout);

    }

    public int getCurRewardCoin() {
        return curRewardCoin;
    }

    public int getCurTotalCoin() {
        return curTotalCoin;
    }

    /**
     * true resets both rotations to 0. false turns both by 180 degrees, which mirrors the panel
     * while the text layout's own turn cancels the parent's, so the text stays readable.
     */
    public void setFlipped(boolean flipped) {
        if (flipped) {
            this.setRotationY(0);
            detailTextLayout.setRotationY(0);
        } else {
            this.setRotationY(180f);
            detailTextLayout.setRotationY(180f);
        }
    }

    public void animateCoins(int startExtraReward, int curRewardCoin, int startTotalCoin, int curTotalCoin) {
        this.curRewardCoin = curRewardCoin;
        this.curTotalCoin = curTotalCoin;
        this.startExtraReward = startExtraReward;
        this.startTotalCoin = startTotalCoin;
        // The animator is built once and then reused. It runs from 0 to 1 only to supply the
        // fraction used for both counters.
        if (animator == null) {
            animator = ObjectAnimator.ofInt(0, 1);
            animator.setDuration(700);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(valueAnimator -> {
                float fraction = valueAnimator.getAnimatedFraction();
                // IntEvaluator returns start + fraction * (end - start), truncated to an int.
                // Going from 10 to 30 at fraction 0.5 shows 20.
                int coin = evaluator.evaluate(fraction, this.startExtraReward, this.curRewardCoin);
                extraRewardTV.setText(String.valueOf(coin));
                int total = evaluator.evaluate(fraction, this.startTotalCoin, this.curTotalCoin);
                totalCoinTV.setText(String.valueOf(total));
            });
            animator.addListener(new AnimEndListener(this));

        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public interface AnimListener {

    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }


    /**
     * Only updates the target total. A running animation picks it up on its next frame, but this
     * call starts nothing.
     */
    public void setCurTotalCoin(int curTotalCoin) {
        this.curTotalCoin = curTotalCoin;
    }


}
