/*
 * Displays a mixed list of theme rows and ad rows backed by one ThemeData list, where an item
 * counts as an ad when its advertisement field is non-null (view type 6) and as a theme otherwise
 * (view type 5). setData replaces the whole list, addData appends to it, and addAdData and
 * removeAdData put in or take out a single ad at the fixed index AD_POSITION. onCreateViewHolder
 * picks a binding from the view type. onBindViewHolder either loads a theme cover with Glide and
 * wires the click listener, or shows the item's own AdWorker into the ad container. Ads are shown
 * only when the worker is ready and the host activity is still alive.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.PlaceholderResolver
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.clear
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.setVisible
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.PreferenceUtils
import unnamed.AdPathResolver

/**
 * @FileDescription: 主题列表适配器
 */
class ThemeListAdapter(activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the part of the tag before the first occurrence of the decoded separator, or the
     * whole tag if the separator is absent; if decoding or splitting throws, the result falls back
     * to an empty string.
     */
    private fun handleThemeTag(tag: String): String {
        val themeTag = try {
            tag.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {
            ""
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return themeTag
    }

    companion object {
        /**
         * Zero-based slot for the inserted ad, so the ad becomes the fourth row and at least three
         * items must exist before one can be placed.
         */
        private const val AD_POSITION = 3
    }

    /**
     * Backing list in display order; ad items sit inline with themes, so positions handed to
     * callers count ad rows too.
     */
    private val mData = ArrayList<ThemeData>()
    private var fromWallpaper: Boolean = false// 主题是否来源于壁纸
    private var isWallpaperStatic: Boolean = false// 是否为静态壁纸列表
    //点击事件
    private var listener: ((ThemeData, Int) -> Unit)? = null

    /**
     * With fewer than three items the ad is dropped without notice. With three items it lands at
     * the end. With ten items, the old rows 3..9 shift to 4..10, and the range-changed call
     * rebinds them so their click lambdas capture the new positions.
     */
    fun addAdData(data: ThemeData) {
        if (mData.size < AD_POSITION) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Notifies only the appended range, e.g. 20 existing plus 10 new gives an insert of positions
     * 20..29.
     */
    fun addData(data: MutableList<ThemeData>) {
        val positionStart = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(positionStart, data.size)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Hands out a fresh ArrayList so callers cannot change mData's size or order; the ThemeData
     * objects themselves are shared.
     */
    fun getDataList(): List<ThemeData> {
        val list = ArrayList<ThemeData>()
        list.addAll(mData)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return list
    }

    override fun getItemCount(): Int {
        return mData.size.apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Uses the same advertisement-null test as removeAdData, so an item's row type and its
     * removability agree.
     */
    override fun getItemViewType(position: Int): Int {
        // 6：广告条目，5：主题条目
        val viewType = if (mData[position].advertisement != null){
            6
        }else{
            5
        }
        for (i in 0 until 10) {
        }
        return viewType
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val theme = mData[position]
        if (holder is ThemeViewHolder) {
            // The animation shows only on the first row, and only while the preference is true; a
            // missing key defaults to true.
            if (position == 0 && PreferenceUtils.getBoolean(StringDecoder.decode(""), true)) {
                ViewVisibilityHelper.show(holder.binding.lottieView)
            }else{
                holder.binding.lottieView.hide()
            }
            // A recycled row is reset first so that state from the item it showed before does not
            // carry over.
            holder.binding.tagView.hide()
            holder.binding.coverView.clear()
            holder.adWorker?.destroy()
            // Requests a bitmap sized to the row root's current dimensions, caches it on disk
            // under DiskCacheStrategy.ALL, and re-encodes it at quality 80.
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(theme.detailCoverUrl)
                .placeholder(PlaceholderResolver.getPlaceholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().encodeQuality(80))
                .into(holder.binding.coverView)
            // The position is captured at bind time, which is why inserts and removals above this
            // row must trigger a rebind.
            holder.binding.root.setOnClickListener {
                listener?.invoke(theme, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            holder.binding.payView.setVisible(theme.payEnable)
        } else if (holder is ThemeAdViewHolder) {
            // The render factory builds a new ThemeListAdStyle for the given context and container
            // each time the ad SDK renders.
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(holder.binding.container)
            adWorkerParams.setCusStyleRenderFactory { adStyle, context, container, nativeAd ->
                val style = ThemeListAdStyle(context, container)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                style
            }
            // The worker comes from the ThemeData item rather than the holder. If it is not yet
            // ready, nothing is shown and the container stays as inflated.
            val adWorker = theme.adWorker
            if (adWorker?.isReady == true) {
                val activity = this.activity
                // 页面未销毁时才展示广告
                if (AdPathResolver.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                    adWorker.show(activity, adWorkerParams)
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Only type 6 gets the ad layout; any other value falls through to the theme layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = if (viewType == 6) {
            val inflate = RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ThemeAdViewHolder(inflate)
        } else {
            val inflate = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ThemeViewHolder(inflate)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return viewHolder
    }

    /**
     * Removes only when index 3 exists and holds an ad. For example, with 11 items and an ad at 3,
     * the ad is removed, rows 4..10 become 3..9, and seven rows are rebound from position 3.
     */
    fun removeAdData() {
        if (mData.size <= AD_POSITION) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        if (mData[AD_POSITION].advertisement != null) {
            mData.removeAt(AD_POSITION)
            notifyItemRemoved(AD_POSITION)
            notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Copies the caller's elements into the existing list and redraws everything, so earlier item
     * animations are lost.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<ThemeData>) {
        this.mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
        for (i in 0 until 10) {
        }
    }

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Row holder for themes; its optional AdWorker is destroyed at the start of every bind.
     */
    inner class ThemeViewHolder(binding: ItemThemeListBinding, adWorker: AdWorker? = null) :
        RecyclerView.ViewHolder(binding.root) {
        var adWorker:AdWorker? = adWorker
            get() {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                return field
            }
            set(value) {
                field = value
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        val binding: ItemThemeListBinding = binding
            get() {
                return field.apply {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            }
    }

    /**
     * Row holder for ads; its binding's container receives the banner in onBindViewHolder.
     */
    class ThemeAdViewHolder(binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: RecycleItemThemeAdBinding = binding
            get() {
                return field.apply {
                    for (i in 0 until 10) {
                    }
                }
            }
    }

    /**
     * Host used by the ad branch both to check isDestroyed and isFinishing and to show the ad.
     */
    val activity: Activity = activity
        get(){
            for (i in 0 until 10) {
            }
            return field
        }
}
