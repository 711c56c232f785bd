/*
 * Static helpers that report bidding outcomes to loaders. A losing loader gets biddingECPMLoss and
 * a shown loader gets biddingECPMWin, each only when that loader is in bidding mode.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public class AdLoaderLinker {
    private static final String TAG = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    public static void reportBiddingLoss(AdLoader loser, AdLoader winner) {
        StringDecoder.decode("");
        // A missing winner falls back to the loser itself, so biddingECPMLoss never receives null.
        // The loser must be non-null, since it is dereferenced below.
        if (winner == null) {
            winner = loser;
        }
        if (loser.isBiddingMode()) {
            loser.biddingECPMLoss(winner);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    static void reportAdShow(AdLoader instance, AdLoader other, AdLoader realWinner) {
        StringDecoder.decode("");

        // When realWinner is given, it replaces other as the opponent passed to biddingECPMWin.
        if (realWinner != null) {
            other = realWinner;
        }

        // Both branches read the source type, scene ad id and position id, but only the bidding
        // branch reports the win.
        if (instance.isBiddingMode()) {
            instance.biddingECPMWin(other);
            StringDecoder.decode("");
            instance.getSource().getSourceType();
            StringDecoder.decode("");
            instance.getSceneAdId();
            StringDecoder.decode("");
            instance.getPositionId();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            instance.getSource().getSourceType();
            StringDecoder.decode("");
            instance.getSceneAdId();
            StringDecoder.decode("");
            instance.getPositionId();
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {}
    }

}
