/*
 * Draws a horizontal progress bar from a fill color, a background image cropped to the current
 * progress and an end-cap image, and can animate progress toward a target. setProgress turns a
 * 0–100 value into progressFraction clamped to [0, 1] and redraws. setProgressWithAnim stores
 * targetProgress and posts startAnimation, whose three-second 0→100 ValueAnimator drives
 * setProgress through ProgressUpdateListener; ProgressAnimatorListener runs completeRunnable when
 * it ends. Both listeners hold the view only weakly. onMeasure must run before onDraw because it
 * creates the rectangles onDraw crops with.
 */
package com.xm.ark.adcore.ad.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.xm.ark.R;

import java.lang.ref.WeakReference;

/**
 * 网页任务进度条控件
 */

public class WebTaskProgressView extends View {

    // 进度
    private float progressFraction;
    private Paint progressPaint;
    private Bitmap bgBitmap;
    private Bitmap endBitmap;
    private Rect bgSrcRect;
    private RectF bgRect;
    private RectF endRect;
    private Paint bitmapPaint;

    private ValueAnimator animator;
    /**
     * ProgressUpdateListener reads this on every frame, so a new target set while the animator
     * runs changes the remaining frames instead of restarting them.
     */
    float targetProgress = 0;
    float offset = 0;

    public WebTaskProgressView(Context context) {
        super(context);
        initResources();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public WebTaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    /**
     * Called from every constructor, so the paints, bitmaps and endRect exist before the first
     * measure or draw; the background bitmap's size also serves as the default measured size.
     */
    private void initResources() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFE1C96C);
        progressPaint.setFilterBitmap(true);
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_bg);
        endBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sceneadsdk_web_task_progress_end);

        Xfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        bitmapPaint = new Paint();
        Paint roundPaint = new Paint();
        // Allocated once so onDraw can reset it each frame instead of allocating.
        endRect = new RectF();
    }

    final void setProgress(@FloatRange(from = 0, to = 100) float progress) {
        // Example: 42.5 becomes 0.425, and 105, which the animation can produce, becomes 1.
        progressFraction = progress/100;
        if (progressFraction < 0) {
            progressFraction = 0;
        } else if (progressFraction > 1) {
            progressFraction = 1;
        }
        invalidate();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // finishX crops the source image and finishX2 places the destination edge; for example,
        // with width 300, height 40 and fraction 0.5, finishX is 150, finishX2 is (300 + 20) × 0.5
        // = 160, and end is 20.
        int finishX = (int) (viewWidth * progressFraction);
        // 预留头部的一个圆弧的距离
        int finishX2 = (int) ((getWidth() + getMeasuredHeight() / 2) * progressFraction);
        // 末尾一个圆心
        int end = (getHeight() / 2);
        // 画出长的直线
        progressPaint.setStrokeWidth(viewHeight);
        // A round cap with stroke width equal to the height extends each end by half the height,
        // so starting at x = end makes the left cap begin at 0; this line spans the full width at
        // any progress.
        canvas.drawLine(end, end, viewWidth, end, progressPaint);

        // 裁剪区域，保留显示部分
        bgSrcRect.set(bgSrcRect.left, bgSrcRect.top, finishX, bgSrcRect.bottom);
        // Left, top and bottom keep the values from onMeasure (0, 0 and the first measured
        // height); only the right edges move with progress.
        bgRect.set(bgRect.left, bgRect.top, finishX2, bgRect.bottom);
        canvas.drawBitmap(bgBitmap, bgSrcRect, bgRect, bitmapPaint);
        // 画出尾部圆弧,为了画在正前
        endRect.set(bgRect.right - end, bgRect.top, bgRect.right, bgRect.bottom);
        // The cap fills the last end pixels of the drawn image up to its right edge and is drawn
        // after it, so it lies on top; in the example it spans 140 to 160.
        canvas.drawBitmap(endBitmap, null, endRect, bitmapPaint);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认使用背景图片的尺寸
        int widthSize = bgBitmap.getWidth();
        int heightSize = bgBitmap.getHeight();

        // EXACTLY takes the parent's size, AT_MOST caps the image size by it, and UNSPECIFIED
        // keeps the image size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = measureWidth;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(widthSize, measureWidth);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = measureHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(heightSize, measureHeight);
        }
        setMeasuredDimension(widthSize, heightSize);

        // Created only on the first measure, so their bottom stays at that first measured height
        // even if later measures differ.
        if (bgRect == null) {
            bgRect = new RectF(0, 0, 0, getMeasuredHeight());
            bgSrcRect = new Rect(0, 0, 0, getMeasuredHeight());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    Runnable completeRunnable;

    /**
     * Replaces any earlier callback; ProgressAnimatorListener runs it when the animator ends.
     */
    public void setCompleRunnable(Runnable completeRunnable) {
        this.completeRunnable = completeRunnable;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setProgressWithAnim(@FloatRange(from = 0, to = 100) float progress) {
        this.targetProgress = progress;
        // post runs startAnimation later from the view's message queue on the UI thread; if the
        // view is not attached yet, it runs once it is.
        post(new Runnable() {
            @Override
            public void run() {
                startAnimation(WebTaskProgressView.this);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 标识动画值
    float animatedValue = 0;

    /**
     * Holds the view through a WeakReference so a running animator does not keep a discarded view
     * alive; once the view is collected, updates are ignored.
     */
    private static class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final WeakReference<WebTaskProgressView> mProgressView;

        public ProgressUpdateListener(WebTaskProgressView xProgressView) {
            this.mProgressView = new WeakReference<>(xProgressView);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // 动画持续中数据更新
            WebTaskProgressView progressView = mProgressView.get();
            if (progressView == null) {
                return;
            }
            // Maps the animator's 0–100 value to progress five points past the target; for
            // example, target 80 gives (0.8 + 0.05) × 50 = 42.5 halfway and 85 at the end, while
            // target 100 ends at 105, which setProgress clamps to full.
            float offset = (progressView.targetProgress / 100 + (5f / 100)) * (float) valueAnimator.getAnimatedValue();
            progressView.setProgress(offset);
            progressView.animatedValue = (float) valueAnimator.getAnimatedValue();
        }
    }

    /**
     * Only the end callback acts: it runs completeRunnable if one is set and the view is still
     * reachable.
     */
    private static class ProgressAnimatorListener implements Animator.AnimatorListener {
        private final WeakReference<WebTaskProgressView> mProgressView;

        public ProgressAnimatorListener(WebTaskProgressView xProgressView) {
            this.mProgressView = new WeakReference<>(xProgressView);
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            WebTaskProgressView progressView = mProgressView.get();
            if (progressView == null) {
                return;
            }
            if (progressView.completeRunnable != null) {
                progressView.completeRunnable.run();
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }

    /**
     * A running animator is left alone, so repeated calls only change targetProgress; otherwise a
     * new animator replaces the stored reference.
     */
    static void startAnimation(WebTaskProgressView progressView) {
        if (progressView.animator != null) {
            if (progressView.animator.isRunning()) {
                for (int i = 0; i < 10; i++) {}
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        progressView.animatedValue = 0;
        float val = 100;
        // ofFloat is ValueAnimator's static method reached through ObjectAnimator, so this is a
        // plain value animator from 0 to 100 with no target property; the listeners turn each
        // value into progress.
        ValueAnimator animator = ObjectAnimator.ofFloat( progressView.animatedValue, val );
        progressView.animator = animator;

        // Three seconds with the default interpolator.
        animator.setDuration(3000);
        animator.addListener(new ProgressAnimatorListener(progressView) );
        animator.addUpdateListener(new ProgressUpdateListener(progressView));
        animator.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Cancels only a running animator; a cancelled animator still reports onAnimationEnd, so
     * completeRunnable runs here too.
     */
    public void cancelAnimation(){
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
