package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The day's reward progress: how much of the day's total reward has been earned. */
public class DayRewardProgressBar extends ProgressBar {

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(int totalAward, int todayAward) {
        setMax(totalAward);
        setProgress(todayAward);
    }

    public void setAwardProgress(int totalAward, int todayAward) {
        setProgress(totalAward, todayAward);
    }
}
