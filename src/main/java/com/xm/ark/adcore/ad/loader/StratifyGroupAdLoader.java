package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * The group of a request that a pooled ad answers: its one loader is the cached loader, which is already loaded,
 * so loading only tells the listener (or, without a loader, fails); showing hands the cached ad to this request.
 */
public class StratifyGroupAdLoader extends StratifyGroup {

    private StratifyGroupAdLoader(StratifyConfig config, AdLoader cachedLoader) {
        super(config);
        this.firstLoader = cachedLoader;
    }

    public static StratifyGroup create(StratifyConfig config, AdLoader cachedLoader) {
        return new StratifyGroupAdLoader(config, cachedLoader);
    }

    @Override
    public void startLoad() {
        doLoad();
    }

    @Override
    protected void doLoad() {
        if (firstLoader != null) {
            startLoader(firstLoader);
        } else {
            ThreadUtils.runInUIThread(new AdLoadRunner(this));
        }
    }

    @Override
    protected void startLoader(AdLoader loader) {
        loadFinished = true;
        ThreadUtils.runInUIThread(new AdLoadedNotifier2(this));
    }

    @Override
    protected void onLoaderFailed(AdLoader target) {
        loadFinished = true;
        ThreadUtils.runInUIThread(new AdFailedNotifier2(this));
    }

    @Override
    public void showAd(Activity activity, int position) {
        if (firstLoader == null) {
            return;
        }
        AdLoader target = firstLoader.toEntity(context, worker, params, this.position, listener);
        target.setParentAdLoaderStratifyGroup(this);
        target.show(activity, position);
    }

    @Override
    public boolean canShow() {
        return firstLoader != null;
    }

    @Override
    public AdLoader obtainLoader(boolean withCache) {
        return firstLoader;
    }
}
