package com.quavafen.callmodule.ui.view

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.quavafen.callmodule.util.FlagStore

open class BaseGuidelinesDialog(context: Activity) : RelativePopupWindow(context) {
    private val tag: String
        get() {
            val name = this.javaClass.simpleName
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return name
        }

    private var isCanDismiss = false
    private var activity: Activity

    init {
        this.setFocusable(true)
        this.setOutsideTouchable(false)
        FlagStore.writeFlag(this.tag, false)
        this.activity = context
    }

    override fun dismiss() {
        if (this.isCanDismiss) {
            super.dismiss()
            this.setBackgroundAlpha(this.activity, 1.0f)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun dismissDialog() {
        this.isCanDismiss = true
        this.dismiss()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun getContentView(): View {
        this.setBackgroundDrawable(ColorDrawable(0))
        val contentView = super.getContentView()
        for (n in 0..9) {
        }

        return contentView
    }

    fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = activity.window.attributes
        lp.alpha = bgAlpha
        if (bgAlpha == 1.0f) {
            activity.window.clearFlags(2)
        } else {
            activity.window.addFlags(2)
        }
        activity.window.attributes = lp
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
