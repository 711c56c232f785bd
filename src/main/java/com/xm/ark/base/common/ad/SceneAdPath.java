package com.xm.ark.base.common.ad;

/**
 * Where an ad scene was entered from.
 */
public class SceneAdPath {
}
