package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;

/**
 * The view of a self-rendered interstitial ad: the native ad's render and a close button. {@link #display()}
 * renders the ad and tells the listener it showed; the close button tells it the ad closed.
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final AdLoadListener listener;
    private int errorClickRate;
    private int totalCountdownTime;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, AdLoadListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    /** The render of the ad; a loader may put its own around it. */
    protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
        return render;
    }

    public void display() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        IInteractionAdRender render = wrapRender(new InteractionRender(getContext(), content));
        render.setNativeDate(nativeAd);
        content.addView(render.getAdContainer());
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        content.addView(close);
        addView(content);
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    private static class InteractionRender extends BaseNativeAdRender implements IInteractionAdRender {
        InteractionRender(Context context, LinearLayout container) {
            super(context, container);
        }
    }
}
