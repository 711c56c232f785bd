/*
 * A LaunchWidgetProvider that tags its launches with ShortcutType.WIDGET_FUNCTION.
 */
package com.xm.widget

import callshow.common.function.shortcut.ShortcutType

class WidgetFunction : LaunchWidgetProvider(ShortcutType.WIDGET_FUNCTION)
