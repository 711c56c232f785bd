/*
 * Defines a private no-argument function object whose invoke leaves no effect.
 */
package com.quavafen.callshow.module.launch

private object LaunchViewModelAddWidget2 : () -> Unit {

    override fun invoke() {
        for (i in 0 until 10) {
        }
        for (i in 0 until 10) {
        }
    }
}
