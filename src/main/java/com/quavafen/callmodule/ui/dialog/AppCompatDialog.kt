package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

@Suppress("UNCHECKED_CAST")
@Deprecated("Stop Use,exit for history class")
abstract class AppCompatDialog : androidx.appcompat.app.AppCompatDialog {

    private val activity: Activity
    private var mCancelClickListener: View.OnClickListener? = null
    private var mCloseClickListener: View.OnClickListener? = null
    private var mConfirmClickListener: View.OnClickListener? = null
    private var mDismissListener: DialogInterface.OnDismissListener? = null
    private var isAutoDismiss = true

    constructor(activity: Activity) : super(activity) {
        this.activity = activity
    }


    private fun initDefaultClick() {
        setOnDismissListener(mDismissListener)
    }

    /**
     * Set the cancel button click event
     * @param clickListener View.OnClickListener
     * @return this dialog
     */
    fun cancelClickCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCancelClickListener = clickListener
        return this
    }

    /**
     * Set the close button click event
     * @param clickListener View.OnClickListener
     * @return this dialog
     */
    fun closeBtnCallback(clickListener: View.OnClickListener): androidx.appcompat.app.AppCompatDialog {
        mCloseClickListener = clickListener
        return this
    }

    /**
     * Set the confirm button click event
     * @param clickListener View.OnClickListener
     * @return this dialog
     */
    fun confirmClickCallback(clickListener: View.OnClickListener): AppCompatDialog {
        mConfirmClickListener = clickListener
        return this
    }

    /**
     * Set the hidden event
     * @param listener DialogInterface.OnDismissListener
     * @return this dialog
     */
    fun dismissCallback(listener: DialogInterface.OnDismissListener): androidx.appcompat.app.AppCompatDialog {
        mDismissListener = listener
        return this
    }

    /**
     * Provide layout
     */
    abstract val layout: Int

    /**
     * Initialize views and view types
     * @param view View
     */
    abstract fun init(view: View)

    fun hideDialog() {
        if (isShowing && !activity.isDestroyed && !activity.isFinishing) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layout != 0) {
            val view = LayoutInflater.from(context).inflate(layout, null)
            setContentView(view)
            setWindowSize()
            init(view)
            initDefaultClick()
        }
    }

    /**
     * Set Auto dismiss
     * @param value Boolean
     * @return this dialog
     */
    fun setAutoDissmiss(value: Boolean): androidx.appcompat.app.AppCompatDialog {
        isAutoDismiss = value
        return this
    }

    /**
     * Set the background color
     * @param color Int
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    /**
     * Set window size
     */
    open fun setWindowSize() {
        val window = window
        if (dialogAnimation > 0 && null != window) {
            window.setWindowAnimations(dialogAnimation)
        }
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = dialogWidth
        lp?.height = dialogHeight
        lp?.gravity = dialogGravity
        lp?.y = distanceY
        window?.attributes = lp
    }

    fun showDialog() {
        if (!isShowing && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }

    /**
     * 获取动画
     * @return Int
     */
    open val dialogAnimation: Int
        get() = 0

    /**
     * The default width is -1
     * @return Int
     */
    open val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Default height is -2
     * @return Int
     */
    open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * getGravity
     * @return Int
     */
    open val dialogGravity: Int
        get() = Gravity.CENTER

    /**
     * 距离Y
     * @return Int
     */
    open val distanceY: Int
        get() = 0

}
