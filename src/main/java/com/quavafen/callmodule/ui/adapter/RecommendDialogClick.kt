package com.quavafen.callmodule.ui.adapter

/** A recommended theme's picture or button was tapped: the dialog opens the theme in the middle. */
interface RecommendDialogClick {
    fun enter()
}
