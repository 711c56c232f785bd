/*
 * A LaunchWidgetProvider that tags its launches with ShortcutType.WIDGET_CALL.
 */
package com.xm.widget

import callshow.common.function.shortcut.ShortcutType

class WidgetCall : LaunchWidgetProvider(ShortcutType.WIDGET_CALL)
