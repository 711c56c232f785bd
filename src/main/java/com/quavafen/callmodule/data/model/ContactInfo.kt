/*
 * Parcelable contact record; only state has a default, so every other field must be supplied.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code.
 */
@Parcelize
/**
 * name:  昵称
 * phone-num: 手机号
 */
data class ContactInfo (
    var contactId: String,
    var name: String, // 用户名
    var phoneNum: String, // 电话号码
    var theme: String,
    val state: Int = 0,
    var select: Boolean, // 选中
    val tag: String,
    val ringtone: String
) : Parcelable
