/*
 * Base for tip dialogs that close on a touch outside them and also dismiss themselves when an
 * event arrives on the event bus.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus

/**
 * @see BaseFragmentDialog
 */
abstract class BaseFakeVirtualCallTipDialog<VB : ViewBinding> :
    BaseFragmentDialog<VB>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun initData() {
        // Observation is tied to viewLifecycleOwner, so it stops when the dialog's view is
        // destroyed. Any message, including null, makes DismissObserver dismiss the dialog while
        // allowing state loss.
        EventBus.observe(StringDecoder.decode(""), viewLifecycleOwner, DismissObserver(this))
    }

    override fun isCanceledOnTouchOutsize() = true

}
