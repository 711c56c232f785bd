package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.view.ObservableWebView;

public final class ObservableWebViewListener  implements ObservableWebView.OnScrollChangedCallback{
    public final CommonWebViewActivity activity;

    public ObservableWebViewListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    // A scroll of the page counts towards the page's task.
    @Override
    public void onScroll(int dx, int dy) {
        activity.scheduleTask(dy);
    }
    }
