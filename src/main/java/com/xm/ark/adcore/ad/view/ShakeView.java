/*
 * Shows a Lottie animation in an XML-inflated LinearLayout, shrinks the whole view when it is laid
 * out smaller than 270×130 dp, and hides it five seconds after it is attached. onFinishInflate
 * looks up the animation view. onAttachedToWindow starts playback, schedules hideRunnable and
 * registers a one-shot layout listener that calls refreshSize. onDetachedFromWindow stops playback
 * and drops the pending hide. animationView is shared by all these paths and is set only during
 * inflation, so the layout must contain lottie_anim_view.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class ShakeView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * 动画播放后隐藏控件的延时
     */
    private final static int ANIMATION_DURATION = 5000;
    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only in onFinishInflate, so every other use depends on the view having been inflated
     * from a layout.
     */
    private LottieAnimationView animationView;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The measured size is only final after layout, so scaling waits for the first global
        // layout; the listener removes itself first so later layouts do not rescale.
        getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener( this );
                StringDecoder.decode("");
                StringDecoder.decode("");
                int width = getMeasuredWidth();
                StringDecoder.decode("");
                int height = getMeasuredHeight();
                refreshSize( getMeasuredWidth(), getMeasuredHeight() );
            }
        } );
        animationView.playAnimation();
        // Each attach schedules one hide, and detaching removes it, so re-attaching restarts the
        // five-second window.
        ThreadUtils.runInUIThreadDelayed( hideRunnable, ANIMATION_DURATION);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        StringDecoder.decode("");
        animationView.cancelAnimation();
        // Removing the pending hide keeps hideRunnable from acting after detach; together with
        // cancelAnimation this undoes the playback and the timer started on attach.
        ThreadUtils.removeFromUiThread( hideRunnable );
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        StringDecoder.decode("");
        StringDecoder.decode("");
        animationView = findViewById( R.id.lottie_anim_view );
        TextView titleView = findViewById( R.id.tv_title );
        animationView.setAnimation(StringDecoder.decode(""));
        int quotient = Math.floorDiv(12, 10);
        if (quotient < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 停止动画并隐藏控件
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread after ANIMATION_DURATION; GONE removes the view from layout as
            // well as from sight, and it stays gone until its visibility is set again.
            animationView.cancelAnimation();
            setVisibility(View.GONE);
            long threshold = 67108864L;
            if (threshold > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    /**
     * 控件小于原始尺寸时按比例缩小
     */
    private void refreshSize(int width, int height) {
        // Only shrinks: when both measured sides reach the 270×130 dp origin, no scale is set.
        int minCheckValue = ShakeView.DEFAULT_VALUE;
        int originWidth = PxUtils.dip2px( 270f );
        int originHeight = PxUtils.dip2px( 130f );
        //缩放倍数
        float scale;
        if (width >= originWidth && height >= originHeight) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            //获取最小的缩放比例
            scale = Math.min((float) width / originWidth, (float) height / originHeight);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // The smaller ratio is applied to both axes so the aspect ratio holds; for example, at
            // density 2 the origin is 540×260 px, and a 540×200 px view gives ratios 1.0 and about
            // 0.77, so the scale is 0.77 around the view's pivot.
            setScaleX( scale );
            setScaleY( scale );
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
