/*
 * Shows progress while the day's reward is unfinished: an HTML play-time line, the remaining award
 * count, the coin balance, a progress bar and the title. bindData stores the bean, which onClick
 * uses for the continue-play report. Both buttons close the dialog through the callback, cast to
 * DayRewardDialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.AdStatsReporter;

import java.util.HashMap;
import java.util.Locale;

import unnamed.ErrorMessageBuilder;

/**
 * Reward content shown while the day's reward is not yet complete.
 */
public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private TextView playTimeTv;
    private DayRewardProgressBar progressBar;
    private final TextView remainingTimeTv;
    private final TextView totalCoinTv;
    private AdModuleExcitationBean rewardBean;


    public NoCompleteRewardContainer(Context context, ViewGroup container, RewardDialogCallback rewardCallback) {
        // Both buttons get listeners through chained findView calls, so a layout missing either id
        // throws here. titleTv, though declared below, is still assigned in this constructor.
        super(context, null, rewardCallback);
        playTimeTv = findView(R.id.play_time_tv);
        progressBar = findView(R.id.reward_progress);
        remainingTimeTv = findView(R.id.remaing_time_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        titleTv = findView(R.id.title);
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    private final TextView titleTv;

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean reward) {
        // Assigned before the null check, so a null bean clears the stored one. onClick then sends
        // no report, while the views keep their old text.
        this.rewardBean = reward;
        if (this.rewardBean == null){
            return;
        }
        if (playTimeTv != null) {

            // Formatted with Locale.CHINESE and parsed by Html.fromHtml, so the decoded format may
            // carry markup. It takes the module action, total award count, total award and unit,
            // in that order.
            playTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""),
                    reward.getModuleAction(), reward.getTotalAwardCount(), reward.getTotalAward(), TextReplacer.resolveRewardUnit())));
        }
        if (remainingTimeTv != null) {
            remainingTimeTv.setText(Html.fromHtml(String.format(Locale.CHINESE, StringDecoder.decode(""), reward.getUsableAwardCount())));

        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), TextReplacer.resolveRewardUnit(), reward.getUserCoin()));
        }
        if (progressBar != null) {
            // The total award goes in as the first argument and today's award as the second.
            progressBar.setProgress(reward.getTotalAward(), reward.getTodayAward());
        }

        this.titleTv.setText(String.format(StringDecoder.decode(""), this.rewardBean != null ? this.rewardBean.getModuleName() : ""));

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_play_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).closeDialog();
            }
            // Unlike the completed container, this report is sent even when there is no callback,
            // as long as a bean is bound.
            if (rewardBean != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                // The inner putAndNextKey call runs first, and its result is passed to the outer
                // one, whose result becomes the key of this entry.
                params.put(ErrorMessageBuilder.putAndNextKey("", params,
                        ErrorMessageBuilder.putAndNextKey("", params, StringDecoder.decode(""), ""),
                        ""), StringDecoder.decode(""));
                AdStatsReporter.getInstance(v.getContext())
                        .reportMap(StringDecoder.decode(""), params);
            }
        } else if (id == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).closeDialog();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
