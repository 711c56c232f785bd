/*
 * Provides a base DialogFragment that shows a view-binding layout centered, full width and not
 * cancelable. Subclasses assign binding in initBinding, which onCreateView calls before returning
 * binding.root, and they set up their views in init, called from onViewCreated. onCreate applies
 * the dialog_center style, and onStart sizes the window before the dialog appears. show adds the
 * fragment through a given FragmentManager, and lifecycle callbacks also report to the Sensors
 * Data tracking helpers.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {
    lateinit var binding: V

    override fun dismiss() {
        // Skips dismissal when the fragment has no activity; otherwise it dismisses without
        // failing if state was already saved.
        if (activity == null) return
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come first because the returned binding.root depends on binding being assigned
        // here.
        initBinding(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)


    override fun onStart() {
        // Attributes change before super.onStart shows the dialog, so it appears at full width and
        // wrapped height. isCancelable here is the fragment's property, since Window has none, so
        // back presses and outside touches cannot dismiss it.
        dialog?.window?.apply {
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                setAttributes(this)
            }
            isCancelable = false
            isCancelable = false

        }
        super.onStart()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    abstract fun init(view: View)

    /**
     * 背景色
     * @param color Int
     */
    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }


    /**
     * setDimAmount
     * @param dimAmount Float
     */
    open fun setDimAmount(dimAmount: Float) {
        // Throws if the dialog has not been created yet.
        val window = this.dialog!!.window ?: return
        window.setDimAmount(dimAmount)
    }

    open fun setSize(width: Int, height: Int) {
        val window = this.dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager fails at once with a NullPointerException carrying an empty message.
        if (fragmentManager == null) throw NullPointerException("")
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(this, javaClass::getSimpleName.toString())
        // Allowing state loss lets the add go through after the host saved its state.
        fragmentTransaction.commitAllowingStateLoss()
    }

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
