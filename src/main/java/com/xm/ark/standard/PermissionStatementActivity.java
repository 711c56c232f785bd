/*
 * Shows a banner at the top of the screen with the message passed in its intent. It closes itself
 * when a PermissionEvent arrives on the main thread or when a touch lands outside it. It registers
 * with the event bus in onCreate and unregisters in onDestroy, so only a live instance reacts to
 * events.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionStatementActivity extends Activity {

    /**
     * An empty marker event; posting any instance closes each registered statement screen.
     */
    public static class PermissionEvent extends BaseEvent {}

    /**
     * The intent extra key under which onCreate reads the message text.
     */
    public static final String messageExtraKey;

    static {
        StringDecoder.decode("");
        messageExtraKey = StringDecoder.decode("");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Non-blocking banner at the top of the screen that still receives outside touches.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // Top gravity, WRAP_CONTENT height and MATCH_PARENT width make the window a full-width
        // strip at the top, and these attributes are applied before setContentView.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
        setContentView(R.layout.sceneadsdk_permission_statement);

        String message = getIntent().getStringExtra(messageExtraKey);
        // A null or empty extra keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = findViewById(R.id.text);
            textView.setText(message);
        }

        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtil.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        // Runs on the main thread, so finish is called where activity calls belong.
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE is delivered because of the watch-outside flag. The event is still passed
        // on to the default dispatch after finish.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
