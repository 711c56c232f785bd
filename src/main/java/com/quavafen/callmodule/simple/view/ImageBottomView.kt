/*
 * An image view with a normal state and a focus state, each backed by a drawable resource id or by
 * a path that Glide loads. Setting a normal resource or either path shows it at once, while
 * setting a focus resource only stores it. showNormalState and showFocusState then switch the
 * image, and they prefer the resource id over the path.
 */
package com.quavafen.callmodule.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.obraren.tool.image.glide.GlideApp

/**
 * 使用glide加载图片
 *
 */
class ImageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 0 means unset; the show methods use a resource only when its id is above 1.
     */
    private var normalRes: Int = 0
    private var focusRes: Int = 0

    /**
     * An empty string means no path is set.
     */
    private var normalPath: String = ""
    private var focusPath: String = ""

    init {
        init()
    }

    private fun init() {

    }

    /**
     * Decodes the image as a bitmap, scales it with fitCenter, caches the transformed result on
     * disk and cross-fades it into this view.
     */
    private fun loadImage(url :String){
        GlideApp.with(context)
            .asBitmap()
            .load(url)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(this)
    }

    fun showNormalState() {
        // Ids 0 and 1 fall through to the path. If neither is usable, the current image stays.
        if (normalRes != 0 && normalRes > 1) {
            setImageResource(normalRes)
        }else if (normalPath.isNotEmpty()){
            loadImage(normalPath)
        }
    }

    @SuppressLint("CheckResult")
    fun showFocusState() {
        if (focusRes != 0 && focusRes > 1) {
            setImageResource(focusRes)
        }else if (focusPath.isNotEmpty()){
            loadImage(focusPath)
        }

    }

    fun setFocusRes(endRes: Int) {
        this.focusRes = endRes
    }

    /**
     * Unlike setFocusRes(Int), this also displays the resource immediately.
     */
    fun setNormalRes(startRes: Int) {
        this.normalRes = startRes
        this.setImageResource(startRes)
    }

    @SuppressLint("CheckResult")
    fun setFocusRes(endRes: String) {
        focusPath = endRes
        loadImage(endRes)
    }

    @SuppressLint("CheckResult")
    fun setNormalRes(startRes: String) {
        normalPath = startRes
        loadImage(startRes)
    }

}
