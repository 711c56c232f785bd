/*
 * Binds recommended themes into a fixed item layout through BaseQuickAdapter. Each row loads the
 * theme's coverUrl into a content image, shows a type icon for new themes, and sends taps on
 * either the image or the OK button to clickEvent.enter().
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import callshow.common.util.PlaceholderResolver
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

/**
 * 老用户来电秀推荐列表适配器
 */
class OldUserCallShowRecommendAdapter(data: List<ThemeData>, private val clickEvent: RecommendDialogClick) :
    BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data) {


    /**
     * Each convert call overwrites these fields, so they point at the views of the row bound most
     * recently.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button

    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        // Binding is skipped when the holder is null, and also when the item is null.
        helper?.let {
            val typeIcon = it.getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = it.getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = it.getView(R.id.btn_dialog_old_user_call_show_recommend_ok)

            item?.let { it1 ->
                GlideApp.with(ivContent.context)
                    .asBitmap()
                    .load(it1.coverUrl)
                    .fitCenter()
                    .placeholder(PlaceholderResolver.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(ivContent)

                // The icon is made visible only for new themes; this call never hides it.
                if (it1.isNew)
                    typeIcon.visibility = View.VISIBLE

                // Both click targets call enter() with no argument, so the callback is not told
                // which theme was tapped.
                ivContent.setOnClickListener { view ->
                    clickEvent.enter()
                }
                btnOk.setOnClickListener { view ->
                    clickEvent.enter()
                }
            }

        }

    }
}
