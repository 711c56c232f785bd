/*
 * A full-size error panel that inflates its layout into itself, loops a Lottie animation and
 * passes taps on the refresh button to a listener set through setOnRefreshListener. Every
 * constructor runs the same init, so views built from XML and from code get the same tree, while
 * show and hide only switch visibility.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadFailView  : FrameLayout {
    private var mBtnRefresh : TextView? = null
    /**
     * Read at click time, so a listener set after construction still gets taps; while it is null,
     * taps do nothing.
     */
    private var mOnRefreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    private fun init(){
        // Inflated with no parent, so the layout root's own params are dropped and the
        // MATCH_PARENT, centred params below are used instead.
        val view = LayoutInflater.from(context).inflate(R.layout.load_fail_view, null)
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        addView(view, params)

        mBtnRefresh = findViewById(R.id.btn_refresh)

        mBtnRefresh?.apply {
            setOnClickListener {
                mOnRefreshListener?.onRefresh()
            }
        }

        with(findViewById<LottieAnimationView>(R.id.la_refresh)) {
            // the animation is named by a hidden string: without its asset the view stays empty
            // (set before the animation, as a failed load is reported at once)
            setFailureListener { }
            setImageAssetsFolder(StringDecoder.decode(""))
            setAnimation(StringDecoder.decode(""))
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

    }

    interface OnRefreshListener{
        fun onRefresh()
    }

    fun setOnRefreshListener(listener: OnRefreshListener?){
        mOnRefreshListener = listener
    }

    fun show(){
        visibility = View.VISIBLE
    }

    fun hide(){
        // GONE rather than INVISIBLE, so the panel also gives up its space in the parent's layout.
        visibility = View.GONE
    }

}
