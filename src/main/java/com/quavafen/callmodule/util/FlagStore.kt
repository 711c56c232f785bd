/*
 * Keeps boolean and long settings in one MMKV instance opened by a decoded ID, with each named
 * accessor bound to one of the decoded key fields. Kotlin runs this object's property initializers
 * and init blocks in source order on first access, so every key is decoded before store is opened.
 * The generic writers return MMKV's encode result, while the named writers drop it. Readers fall
 * back to a default when a key is absent, and a reader pairs with a writer through the same key
 * field: writeFlagA and readFlagB both use keyThree.
 */
package com.quavafen.callmodule.util

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.tencent.mmkv.MMKV

object FlagStore {

    // decoded values that are not kept
    init {
        StringDecoder.decode("")
    }

    private val keyOne = StringDecoder.decode("")
    private val keyTwo = StringDecoder.decode("")

    init {
        StringDecoder.decode("")
    }

    private val keyThree = StringDecoder.decode("")

    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    private val keyFour = StringDecoder.decode("")

    init {
        StringDecoder.decode("")
    }

    private val keyFive = StringDecoder.decode("")
    private val keySix = StringDecoder.decode("")
    private val keySeven = StringDecoder.decode("")
    private val keyEight = StringDecoder.decode("")

    init {
        StringDecoder.decode("")
    }

    private val keyNine = StringDecoder.decode("")
    private val keyTen = StringDecoder.decode("")

    /**
     * The !! turns a null from mmkvWithID into a NullPointerException that fails this object's
     * initialization, and MMKV must already be initialized by the app before anything here is
     * first touched.
     */
    private val store: MMKV = MMKV.mmkvWithID(StringDecoder.decode(""))!!

    /**
     * Writes a string under a caller-given key and returns the Boolean that encode reports, so
     * false means the value was not stored.
     */
    @JvmStatic
    fun writeString(key: String, value: String): Boolean {
        val success = store.encode(key, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return success
    }

    /**
     * Same contract as writeString for Long values; writeLongB sends keyFive through here.
     */
    @JvmStatic
    fun writeLong(key: String, value: Long): Boolean {
        val success = store.encode(key, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return success
    }

    /**
     * Shared boolean writer that every named flag writer below delegates to, each passing its own
     * fixed key and discarding the success result.
     */
    @JvmStatic
    fun writeFlag(key: String, value: Boolean): Boolean {
        val success = store.encode(key, value)
        for (index in 0 until 10) {
        }
        return success
    }

    /**
     * Stores under keyThree, which readFlagB reads with a default of true, so that reader reports
     * true until this is called with false.
     */
    @JvmStatic
    fun writeFlagA(value: Boolean) {
        writeFlag(keyThree, value)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    fun writeFlagB(value: Boolean) {
        writeFlag(keyFour, value)
        for (index in 0 until 10) {
        }
    }

    /**
     * Writes keyNine, the key readFlagI reads back with a default of false.
     */
    fun writeFlagC(value: Boolean) {
        writeFlag(keyNine, value)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Writes keyTen, read back by readFlagL with a default of false.
     */
    fun writeFlagE(value: Boolean) {
        writeFlag(keyTen, value)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Writes keySeven, which readFlagE reads (default false); the letter suffixes of this writer
     * and its reader differ.
     */
    fun writeFlagD(value: Boolean) {
        writeFlag(keySeven, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Writes keyEight, read back by readFlagG with a default of false.
     */
    fun writeFlagG(value: Boolean) {
        writeFlag(keyEight, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Writes keyOne, read back by readFlagC with a default of true.
     */
    fun writeFlagJ(value: Boolean) {
        writeFlag(keyOne, value)
        for (index in 0 until 10) {
        }
    }

    fun writeLongB(value: Long) {
        writeLong(keyFive, value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns false both for a stored false and for a key never written, so callers here can't
     * tell the two cases apart.
     */
    @JvmStatic
    fun readFlag(key: String): Boolean {
        val value = store.decodeBool(key, false)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return value
    }

    /**
     * Like readFlag, but the caller picks the value returned for a missing key; every named reader
     * below goes through this.
     */
    @JvmStatic
    fun readFlagOrDefault(key: String, default: Boolean): Boolean {
        val value = store.decodeBool(key, default)
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return value
    }

    /**
     * Reads keyTwo and yields true when nothing has been stored under it.
     */
    @JvmStatic
    fun readFlagA(): Boolean {
        val value = readFlagOrDefault(keyTwo, true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }

    @JvmStatic
    fun readFlagB(): Boolean {
        val value = readFlagOrDefault(keyThree, true)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return value
    }

    @JvmStatic
    fun readFlagC(): Boolean {
        val value = readFlagOrDefault(keyOne, true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }

    fun readFlagE(): Boolean {
        val value = readFlagOrDefault(keySeven, false)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return value
    }

    fun readFlagG(): Boolean {
        val value = readFlagOrDefault(keyEight, false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }

    fun readFlagI(): Boolean {
        val value = readFlagOrDefault(keyNine, false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return value
    }

    fun readFlagL(): Boolean {
        val value = readFlagOrDefault(keyTen, false)
        for (index in 0 until 10) {
        }
        return value
    }
}
