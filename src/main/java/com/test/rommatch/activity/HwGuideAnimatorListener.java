/*
 * Drives a scripted switch-toggling demo on PermissionHwGuideActivity. When the animator it
 * listens to ends, it chains the stored animators through startAnimatorDelayed and flips the
 * activity's switches between steps. The first three animators run strictly one after another,
 * each started from the previous one's end callback. The fourth and fifth start together after the
 * third ends. When the fifth ends, two delayed tasks are posted on the activity's handler, and the
 * sixth and seventh animators are handed to LoaderFailTask rather than started here.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quavafen.callshow.StringDecoder;

class HwGuideAnimatorListener implements Animator.AnimatorListener {
    final ObjectAnimator seventhAnimator;
    final ObjectAnimator sixthAnimator;
    final ObjectAnimator fifthAnimator;
    final ObjectAnimator fourthAnimator;
    final ObjectAnimator thirdAnimator;
    final ObjectAnimator secondAnimator;
    final ObjectAnimator firstAnimator;
    /**
     * The host activity. Its switches, finger view and handler are read through this reference at
     * each callback, so they reflect the activity's state at that moment, not at construction.
     */
    final PermissionHwGuideActivity hwActivity;

    HwGuideAnimatorListener(PermissionHwGuideActivity hwGuideActivity, ObjectAnimator animator, ObjectAnimator animator2, ObjectAnimator animator3, ObjectAnimator animator4, ObjectAnimator animator5, ObjectAnimator animator6, ObjectAnimator animator7) {
        this.hwActivity = hwGuideActivity;
        this.firstAnimator = animator;
        this.secondAnimator = animator2;
        this.thirdAnimator = animator3;
        this.fourthAnimator = animator4;
        this.fifthAnimator = animator5;
        this.sixthAnimator = animator6;
        this.seventhAnimator = animator7;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Clears the first switch before the chain starts, so the demo begins unchecked. Each later
     * step checks one more switch, and only after the previous animator has ended.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.hwActivity.switchBtn1.setChecked(false);
        PermissionHwGuideActivity.startAnimatorDelayed(this.hwActivity, this.firstAnimator, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                HwGuideAnimatorListener.this.hwActivity.switchBtn2.setChecked(true);
                PermissionHwGuideActivity.startAnimatorDelayed(HwGuideAnimatorListener.this.hwActivity, HwGuideAnimatorListener.this.secondAnimator, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        HwGuideAnimatorListener.this.hwActivity.switchBtn3.setChecked(true);
                        PermissionHwGuideActivity.startAnimatorDelayed(HwGuideAnimatorListener.this.hwActivity, HwGuideAnimatorListener.this.thirdAnimator, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                HwGuideAnimatorListener.this.hwActivity.switchBtn4.setChecked(true);
                                // This listener overrides nothing, so the fourth animator's end
                                // triggers nothing. The chain continues only through the fifth,
                                // which is started immediately after it.
                                PermissionHwGuideActivity.startAnimatorDelayed(HwGuideAnimatorListener.this.hwActivity, HwGuideAnimatorListener.this.fourthAnimator, new AnimatorListenerAdapter() {
                                });
                                PermissionHwGuideActivity.startAnimatorDelayed(HwGuideAnimatorListener.this.hwActivity, HwGuideAnimatorListener.this.fifthAnimator, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // Both tasks are timed from the fifth animator's end:
                                        // LoaderReadyTask after 1000 ms and LoaderFailTask after
                                        // 3000 ms. The ready task is therefore queued to run two
                                        // seconds before the fail task.
                                        HwGuideAnimatorListener.this.hwActivity.handler.postDelayed(new LoaderReadyTask(HwGuideAnimatorListener.this.hwActivity), 1000);
                                        HwGuideAnimatorListener.this.hwActivity.handler.postDelayed(new LoaderFailTask(HwGuideAnimatorListener.this.hwActivity, HwGuideAnimatorListener.this.sixthAnimator, HwGuideAnimatorListener.this.seventhAnimator), 3000);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Shows the guide finger as soon as the listened-to animator starts, before any switch changes
     * in onAnimationEnd.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        this.hwActivity.guideFinger.setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
