/*
 * Full-screen exit prompt for a reward module. showExitTip stores the excitation bean and then
 * shows the dialog, and onCreate fills the title, play count, total reward, progress bar and
 * remaining count from it using decoded format strings. Give up dismisses the prompt and finishes
 * the host activity, while close and continue only dismiss it. Each of these three buttons reports
 * an exit event with an action string chosen by its branch.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.statistics.AdStatsReporter;
import com.xm.ark.utils.StatusBarUtil;

import java.util.HashMap;

/**
 * 退出挽留弹框
 */
public class DayRewardExitTipDialog extends CustomDialog implements View.OnClickListener {

    private AdModuleExcitationBean excitationBean;
    /**
     * Held so that the give-up button can finish the activity that opened the prompt.
     */
    private Activity activity;

    public DayRewardExitTipDialog(Activity context) {
        super(context, R.layout.scenesdk_day_reward_exit_tip_dialog);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(dialogWindow);
        dialogWindow.setAttributes(lp);
        TextView titleTv = findViewById(R.id.title);
        TextView playTimeTv = findViewById(R.id.play_time_tv);
        TextView rewardTv = findViewById(R.id.total_reward);
        DayRewardProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView remaingTv = findViewById(R.id.remaing_time_tv);
        findViewById(R.id.give_up_btn).setOnClickListener(this);
        findViewById(R.id.continue_play_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // Without a bean, the layout's default texts stay in place. The bean has to be set through
        // showExitTip, because onCreate reads it when the dialog is created.
        if (excitationBean != null) {
            titleTv.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleName()));
            // The format receives the module action, the total award count and the reward unit
            // text, in that order.
            playTimeTv.setText(String.format(StringDecoder.decode(""), excitationBean.getModuleAction(), excitationBean.getTotalAwardCount(), TextReplacer.resolveRewardUnit()));
            rewardTv.setText(String.valueOf(excitationBean.getTotalAward()));
            // Progress is given as the total award followed by today's award.
            progressBar.setAwardProgress(excitationBean.getTotalAward(), excitationBean.getTodayAward());
            remaingTv.setText(String.format(StringDecoder.decode(""), excitationBean.getUsableAwardCount()));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Give up dismisses first, then finishes the activity, then reports. Close and continue
        // share one branch and report the same action.
        if (id == R.id.give_up_btn) {
            dismiss();
            if (activity != null) {
                activity.finish();
            }
            reportExit(StringDecoder.decode(""));
        } else if (id == R.id.close_btn || id == R.id.continue_play_btn) {
            dismiss();
            reportExit(StringDecoder.decode(""));
        }
        // Every click is passed to the analytics click tracker, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Nothing is sent when no bean was set. The third entry is the total count minus the usable
     * count, so 5 total with 2 usable reports 3.
     */
    private void reportExit(String action) {
        if (excitationBean != null) {
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put(StringDecoder.decode(""), excitationBean.getModuleName());
            dataMap.put(StringDecoder.decode(""), action);
            dataMap.put(StringDecoder.decode(""), excitationBean.getTotalAwardCount() - excitationBean.getUsableAwardCount());
            AdStatsReporter.getInstance(getContext()).reportMap(StringDecoder.decode(""), dataMap);
        }
    }


    public void showExitTip(AdModuleExcitationBean bean) {
        this.excitationBean = bean;
        super.show();
    }
}
