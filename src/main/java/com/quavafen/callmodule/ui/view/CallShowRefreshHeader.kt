/*
 * Works as a pull-to-refresh header for SmartRefreshLayout, built from an inflated layout holding
 * a looping Lottie animation, a state label and a date label. The refresh layout drives it through
 * callbacks: onStateChanged swaps the state text, onStartAnimator plays the animation, and
 * onFinish writes a result text and records the time in SharedPreferences. The last refresh time
 * is read back in init and shown through setLastUpdateTime.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 功能描述: 来电秀刷新头部
 *
 */
class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Plays the looping refresh animation; onStartAnimator starts it and nothing in this class
     * stops it.
     */
    private val lottieAnimationView: LottieAnimationView
    private var mLastTime: Date? = null
    /**
     * Built in init from a decoded pattern and the device's default locale; formats the date
     * written into mDateTv.
     */
    private val mLastUpdateFormat: SimpleDateFormat
    /**
     * Preference key for the last refresh time; init appends the context's class name, so headers
     * hosted by different context classes keep separate timestamps while headers in the same class
     * share one.
     */
    protected var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    private val mDateTv: TextView
    /**
     * Declared nullable but assigned in init before any use, which is why init can apply !! to it.
     */
    private val mShared: SharedPreferences?
    private val mStateTv: TextView
    override fun getView(): View {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return this //真实的视图就是自己，不能返回null
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        val style = SpinnerStyle.Translate //指定为平移，不能null
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return style
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // 手指拖动下拉
        // isDragging true 手指拖动
        // isDragging false 释放拖动
        for (i in 0 until 10) {
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // 释放之后
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Called when refreshing begins; the infinite repeat count set in init keeps the animation
     * looping after this call.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // 刷新
        lottieAnimationView.playAnimation()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Shows a success or failure label and stores the current time under the per-context key; the
     * date label is not refreshed here, so the new time appears only after the next
     * setLastUpdateTime call or construction.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        //结束刷新
        if (success) {
            mStateTv.text = StringDecoder.decode("")
        } else {
            mStateTv.text = StringDecoder.decode("")
        }
        // 记录刷新时间
        if (mShared != null) {
            mShared.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        }
        for (i in 0 until 10) {
        }
        return 500 //延迟500毫秒之后再弹回
    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
        //正在水平拖动
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        //初始化，此时高度指定
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // None and PullDownToRefresh share one label; states not listed, such as RefreshFinish,
        // leave the label untouched, so the result text written by onFinish stays visible.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> mStateTv.text =
                StringDecoder.decode("")
            RefreshState.ReleaseToRefresh -> mStateTv.text =
                StringDecoder.decode("")
            RefreshState.Refreshing -> mStateTv.text =
                StringDecoder.decode("")
            else -> {}
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Colors passed in by the layout are ignored; the header keeps the styling from its own
     * layout.
     */
    override fun setPrimaryColors(vararg colors: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Updates the shown date and persists it, returning this so calls can be chained; the write is
     * skipped when isInEditMode is true, so previewing the view stores nothing.
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.text = mLastUpdateFormat.format(time)
        if (mShared != null && !isInEditMode) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return this
    }

    /**
     * Order matters: the views must be found before setLastUpdateTime touches mDateTv, and the
     * class-name suffix must be on the key before it is read from preferences.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)
        // the animation is named by a hidden string: without its asset the view stays empty
        lottieAnimationView.setFailureListener { }
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)
        mLastUpdateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
        // With no stored value the current time is used, and setLastUpdateTime immediately writes
        // it back, so the first construction both shows and saves the current time.
        setLastUpdateTime(Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
    }
}
