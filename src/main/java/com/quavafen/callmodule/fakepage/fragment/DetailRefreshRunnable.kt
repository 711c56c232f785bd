/*
 * Runnable that asks a video detail fragment to refresh its content, then hides its cover image
 * view if one is returned.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.function.permission.notification.ViewVisibilityHelper

class DetailRefreshRunnable(private val fragment: BaseFakeVideoDetailFragment<*>) : Runnable {

    override fun run() {
        fragment.refreshContent()
        fragment.getCoverImageView()?.let {
            ViewVisibilityHelper.hideView(it)
        }
    }
}
