package com.xm.ark.adcore.ad.view.style;

/** Renders a self-rendered interstitial ad: a native render shown in the interstitial view. */
public interface IInteractionAdRender extends INativeAdRender {
}
