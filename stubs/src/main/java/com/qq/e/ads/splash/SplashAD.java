// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves. The splash: fetching fills on the main thread; showing puts a plain view into the
// container (present, exposed); a click on it clicks, its skip child dismisses it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Fills each fetch on the main thread with an expiry thirty minutes ahead and never calls onNoAD
 * or onADTick, unlike the GDT SDK, which fetches over the network; fetchDelay and token are
 * ignored, getECPM is always -1 and the win and loss notices do nothing.
 */
public class SplashAD {

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final String requestId = UUID.randomUUID().toString();

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", requestId);
        return info;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public void showAd(ViewGroup container) {
        FrameLayout view = new FrameLayout(container.getContext());
        view.setContentDescription("gdt splash " + posId);
        view.setOnClickListener(v -> listener.onADClicked());
        TextView skip = new TextView(container.getContext());
        skip.setText("skip");
        skip.setOnClickListener(v -> {
            container.removeView(view);
            listener.onADDismissed();
        });
        view.addView(skip);
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
    }
}
