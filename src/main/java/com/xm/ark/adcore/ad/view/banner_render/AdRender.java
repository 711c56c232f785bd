/*
 * Contract for putting a native ad's content into a view.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface AdRender {

    void render(NativeAd<?> ad);
}
