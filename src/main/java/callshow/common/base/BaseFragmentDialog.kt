/*
 * Hosts a view-binding layout in a dialog. onCreateView inflates it through getBinding and keeps
 * it in binding. onViewCreated then runs initView before initData. onStart, once the dialog has a
 * window, applies the outside-touch rule, a transparent background, the getPadding insets, full
 * width and getGravity.
 */
package callshow.common.base

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * 弹窗基类：以 getBinding 创建的视图为内容，视图创建后依次调用 initView、initData；窗口按 getPadding 留边
 */
abstract class BaseFragmentDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun getBinding(inflate: LayoutInflater, group: ViewGroup?): VB

    /**
     * Insets put on the window's decor view; the empty default leaves no margin.
     */
    open fun getPadding(): Rect = Rect()

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun getGravity(): Int = Gravity.CENTER

    /** Sets how the dialog may be closed; by default as [isCanceledOnTouchOutsize] says. */
    open fun notCanceledOnTouchOutsize() {
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize())
    }

    /** Whether a touch outside the window closes the dialog. */
    open fun isCanceledOnTouchOutsize(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before initView runs, so subclasses may use binding there.
        binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    override fun onStart() {
        super.onStart()
        notCanceledOnTouchOutsize()
        // With no dialog window, none of the window settings below apply.
        val window = dialog?.window ?: return
        val padding = getPadding()
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(getGravity())
    }
}
