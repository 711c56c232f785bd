/*
 * Configures Glide for the whole app: the default request options pick a decode format by device
 * memory class and disallow hardware bitmaps, and the memory cache is sized to two screens of
 * images. Manifest parsing is turned off.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callshow.StringDecoder

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, glideBuilder: GlideBuilder) {
        // 设置glide
        val requestOptions = RequestOptions()
        // A null result from the service lookup throws NullPointerException; otherwise the result
        // is cast to ActivityManager.
        val systemService = context.getSystemService(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))
        val activityManager = systemService as ActivityManager
        // Low-RAM devices decode to RGB_565, which uses two bytes per pixel instead of four and
        // has no alpha; the return value is discarded, hence the CheckResult suppression.
        requestOptions.format(
            if (activityManager.isLowRamDevice) DecodeFormat.PREFER_RGB_565
            else DecodeFormat.PREFER_ARGB_8888
        ).disallowHardwareConfig()
        glideBuilder.setDefaultRequestOptions(requestOptions)

        // 设置内存缓存
        val builder = MemorySizeCalculator.Builder(context)
        builder.setMemoryCacheScreens(2.0f)
        val calculator: MemorySizeCalculator = builder.build()
        val cacheSize: Int = calculator.memoryCacheSize
        glideBuilder.setMemoryCache(LruResourceCache(cacheSize.toLong()));
    }

    /**
     * Glide therefore does not scan the manifest for module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
