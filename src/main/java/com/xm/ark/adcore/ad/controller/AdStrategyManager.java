/*
 * Loads the automatic ad strategy and lets other code wait for the outcome. loadState moves from 0
 * (not loaded) to 1 (succeeded) or 2 (failed). requestStrategy or setSuccess sets it, then flushes
 * pendingCallbacks through the UI thread. addCallback queues callers that arrive while the state
 * is 0 and answers later ones at once. A separate atomic counter tallies algorithm-strategy
 * configs.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AdIdsData;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 广告策略
 **/
public class AdStrategyManager {

    private final AdAutoStrategyNetController netController;

    /**
     * Callers waiting for an outcome. Every access locks on this list, and it is emptied after
     * each notification.
     */
    private final List<ResultCallback<Boolean>> pendingCallbacks;

    /**
     * 0 means no outcome yet, 1 success and 2 failure. isLoaded and addCallback read it to choose
     * between waiting and answering at once.
     */
    private int loadState = 0;
    private final java.util.concurrent.atomic.AtomicLong algStrategyCount = new java.util.concurrent.atomic.AtomicLong();

    static {
        StringDecoder.decode("");
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, with no
     * explicit lock.
     */
    private static final class InstanceHolder {
        private static final AdStrategyManager instance = new AdStrategyManager();
    }

    public static AdStrategyManager getInstance() {
        return InstanceHolder.instance;
    }

    public AdStrategyManager() {
        netController = new AdAutoStrategyNetController(AdCoreManager.getAppContext());
        pendingCallbacks = new ArrayList<>();
    }

    public void requestStrategy(final ICommonRequestListener<AdIdsData> listener) {
        netController.requestAutoStrategy(new Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse>() {
            @Override
            public void onResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
                // The state is set before the listener and callbacks run. An addCallback made from
                // inside them is therefore answered at once instead of queued.
                loadState = 1;
                listener.onSuccess(AdIdsData.parseFromProtoBuf(response));
                notifyCallbacks(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFail(error.getMessage());
                // A failure records state 2 only when nothing was recorded yet. An earlier success
                // stays 1 after a later failed request, though the waiting callbacks still receive
                // false.
                if (0 == loadState) {
                    loadState = 2;
                }
                notifyCallbacks(false);
            }
        });
    }

    /** A position config came with the algorithm strategy on. */
    public void enableAlgStrategy() {
        algStrategyCount.incrementAndGet();
    }

    /** How many position configs came with the algorithm strategy; sent with the next config requests. */
    public long getOperationCount() {
        return algStrategyCount.get();
    }

    /** Records the strategy's answer as a success or a failure, as a finished request does. */
    public void setSuccess(boolean success) {
        loadState = success ? 1 : 2;
        notifyCallbacks(success);
    }

    public boolean isLoaded() {
        return 0!=loadState;
    }

    public void removeCallback(ResultCallback<Boolean> callback) {
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
    }

    public void addCallback(ResultCallback<Boolean> callback) {
        if (0 == loadState) {
            synchronized (pendingCallbacks) {
                StringDecoder.decode("");
                pendingCallbacks.add(callback);
            }
        } else {
            // 上次加载完成为成功、失败的状态
            callback.onResult(1 == loadState);
        }
    }

    /**
     * Each callback goes through ThreadUtils.runInUIThread, and the list is cleared afterwards, so
     * a queued callback is notified once per outcome. Example: two callbacks are queued and the
     * request fails; both get false on the UI thread and the list ends empty.
     */
    private void notifyCallbacks(boolean success) {
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size()>0){
                StringDecoder.decode("");
            }
            for (ResultCallback<Boolean> callback : pendingCallbacks) {
                final ResultCallback<Boolean> finalCallback = callback;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        finalCallback.onResult(success);
                    }
                });
            }
            pendingCallbacks.clear();
        }
    }

}
