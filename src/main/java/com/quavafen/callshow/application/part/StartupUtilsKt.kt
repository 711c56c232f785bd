/*
 * Exposes a constant zero as a Java static field and decodes a fixed string once when the object
 * initializes.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object StartupUtils {
    @JvmField
    val ZERO: Int = 0

    init {
        StringDecoder.decode("HwE=")
    }

    @JvmStatic
    fun checkStartup() {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
