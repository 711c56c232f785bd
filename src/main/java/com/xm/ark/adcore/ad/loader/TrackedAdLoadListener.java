/*
 * Ties one slot of a HighEcpmPoolLoader to an ad load: on success or failure alike, it calls the
 * loader's static unmarkFilled and then onSlotDone with its slot key.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;

class TrackedAdLoadListener extends AdLoadListener {
    final HighEcpmPoolLoader tracker;
    final String placementId;

    /**
     * Key that both callbacks pass to the loader; it selects which slot is unmarked and finished.
     */
    final String slotKey;

    TrackedAdLoadListener(HighEcpmPoolLoader tracker, String placementId, String slotKey) {
        this.tracker = tracker;
        this.placementId = placementId;
        this.slotKey = slotKey;
    }

    @Override
    public void onAdFailed(String errorId) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Same calls in the same order as onAdLoaded; errorId is not passed on, so the loader gets
        // no failure reason here.
        HighEcpmPoolLoader.unmarkFilled(tracker, slotKey);
        HighEcpmPoolLoader.onSlotDone(tracker, slotKey);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onAdLoaded() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        HighEcpmPoolLoader.unmarkFilled(tracker, slotKey);
        HighEcpmPoolLoader.onSlotDone(tracker, slotKey);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
