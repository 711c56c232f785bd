/*
 * Base for the guide dialogs, which gets its view binding from BindingDialog. It blocks cancelling
 * by the back key and by outside touches. It also stretches the window to fill the screen with no
 * padding, a transparent background and no dim, so each subclass layout draws its own shade.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.app.Activity
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.BindingDialog

/**
 * 新手引导基类
 */
internal abstract class NewPeopleDialog<V : ViewBinding>(val activity: Activity) :
    BindingDialog<V>(activity){

    /**
     * This blocking applies only to subclasses whose initView calls super.initView().
     */
    override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun setWindowSize() {
        // The attributes are reassigned to the window afterwards so the width and height changes
        // take effect.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes=params
        // Removing the decor padding lets the overlay reach the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0f)
    }

}
