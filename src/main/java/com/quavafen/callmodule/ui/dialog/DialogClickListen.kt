package com.quavafen.callmodule.ui.dialog

/** The recommend dialog's "another batch": its opener loads new themes for it. */
interface DialogClickListen {
    fun reload()
}
