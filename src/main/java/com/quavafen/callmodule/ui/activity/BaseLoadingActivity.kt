/*
 * Base activity that manages one loading dialog through a shared field. Each show call hides any
 * dialog still visible, then creates and shows a fresh one. Dismissal runs in a coroutine after a
 * 100 ms delay, and an identity check keeps a later dialog from being dropped.
 */
package com.quavafen.callmodule.ui.activity

import androidx.viewbinding.ViewBinding

import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.LoadingDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/**
 * Act基类，封装loading弹窗等公用方法
 */
abstract class BaseLoadingActivity<VB: ViewBinding>(val layout: Int) : SimpleActivity<VB>(layout) {

    /**
     * Holds the most recently shown dialog. It is null before the first show and after a delayed
     * dismiss clears it.
     */
    private var loadingDialog: LoadingDialog? = null

    open fun showLoading() {
        // Delegates with an empty title and passes false in the same position that the
        // two-argument overload fills from showBackground.
        showLoading("")
    }

    open fun showLoading(title: String) {
        // A dialog still on screen is hidden before the field is overwritten, so the old one is
        // not left visible without a reference.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog?.hideDialog()

        }
        loadingDialog = LoadingDialog(this, title, false)
        loadingDialog?.showDialog()
    }

    open fun showLoading(title: String, showBackground: Boolean) {
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog?.hideDialog()

        }
        loadingDialog = LoadingDialog(this, title, showBackground)
        loadingDialog?.showDialog()
    }

    open fun dismissLoading() {
        // Captures the dialog before the delay. If showLoading replaces it within the 100 ms, only
        // this old dialog is hidden and the field keeps the new one.
        val dialog = loadingDialog
        launch {
            delay(100L)
            dialog?.let {
                if (it.isShowing()) {
                    it.hideDialog()
                    if (loadingDialog === it) loadingDialog = null
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

}
