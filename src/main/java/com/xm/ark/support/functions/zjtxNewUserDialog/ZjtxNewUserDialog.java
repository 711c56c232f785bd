/*
 * Shows the new-user reward prompt as an Activity. onCreate reads the prompt configuration from
 * the launching Intent, either as JSON text parsed by fastjson into a ZjtxNewUserDialogBean or as
 * an already built bean. It then fills in the title and exchange text, and finishes at once when
 * no configuration arrived. A click on either image button reports an event carrying the bean's
 * reward, coin source and entry title, then closes the activity without an exit animation. The
 * back key is consumed, so the prompt can only be left through the buttons.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;

/***
 * 新用户赚钱弹窗
 */

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {
    static {
        StringDecoder.decode("");
    }

    /**
     * onCreate reads the CONFIG_STRING extra as JSON text and the CONFIG_JSON_OBJECT extra as a
     * serialized bean, checking them in that order.
     */
    public static final String CONFIG =  StringDecoder.decode("");  //配置字符串
    public static final String CONFIG_JSON_OBJECT =  StringDecoder.decode("");  //配置字符串
    public static final String CONFIG_STRING =  StringDecoder.decode("");  //配置字符串
    private ImageView closeButton;
    private ImageView openButton;
    /**
     * Stays null when neither extra is supplied, which makes onCreate finish the activity.
     */
    private ZjtxNewUserDialogBean dialogBean;   //弹窗数据配置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for(int i =0 ; i <10 ;i++ ){

        }
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        closeButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView exchange = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);
        Intent intent = getIntent();
        // The string extra takes priority, so if both extras are present the serialized bean is
        // ignored.
        if(intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING) , ZjtxNewUserDialogBean.class);
        } else if(null != intent.getSerializableExtra(CONFIG_JSON_OBJECT)) {
            // The cast expects the Serializable extra to be a ZjtxNewUserDialogBean; any other
            // type throws ClassCastException here.
            dialogBean = (ZjtxNewUserDialogBean) getIntent().getSerializableExtra(CONFIG_JSON_OBJECT); //有些页面的值是jsonobject传过来
        } else  {
            ToastUtils.makeText(this ,  StringDecoder.decode("") , Toast.LENGTH_LONG).show();
        }
        // finish() only schedules the close, so the listener setup below still runs on this path.
        if(dialogBean == null) {
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            ((TextView) findViewById(R.id.sceneadAdSdk_redpack_title)).setText(dialogBean.getRedpackTitle());
            exchange.setText(dialogBean.getExchange());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }


        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close and open image views register this listener, so the exchange text never
        // reaches here; both branches end in finish().
        if(v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            reportClick( StringDecoder.decode(""));
        } else if(v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            reportClick( StringDecoder.decode(""));
        }
        finish();
        // Records the click for Sensors Data auto-tracking after the report and close have been
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 上报点击事件
     */
    private void reportClick(String eventName) {
        // Every value is put in as a string, for example a reward of 5 is sent as "5". coinFrom
        // defaults to an empty string, while fromTitle may be null if the configuration never set
        // it.
        HashMap map = new HashMap();
        map.put( StringDecoder.decode(""), eventName);
        map.put( StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put( StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put( StringDecoder.decode(""), dialogBean.getFromTitle());
        AdStatsReporter.getInstance(this).reportMap(StringDecoder.decode("") ,  map);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press so the prompt cannot be dismissed that way; every
        // other key goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        } else {
            boolean handled = super.onKeyDown(keyCode, event);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return handled;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations right after super.finish() removes the exit transition, so
        // the prompt disappears instantly.
        overridePendingTransition(0 ,0);
        for(int i=0; i<10;i++){

        }

    }
}
