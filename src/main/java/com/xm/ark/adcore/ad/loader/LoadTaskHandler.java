/*
 * Loading controller for a bidding stratify group that works by reading and setting the owner
 * group's fields. Each path ends by scheduling a load when the group sorts by eCPM, or by posting
 * a dispatch otherwise. The paths differ in fromCache: release clears it, while the task from
 * createTask sets it from whether a best or highest succeeded loader exists.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

class LoadTaskHandler implements AdLoadingController {

    private final BiddingAdLoaderStratifyGroup owner;

    public LoadTaskHandler(BiddingAdLoaderStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public boolean isReady() {
        // With a parent group, loading is handed to it; without one, the owner is marked as
        // missing its current loader and as data-ready.
        if (owner.parentGroup != null) {
            owner.parentGroup.startLoad();
        } else {
            owner.currentLoaderMissing = true;
            owner.dataReady = true;
        }
        // Once the group has finished loading, release runs and false is returned; true means
        // loading goes on.
        if (owner.isLoadFinished()) {
            release();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public void cancel() {
        // Runs only if loading has not started and not every loader is ready; setting started
        // first makes a repeat call do nothing.
        if (!owner.started && !owner.allLoadersReady()) {
            owner.started = true;
            String tag = owner.debugTag;
            String info = owner.logText;
            StringDecoder.decode("");
            owner.scheduleLoad();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void start() {
        // Marking the group started keeps a later cancel from scheduling another load.
        owner.started = true;
        release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Runnable createTask() {
        Runnable task = () -> {
            // The task marks bidding as skipped, then records in fromCache whether a usable loader
            // was already found.
            owner.skipBidding = true;
            StringDecoder.decode("");
            long startTime = owner.startTime;
            if (owner.sortByEcpm) {
                boolean hasBestLoader = owner.findHighestSucceedLoader() != null;
                owner.fromCache = hasBestLoader;
                owner.scheduleLoad();
            } else {
                owner.fromCache = owner.hasBestLoader();
                owner.postDispatch();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return task;
    }

    @Override
    public void release() {
        // fromCache is cleared before dispatching, unlike in the task path.
        owner.fromCache = false;
        if (owner.sortByEcpm) {
            owner.scheduleLoad();
        } else {
            owner.postDispatch();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
