/*
 * Builds a title bar by inflating view_common_action into this FrameLayout and keeping references
 * to its back icon, title text and right-hand action text. Every constructor runs init, so all
 * three references are set before any setter can be called. Callers then style these views or
 * attach listeners through setters, and several setters return this so calls can be chained.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R

/**
 * 自定义titleBar
 */
class CommonActionBar : FrameLayout {
    private lateinit var mBackButton: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mActionRight: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @SuppressLint("InflateParams")
    private fun init() {
        // With a null root the layout's own root layout parameters are dropped, and addView then
        // gives it FrameLayout's default parameters.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(rootView)
        // The lookups must come after addView, since findViewById only searches this view's own
        // children.
        mBackButton = findViewById(R.id.iv_back)
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }

    fun getBackButton(): ImageView {
        return mBackButton
    }

    /**
     * Only replaces the stored reference: the given view is not added to the layout, and later
     * back-button setters act on it instead of the inflated icon.
     */
    fun setBackButton(backButton: ImageView) {
        this.mBackButton = backButton
    }

    fun setTextColor(color: Int) {
        mTitle.setTextColor(color)
    }

    fun getTitle(): TextView {
        return mTitle
    }

    /**
     * Like setBackButton, this keeps the inflated title on screen while setTitle(String) and
     * setTextColor go to the new view.
     */
    fun setTitle(title: TextView) {
        this.mTitle = title
    }

    fun setBackButtonImg(resourceId: Int) {
        mBackButton.setImageResource(resourceId)
    }

    fun setBackButtonOnClickListener(onClickListener: OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
    }

    fun setTitle(title: String?): CommonActionBar {
        mTitle.text = title
        return this
    }

    fun getString(resId: Int): String = context.getString(resId)

    fun setRightBtnText(text: String): CommonActionBar {
        mActionRight.text = text
        return this
    }

    fun setOnLeftIvClickListener(listener: () -> Unit): CommonActionBar {
        // The View argument is dropped when calling the lambda, and this replaces any listener set
        // through setBackButtonOnClickListener.
        mBackButton.setOnClickListener { listener() }
        return this
    }

    fun setOnRightTvClickListener(listener: () -> Unit): CommonActionBar {
        mActionRight.setOnClickListener { listener() }
        return this
    }

    fun setActionName(actionName : String) {
        mActionRight.text = actionName
    }

    fun setActionVisible(visible : Boolean) {
        // GONE rather than INVISIBLE, so a hidden action takes no space in the layout.
        mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Passing null removes the current listener.
     */
    fun setActionButtonOnClickListener(onClickListener: OnClickListener?) {
        mActionRight.setOnClickListener(onClickListener)
    }

    fun setActionBg(resId : Int) {
        mActionRight.setBackgroundResource(resId)
    }

    fun setActionColor(color : Int) {
        mActionRight.setTextColor(color)
    }
}
