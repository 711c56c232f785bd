/*
 * Deep-copies a Parcelable by writing it into a pooled Parcel, rewinding to position 0 and reading
 * it back, and recycles the Parcel on both the success and the throwing path.
 */
package com.quavafen.callmodule.util

import android.os.Parcel
import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
fun <T> copyParcelable(parcelable: Parcelable): T? {
    var parcel: Parcel? = null
    val copy: Parcelable? = try {
        parcel = Parcel.obtain()
        parcel.writeParcelable(parcelable, 0)
        parcel.setDataPosition(0)
        parcel.readParcelable(parcelable::class.java.classLoader)
    } catch (e: Throwable) {
        parcel?.recycle()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        throw e
    }
    parcel?.recycle()
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
    // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller uses
    // the result.
    return copy as T?
}
