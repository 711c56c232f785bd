/*
 * Stamps loaders of one source type with a shared target position id and a per-instance random
 * sequence id. tagLoader remembers the position id of the first matching loader it sees and copies
 * it, with the sequence id, onto each matching loader. tagLoaderChain walks a group's linked
 * loaders from firstLoader and applies the same stamp, using whatever position id tagLoader has
 * recorded so far, which is null before any match.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.SceneUtil;

import unnamed.ErrorMessageBuilder;

public class CsjSequenceTagger {
    private String positionId = null;
    /**
     * Drawn once per instance, so every loader stamped by one tagger shares the same sequence id.
     */
    private int seqId = SceneUtil.newRandomIdInt();
    /**
     * The tag argument is not stored.
     */
    public CsjSequenceTagger(String tag) {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    protected void tagLoader(AdLoader loader) {
        if (StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            // The first matching loader fixes positionId; later matches reuse it rather than
            // replace it.
            if (positionId == null) {
                positionId = loader.getPositionId();
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            loader.targetCSJPrimeId = positionId;
            loader.randomCsjSeqId   = seqId;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    protected void tagLoaderChain(StratifyGroup stratifyGroup, String prefix) {
        ErrorMessageBuilder.log("",
                "",
                "");
        AdLoader loader = stratifyGroup != null ? stratifyGroup.firstLoader : null;
        while (loader != null) {
            // A loader with no source counts as non-matching and is skipped.
            String sourceType = loader.getSource() != null ? loader.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(sourceType)) {
                loader.targetCSJPrimeId = positionId;
                loader.randomCsjSeqId = seqId;
            }

            loader = loader.getNextLoader();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
