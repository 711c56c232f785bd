/*
 * Abstract ViewPager page-change listener for scene ad statistics. Subclasses supply the page item
 * for a position and the current scene ad path. Only page selection does any work: it looks up
 * both values for the newly selected page, while the scroll callbacks stay empty.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ScenePageItem scenePageItem = getPageItem(position);
        SceneAdPath sceneAdPath = getSceneAdPath();
        if (scenePageItem != null) {
            throw null;
        }
        new SceneAdPath(sceneAdPath);
        throw null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called from onPageSelected with the selected index. It may return null, and onPageSelected
     * branches on that.
     */
    public abstract ScenePageItem getPageItem(int position);

    /**
     * Read once on each page selection, before the path is copied with the SceneAdPath copy
     * constructor.
     */
    public abstract SceneAdPath getSceneAdPath();
}
