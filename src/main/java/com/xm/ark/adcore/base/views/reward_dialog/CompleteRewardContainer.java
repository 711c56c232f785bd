/*
 * Fills the finished-reward view with the day's total award, the coin balance, the module title
 * and a recommendation banner. bindData keeps the bean so that later clicks can report statistics
 * on it. The continue and close buttons close the dialog, while the banner and earn-more button go
 * through openRecommend, which also finishes the activity. The callback is cast to DayRewardDialog
 * throughout, so it must be one.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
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

public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {
    private final TextView totalAwardCoinTv;
    private final ImageView bannerImage;
    private final TextView totalCoinTv;
    private final TextView titleTv;
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer(Context context, ViewGroup container, RewardDialogCallback rewardCallback) {
        // The banner, continue, earn-more and close views are used without null checks, so the
        // layout must contain all of them.
        super(context, null, rewardCallback);
        totalAwardCoinTv = findView(R.id.total_award_coin_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        bannerImage = findView(R.id.banner);
        bannerImage.setOnClickListener(this);
        View continueTV = findView(R.id.continue_btn);
        continueTV.setOnClickListener(this);
        View recommendTV = findView(R.id.earn_more_btn);
        recommendTV.setOnClickListener(this);
        View closeBtn = findView(R.id.close_btn);
        closeBtn.setOnClickListener(this);
        titleTv = findView(R.id.title);

    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean bean) {
        if (bean == null) {
            return;
        }
        // Kept for onClick and openRecommend, which skip their reports while it is null. A null
        // bean returns early and leaves the earlier bean and texts in place.
        this.rewardBean = bean;
        if (totalAwardCoinTv != null) {
            // Each text comes from a decoded format string. Here the total award comes before the
            // reward unit, while the balance line below takes the unit first.
            totalAwardCoinTv.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), TextReplacer.resolveRewardUnit()));
        }

        if (bannerImage != null) {
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), TextReplacer.resolveRewardUnit(), bean.getUserCoin()));
        }
        this.titleTv.setText(String.format(StringDecoder.decode(""), this.rewardBean != null ? this.rewardBean.getModuleName() : ""));

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            // Continue statistics are sent only when there is a callback, and only after the
            // dialog has been closed.
            if (callback != null) {
                ((DayRewardDialog) callback).closeDialog();
                if (rewardBean != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(StringDecoder.decode(""), rewardBean.getModuleName());
                    // The key comes from ErrorMessageBuilder.putAndNextKey, which is also handed
                    // the map. It feeds the key of the next put, whose first argument depends on
                    // isFinished().
                    String nextKey = ErrorMessageBuilder.putAndNextKey("", params, StringDecoder.decode(""), "");
                    params.put(ErrorMessageBuilder.putAndNextKey(((DayRewardDialog) callback).isFinished() ? "" : "", params, nextKey, ""), StringDecoder.decode(""));
                    AdStatsReporter.getInstance(v.getContext())
                            .reportMap(StringDecoder.decode(""), params);
                }
            }
        } else if (id == R.id.earn_more_btn) {
            // The earn-more button and the banner share openRecommend and differ only in the
            // decoded type string they pass, which goes into the report map.
            openRecommend(v.getContext(), StringDecoder.decode(""));
        }else if (id == R.id.banner) {
            openRecommend(v.getContext(), StringDecoder.decode(""));
        } else if (id == R.id.close_btn) {
            if (callback != null) {
                ((DayRewardDialog) callback).closeDialog();
            }
        }
        // Runs after every branch, including clicks on ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openRecommend(Context context, String type) {
        if (callback != null) {
            // reportExtra gets the recommend protocol first, and only when it is non-empty. Then
            // the dialog is closed and the activity finished.
            if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
                ((DayRewardDialog) callback).reportExtra(rewardBean.getRecommendProtocol());
            }
            ((DayRewardDialog) callback).closeDialog();
            ((DayRewardDialog) callback).finishActivity();
            // The report holds the module name, an entry chosen by isFinished(), the type passed
            // in and the recommended module name. Nothing is sent without a bean.
            if (rewardBean != null) {
                HashMap<String, Object> moduleMap = new HashMap<>();
                moduleMap.put(StringDecoder.decode(""), rewardBean.getModuleName());
                moduleMap.put(ErrorMessageBuilder.putAndNextKey("", moduleMap, StringDecoder.decode(""), ""), StringDecoder.decode(((DayRewardDialog) callback).isFinished() ? "" : ""));
                moduleMap.put(StringDecoder.decode(""), type);
                moduleMap.put(StringDecoder.decode(""), rewardBean.getRecommendModuleName());
                AdStatsReporter.getInstance(context)
                        .reportMap(StringDecoder.decode(""), moduleMap);
            }
        }
    }
}
