/*
 * Shows the withdraw page and mirrors the withdraw request's progress, which arrives as
 * WithdrawEvent over EventBus. The button only starts the request through the WithdrawController
 * singleton, and the page learns the outcome solely from events. For that reason it registers in
 * onCreate and unregisters in onDestroy. Event 1 shows the loading dialog; any other event hides
 * it.
 */
package com.xm.ark.support.functions.withdraw;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The withdraw page: its button sends the withdraw request, which shows the loading dialog until the answer
 * (WithdrawEvent 1 sent, 2 answered, 3 failed); the answer's message is shown on the page.
 */
public class WithdrawActivity extends BaseActivity {

    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_withdraw_activity);
        resultView = findViewById(R.id.withdraw_result);
        Button withdrawButton = findViewById(R.id.withdraw_btn);
        withdrawButton.setOnClickListener(v -> WithdrawController.getIns(this).withdraw());
        findViewById(R.id.withdraw_close).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        if (event.getWhat() == 1) {
            showDialog();
            return;
        }
        // Every event other than 1 closes the dialog, including a failure (3). Only an answer (2)
        // that carries data changes the text.
        hideDialog();
        if (event.getWhat() == 2 && event.getData() != null) {
            resultView.setText(event.getData().getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the page is destroyed stops the bus from keeping it and from
        // delivering events to it afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
