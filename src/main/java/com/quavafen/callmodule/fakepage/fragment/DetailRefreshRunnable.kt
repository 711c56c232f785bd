package com.quavafen.callmodule.fakepage.fragment

import callshow.common.function.permission.notification.ViewVisibilityHelper

class DetailRefreshRunnable(private val fragment: BaseFakeVideoDetailFragment) : Runnable {

    override fun run() {
        fragment.refreshContent()
        fragment.coverImageView?.let {
            ViewVisibilityHelper.hideView(it)
        }
    }
}
