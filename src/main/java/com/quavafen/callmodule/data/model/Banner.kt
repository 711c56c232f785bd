/*
 * Holds a banner's background value, type code, badge flag and title; every setter first stores
 * the value in its backing field and every getter returns that field, so the properties act as
 * plain independent storage.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

class Banner {
    var bg: Int = 0
        set(value) {
            field = value
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        get() {
            for(i in 0..9) {
            }
            return field
        }

    /**
     * Named codes for type; neither the setter nor the getter of type restricts it to these two
     * values.
     */
    companion object {
        const val WX_CALL = 0
        const val DYNAMIC_WALLPAPER = 1
    }

    //类型 0. 微信 1. 动态壁纸
    var type: Int = 0
        set(value) {
            field = value
            if(Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        }
        get() {
            if(67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Starts false until a caller sets it.
     */
    var badge: Boolean = false
        set(value) {
            field = value
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        get() {
            if(67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Defaults to the empty string and is stored exactly as given, with no trimming or validation.
     */
    var title: String = ""
        set(value) {
            field = value
            if(Build.VERSION.SDK_INT.toLong() > System.currentTimeMillis()) {
                println("i am a java")
            }
        }
        get() {
            if(67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

}
