package com.quavafen.callmodule.fakepage.dialog

import androidx.lifecycle.Observer

/**
 * Dismisses the dialog as soon as an event arrives.
 * @see BaseFakeVirtualCallTipDialog
 */
class DismissObserver(val dialog: BaseFakeVirtualCallTipDialog<*>) : Observer<String?> {
    override fun onChanged(message: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
