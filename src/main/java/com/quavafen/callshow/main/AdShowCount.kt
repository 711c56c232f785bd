/*
 * Parcelable pair of a daily ad-show count and a timestamp, which MainBackPressed saves as a
 * preference object and reads back to decide whether today's back-press ad has already been shown.
 */
package com.quavafen.callshow.main

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class AdShowCount(val todayCount: Int, private val lastTimed: Long) : Parcelable {

    /**
     * Writes the int before the long, and createFromParcel reads them in that same order, so any
     * new field must be added at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(todayCount)
        parcel.writeLong(lastTimed)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun describeContents(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdShowCount> {
        override fun createFromParcel(parcel: Parcel): AdShowCount {
            val readInt = parcel.readInt()
            val readLong = parcel.readLong()
            return AdShowCount(readInt, readLong)
        }

        override fun newArray(size: Int): Array<AdShowCount?> {
            // Only sizes the array, so every slot starts as null.
            return arrayOfNulls(size)
        }
    }

}
