/*
 * A FrameLayout that inflates the view_idle layout into itself and forwards taps to one
 * UserActionListener. Taps on the root area or the close button mean close; the call and SMS
 * buttons map to their own actions; a click on the embedded AdView maps to onAdClick. Every
 * constructor runs initViews, so the child views and their listeners exist as soon as the view is
 * built. Until setOnUserActionListener is called, every tap is ignored.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.AdView;

public class IdleView extends FrameLayout implements View.OnClickListener {

    private View rootView;
    private View idleView;
    private ImageView closeButton;
    private TextView phoneNumberView;
    private TextView callTimeView;
    private ImageView callButton;
    private ImageView smsButton;
    private AdView adView;

    private UserActionListener userActionListener;

    public IdleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and then added as this FrameLayout's child, so the
        // findViewById calls below search that subtree.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_idle, null));
        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);
        closeButton = findViewById(R.id.btn_close);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        callTimeView = findViewById(R.id.tv_call_time);
        callButton = findViewById(R.id.btn_call);
        smsButton = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        // idle_view has no branch in onClick, so a tap on it is consumed by the view itself and
        // does not reach root_view, which would close the view.
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        // Ad clicks go through AdView's own callback rather than onClick, so they are not reported
        // by the analytics call in onClick.
        adView.setOnClick(() -> {
            if (userActionListener != null) {
                userActionListener.onAdClick();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every branch checks the listener for null because it may not be set yet; an unmatched id
        // such as idle_view triggers no action.
        int id = v.getId();
        if (id == R.id.root_view || id == R.id.btn_close) {
            if (userActionListener != null) {
                userActionListener.actionClose();
            }
        } else if (id == R.id.btn_call) {
            if (userActionListener != null) {
                userActionListener.actionCall();
            }
        } else if (id == R.id.btn_sms) {
            if (userActionListener != null) {
                userActionListener.actionSms();
            }
        }
        // Runs for every click, including idle_view, after the listener has been called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces any earlier listener; passing null turns all four callbacks off.
     */
    public void setOnUserActionListener(UserActionListener listener) {
        this.userActionListener = listener;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * One callback per user action; the click-driven ones are called from onClick, and onAdClick
     * from the AdView.
     */
    public interface UserActionListener {

        void actionCall();

        void actionSms();

        void actionClose();

        void onAdClick();
    }
}
