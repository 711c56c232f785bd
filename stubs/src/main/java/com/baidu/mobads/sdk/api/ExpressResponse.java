// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. A loaded express (template) ad: render() makes its view and reports it rendered;
// the view reports its exposure when attached and its click when clicked.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * render() builds a plain FrameLayout and reports success with width and height 0, and the view
 * reports an exposure each time it attaches to a window; the bidding, style and activity-binding
 * calls do nothing.
 */
public class ExpressResponse {

    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }

    private final Context context;
    private final String adPlaceId;
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdExposed();
            }
        };
        view.setContentDescription("baidu express " + adPlaceId);
        view.setOnClickListener(v -> listener.onAdClick());
        listener.onAdRenderSuccess(view, 0, 0);
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
