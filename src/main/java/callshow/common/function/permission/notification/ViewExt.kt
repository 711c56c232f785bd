/*
 * Visibility shorthands for views; hide and gone both set GONE, while show and makeVisible set
 * VISIBLE.
 */
package callshow.common.function.permission.notification

import android.view.View

fun View.makeVisible() = ViewVisibilityHelper.visible(this)

fun View.show() = ViewVisibilityHelper.show(this)

fun View.hide() = ViewVisibilityHelper.hide(this)

fun View.gone() = ViewVisibilityHelper.gone(this)
