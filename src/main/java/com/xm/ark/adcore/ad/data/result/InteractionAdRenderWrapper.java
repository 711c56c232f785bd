/*
 * Adds no behavior of its own. It accepts only an IInteractionAdRender and forwards every call
 * through NativeAdRenderWrapper, while also counting as an IInteractionAdRender.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/** The interstitial form of {@link NativeAdRenderWrapper}. */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
    }
}
