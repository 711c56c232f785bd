package com.quavafen.callmodule.ui.view

import android.content.Context
import android.widget.PopupWindow

/** The popup window that the guide popups are built on. */
open class RelativePopupWindow(context: Context) : PopupWindow(context)
