/*
 * Posted as a Runnable to report a successful load for a BiddingAdLoaderStratifyGroup. It first
 * writes the taken loader's source type, priority, weight, cache mode and position id to the
 * worker's debug log, then calls the group's listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 广告加载成功，回调
 */
public final class AdLoadedNotifier implements Runnable {
    /**
     * 当前链条
     */
    public final BiddingAdLoaderStratifyGroup holder;

    public AdLoadedNotifier(BiddingAdLoaderStratifyGroup group) {
        this.holder = group;
    }

    @Override
    public final void run() {
        if (holder.worker != null) {
            AdLoader loader = holder.takeLoader();

            if (loader != null) {
                holder.worker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
                holder.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
                holder.worker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
                holder.worker.appendDebugMessage(StringDecoder.decode("") + holder.worker.isCacheMode());
                holder.worker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
            }

        }
        // onAdLoaded is called whenever a listener is set, even if takeLoader returns null.
        if (holder.listener != null) {
            AdLoader loader = holder.takeLoader();

            if (loader != null) {
                loader.getPositionId();
            }

            StringDecoder.decode("");
            StringDecoder.decode("");


            holder.listener.onAdLoaded();
        }
    }
}
