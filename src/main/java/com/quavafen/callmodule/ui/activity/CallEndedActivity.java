package com.quavafen.callmodule.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.IdleView;
import com.quavafen.callmodule.util.SystemUtil;

/**
 * The page after a call has ended: the idle view, whose buttons call the last number back, write it a message or
 * close the page. Only the ad SDK's list of the app's own pages (SdkInitializer) names it; nothing in the app opens it.
 */
public class CallEndedActivity extends AppCompatActivity implements IdleView.UserActionListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IdleView idleView = new IdleView(this);
        idleView.setOnUserActionListener(this);
        setContentView(idleView);
    }

    @Override
    public void actionCall() {
        SystemUtil.dialNumber(this, lastNumber());
        finish();
    }

    @Override
    public void actionSms() {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + lastNumber())));
        finish();
    }

    @Override
    public void actionClose() {
        finish();
    }

    @Override
    public void onAdClick() {
    }

    private static String lastNumber() {
        String number = CallManager.getInstance().getPhoneNumber();
        return number == null ? "" : number;
    }
}
