/*
 * Shows the finished-reward view in a second layout: the title, coin balance and today's reward,
 * or two custom text lines carried on the bean, plus a recommendation image. bindData keeps the
 * bean for the click path. The close button only closes the dialog, and the image goes through
 * openRecommend, which reports and closes but leaves the activity running. The callback must be a
 * DayRewardDialog, since every use casts it.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.utils.common.TextReplacer;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.AdStatsReporter;

import java.util.HashMap;

import unnamed.ErrorMessageBuilder;

/**
 * Completed reward content with a clickable recommendation image.
 */
public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {

    private final TextView titleTv;
    private final TextView myCoinTv;
    private final ImageView recImage;
    private final TextView todayRewardTv;
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer2(Context context, ViewGroup container, RewardDialogCallback rewardCallback) {
        // The close button and recommendation image are used without null checks, so the layout
        // must provide both, along with the title and the two text views that bindData sets.
        super(context, null, rewardCallback);
        titleTv = findView(R.id.title);
        myCoinTv = findView(R.id.my_coin);
        todayRewardTv = findView(R.id.today_reward);
        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);
        recImage = findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }

        this.rewardBean = bean;
        this.titleTv.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));
        // An empty first custom line selects the default texts built from decoded format strings:
        // the balance after the unit, then today's total before the unit.
        if (TextUtils.isEmpty(this.rewardBean.getTextLine1())) {
            this.myCoinTv.setText(String.format(StringDecoder.decode(""), TextReplacer.resolveRewardUnit(), bean.getUserCoin()));
            this.todayRewardTv.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), TextReplacer.resolveRewardUnit()));
        } else {
            this.myCoinTv.setText(this.rewardBean.getTextLine1());
            this.myCoinTv.setTextColor(Color.WHITE);
            // Without a second line, todayRewardTv keeps whatever text it had.
            if (!TextUtils.isEmpty(this.rewardBean.getTextLine2())) {
                this.todayRewardTv.setText(this.rewardBean.getTextLine2());
            }

            // the custom lines are shown only once
            this.rewardBean.setTextLine1("");
            // The lines are cleared on the bean itself, so binding the same bean again takes the
            // default branch above.
            this.rewardBean.setTextLine2("");
        }

        // With no quit banner URL, the image stays as the layout or an earlier bind set it.
        if (!TextUtils.isEmpty(bean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(bean.getQuitBannerImgUrl(), this.recImage, ImageOptionUtils.getDefaultOption());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).closeDialog();
            }
        } else if (id == R.id.rec_img) {
            openRecommend(v.getContext(), StringDecoder.decode(""));
        }
        // Sent after any click, matched or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openRecommend(Context context, String type) {
        if (callback != null) {
            // reportExtra gets the recommend protocol only when it is non-empty, before the dialog
            // closes. Unlike the other completed container, this path does not finish the
            // activity.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                ((DayRewardDialog) callback).reportExtra(rewardBean.getRecommendProtocol());
            }
            ((DayRewardDialog) callback).closeDialog();
            // Besides the entries the other completed container reports, this map also carries the
            // quit banner image name. No report is sent without a bean.
            if (rewardBean != null) {
                HashMap<String, Object> moduleMap = new HashMap<>();
                moduleMap.put(StringDecoder.decode(""), rewardBean.getModuleName());
                moduleMap.put(ErrorMessageBuilder.putAndNextKey("", moduleMap, StringDecoder.decode(""), ""), StringDecoder.decode(((DayRewardDialog) callback).isFinished() ? "" : ""));
                moduleMap.put(StringDecoder.decode(""), type);
                moduleMap.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                moduleMap.put(StringDecoder.decode(""), rewardBean.getQuitBannerImgName());
                AdStatsReporter.getInstance(context)
                        .reportMap(StringDecoder.decode(""), moduleMap);
            }
        }
    }
}
