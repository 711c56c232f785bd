/*
 * A LaunchWidgetProvider that tags its launches with ShortcutType.WIDGET_1X1.
 */
package com.xm.widget

import callshow.common.function.shortcut.ShortcutType

class Widget1x1 : LaunchWidgetProvider(ShortcutType.WIDGET_1X1)
