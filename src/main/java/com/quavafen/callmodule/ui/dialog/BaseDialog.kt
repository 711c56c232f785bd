/*
 * Provides an abstract DialogFragment base whose subclasses supply a layout id and an init hook,
 * and receive clicks as view ids. The host FragmentActivity is held through a WeakReference set by
 * the one-argument constructor. show(tag) adds the fragment through that activity's fragment
 * manager, and dismiss clears the reference before dismissing with state loss allowed.
 * onCreateView inflates layoutId with no title, then onViewCreated runs init, and views registered
 * with setOnClickListener(id) send their clicks to onClick(id). Lifecycle and click callbacks also
 * report to the Sensors Data tracking helpers.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import java.lang.ref.WeakReference


@Deprecated("Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {

    /**
     * Stays null when built with the no-argument constructor; show(tag) dereferences it, so that
     * path needs the activity constructor.
     */
    private var mActivity: WeakReference<FragmentActivity?>? = null
    private var mOnActionListener: OnActionListener? = null

    interface OnActionListener {
        /**
         * onPositive
         */
        fun onPositive()

        /**
         * onNegative
         */
        fun onNegative()
    }

    constructor()

    constructor(activity: FragmentActivity?) {
        mActivity = WeakReference(activity)
    }

    override fun dismiss() {
        // Clearing the reference makes hostActivity return null afterwards, and a later show(tag)
        // on this instance adds nothing.
        if (null != mActivity) {
            mActivity!!.clear()
        }
        dismissAllowingStateLoss()
    }



    /**
     * get view
     * @param id Int
     * @return T
     */
    fun <T : View?> findViewById(@IdRes id: Int): T? {
        // Before the view exists, or after it is destroyed, this returns null instead of letting
        // requireView throw.
        return if (view == null) null else requireView().findViewById(id)
    }


    /** The activity the dialog was made for. */
    val hostActivity: FragmentActivity?
        get() = mActivity?.get()

    fun getCustomTag(): String {
        // Uses the runtime subclass name, so a subclass named ConfirmDialog gets the tag
        // "ConfirmDialog".
        return javaClass.simpleName
    }

    /**
     * abstract getLayoutId
     * @return Int
     */
    abstract val layoutId: Int

    /**
     * abstract init
     * @param view View?
     */
    abstract fun init(view: View?)

    /**
     * onCreateView
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View?
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Has to run before content is added, since a window feature cannot be requested after the
        // content is set.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With only a root given, LayoutInflater attaches the layout when container is non-null
        // and then returns container rather than the layout's own root.
        return inflater.inflate(layoutId, container)
    }

    /**
     * onViewCreated
     * @param view View
     * @param savedInstanceState Bundle?
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subclass init runs before the tracking helper records the created view.
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * onClick
     * @param id Int
     */
    abstract fun onClick(@IdRes id: Int)
    /**
     * onClick
     * @param v View
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // The subclass handles the click by id first, and the view is reported to click tracking
        // afterwards.
        onClick(v.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 背景色
     * @param color Int
     */
    fun setBackgroundColor(@ColorInt color: Int) {
        // Throws if called before the dialog exists; a null window only skips the change.
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }


    /**
     * setDimAmount
     * @param dimAmount Float
     */
    fun setDimAmount(dimAmount: Float) {
        // Unlike setBackgroundColor, this returns quietly when the dialog has not been created.
        if (this.dialog == null) {
            return
        }
        val window = this.dialog!!.window ?: return
        window.setDimAmount(dimAmount)
    }

    /**
     * The stored listener is only reachable by subclasses through this getter and the setter
     * below.
     */
    protected fun getMOnActionListener(): OnActionListener? {
        return this.mOnActionListener
    }

    protected fun setMOnActionListener(mOnActionListener: OnActionListener?) {
        this.mOnActionListener = mOnActionListener
    }

    fun setOnActionListener(listener: OnActionListener?) {
        this.setMOnActionListener(listener)
    }

    /**
     * setOnClickListener
     * @param id Int
     */
    fun setOnClickListener(@IdRes id: Int) {
        // Needs the view to exist, so call it from init or later; an id not found in the layout is
        // ignored.
        val view = findViewById<View>(id) ?: return
        view.setOnClickListener(this)
    }

    /**
     * Takes pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants, as Window.setLayout does,
     * and does nothing before the dialog exists.
     */
    fun setSize(width: Int, height: Int) {
        if (this.dialog == null) {
            return
        }
        val window = this.dialog!!.window ?: return
        window.setLayout(width, height)
    }

    /**
     * show
     * @param tag String?
     */
    fun show(tag: String?) {
        // Does nothing once the activity has been collected or cleared by dismiss.
        if (mActivity!!.get() != null) {
            val fragmentTransaction = mActivity!!.get()!!.supportFragmentManager
                .beginTransaction()
            fragmentTransaction.add(this, tag)
            // Allowing state loss lets the add go through even after the activity saved its state,
            // at the cost of losing it on restore.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Each tracked lifecycle override calls super first and then reports the event to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


}
