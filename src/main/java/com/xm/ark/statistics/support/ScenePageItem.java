/*
 * Member-less interface for the per-page items that getPageItem returns.
 */
package com.xm.ark.statistics.support;

public interface ScenePageItem {
}
