// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. A loaded native (feed) ad: plain text
// data and no image or video; once its views are registered it reports its exposure when they are in a window and
// its click when one of the click views is clicked.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NativeResponse {

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int error);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    private final String adPlaceId;

    NativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getTitle() {
        return "baidu feed " + adPlaceId;
    }

    public String getDesc() {
        return "baidu feed ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    public String getVideoUrl() {
        return "";
    }

    public int getDuration() {
        return 0;
    }

    public String getBrandName() {
        return "baidu";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public int getAdActionType() {
        return 1;
    }

    /** The ad's template style: the stand-in's ads are text only, never the video style. */
    public int getStyleType() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        if (container.isAttachedToWindow()) {
            listener.onADExposed();
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void recordImpression(View view) {
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
