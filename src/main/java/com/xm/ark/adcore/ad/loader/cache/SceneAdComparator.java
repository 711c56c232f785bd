/*
 * Orders cached entries for one request so the best match comes first. An entry whose loader's
 * scene ad id equals sceneAdId comes first. Next come entries whose ad position id equals adPosId,
 * then the rest. Cache time breaks ties within each level, earlier first. compare never returns 0.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

public final class SceneAdComparator implements Comparator {

    public final String sceneAdId;
    public final String adPosId;

    public SceneAdComparator(String sceneAdId, String adPosId) {
        this.sceneAdId = sceneAdId;
        this.adPosId = adPosId;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String sceneAdId = this.sceneAdId;
        String adPosId = this.adPosId;
        CachedAdEntry entry1 = (CachedAdEntry) o1;
        CachedAdEntry entry2 = (CachedAdEntry) o2;

        // The scene ad id is called without a null check, while a null ad position id simply
        // counts as no match.
        boolean match1 = entry1.loader.getSceneAdId().equals(sceneAdId);
        boolean match2 = entry2.loader.getSceneAdId().equals(sceneAdId);
        boolean posMatch1 = false;
        boolean posMatch2 = false;
        if (entry1.loader.getAdPosId() != null) {
            posMatch1 = entry1.loader.getAdPosId().equals(adPosId);
        }
        if (entry2.loader.getAdPosId() != null) {
            posMatch2 = entry2.loader.getAdPosId().equals(adPosId);
        }

        // Example: A matches the scene and was cached at 200, while B matches only the position
        // and was cached at 100; A still sorts first because the scene match outranks age.
        boolean edge = true;
        if (match1 && match2) {
            edge = entry1.getCacheTime() < entry2.getCacheTime();
        } else if (match1 && !match2) {
            edge = true;
        } else if (!match1 && match2) {
            edge = false;
        } else {
            //mid term level
            if (posMatch1 && posMatch2) {
                edge = entry1.getCacheTime() < entry2.getCacheTime();
            } else if (posMatch1 && !posMatch2) {
                edge = true;
            } else if (!posMatch1 && posMatch2) {
                edge = false;
            } else {
                //facing low level
                edge = entry1.getCacheTime() < entry2.getCacheTime();
            }
        }
        // Equal cache times give 1, so two different entries never compare as equal.
        return edge ? -1 : 1;
    }
}
