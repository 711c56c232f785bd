// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. A native ad that the app draws itself: its texts name the position; registering
// views reports the show once the container is on screen, and a click on a registered view is the ad's click.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogDismiss();
    }

    private final long posId;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public String getAppName() {
        return "ks native " + posId;
    }

    public String getAdDescription() {
        return "ks native ad " + posId;
    }

    public String getActionDescription() {
        return null;
    }

    public String getAdSource() {
        return "kuaishou";
    }

    /** 1: an app download ad; 2: a landing page. */
    public int getInteractionType() {
        return 2;
    }

    public String getAppIconUrl() {
        return null;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getVideoView(Context context, KsVideoPlayConfig config) {
        FrameLayout view = new FrameLayout(context);
        view.setContentDescription("ks native video " + posId);
        return view;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(KsNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
