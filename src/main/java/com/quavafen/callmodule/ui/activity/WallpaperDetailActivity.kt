/*
 * Shows one wallpaper opened through the router and lets the user apply it. Its public fields
 * start at defaults and are overwritten from intent extras by the generated injector. For a static
 * wallpaper, initView loads sourceUrl into the image view with Glide and hides the loading view
 * once the bitmap arrives; dynamic wallpapers get no preview here. Tapping the set button builds a
 * ThemeData from the same fields and hands it to WallpaperSettingHelper, whose callback later
 * hides the loading view.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperSettingHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils2
import callshow.common.function.permission.notification.ViewVisibilityHelper
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {
    @JvmField
    @Autowired
    var isDynamicWallpaper: Boolean = false

    @JvmField
    @Autowired
    var id: Long = 0

    @JvmField
    @Autowired
    var title: String = StringDecoder.decode("")

    @JvmField
    @Autowired
    var sourceUrl: String = StringDecoder.decode("")

    @JvmField
    @Autowired
    var sourceUrlSmall: String = StringDecoder.decode("")

    /**
     * Lazy, so the helper is created and its callback registered only on the first tap of the set
     * button, which is the only place it is read. The callback switches to the main thread before
     * touching views. It shows the toast only when its flag is true, but hides the loading view in
     * both cases.
     */
    private val wallpaperSettingHelper: WallpaperSettingHelper by lazy {
        WallpaperSettingHelper().also { helper ->
            // 设置回调，在设置完成后给出提示
            helper.setCallback { mainThread ->
                ThreadUtils2.runOnMainThread {
                    if (mainThread) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                    // 隐藏进度条
                    ViewVisibilityHelper.gone(binding.loadingView)
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }

    override fun initView() {
        binding.apply {
            backButton.setOnClickListener { finish() }

            setButton.setOnClickListener {
                startSetWallpaper()
            }

            // 加载图片内容
            if (!isDynamicWallpaper) {
                loadingView.setMessage(StringDecoder.decode(""))
                // Glide.with(activity) ties the request to this activity's lifecycle.
                // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk.
                Glide.with(this@WallpaperDetailActivity)
                    .asBitmap()
                    .load(sourceUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            binding.apply {
                                imageView.setImageBitmap(bitmap)

                                // 隐藏进度条（加载完成）
                                loadingView.hide()
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                        }
                    })
            }
        }
    }

    override fun initData() {

    }

    private fun startSetWallpaper() {
        binding.apply {
            loadingView.setMessage(StringDecoder.decode(""))
            val context = this@WallpaperDetailActivity
            // The last argument is true for a static wallpaper and false for a dynamic one. The
            // ThemeData is built fresh from the current fields on each tap.
            wallpaperSettingHelper.requestPermissions(context, lifecycleScope, "", createNewThemeData(), !isDynamicWallpaper)
        }
    }

    /**
     * The numeric id becomes text, for example 42 becomes "42".
     */
    private fun createNewThemeData(): ThemeData {
        return ThemeData().apply {
            id = this@WallpaperDetailActivity.id.toString()
            isTheme = true
            title = this@WallpaperDetailActivity.title
            type = 2
            // A dynamic wallpaper puts sourceUrl in videoUrl and uses the small URL as its cover.
            // A static one uses sourceUrl as the cover and leaves videoUrl unset.
            if (isDynamicWallpaper) {
                videoUrl = sourceUrl
                // 使用缩略图作为动态壁纸背景
                detailCoverUrl = sourceUrlSmall
            } else {
                detailCoverUrl = sourceUrl
            }
        }
    }

}
