/*
 * Binds contact rows in one of two modes chosen by newInstance: a modify list with a per-row
 * button, or a selectable list whose rows toggle on tap. newInstance writes the activity and mode
 * into companion fields, and each new adapter copies them into its own fields, so later calls do
 * not change earlier adapters. convert sends every bind to the mode's binder. Row taps go to
 * mOnItemClickListener only once a listener has been assigned.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

class ContactAdapter(layoutResId: Int, data: MutableList<ContactInfo>?) :
    BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity
        private var mType = Type.SELECT

        /**
         * Any type other than MODIFY gets the select layout and the select binder. Build adapters
         * only through here, because a direct constructor call reads mActivity before it is set
         * and the lateinit read throws.
         */
        fun newInstance(data: List<ContactInfo>, type: Int, activity: Activity): ContactAdapter {
            mActivity = activity
            mType = type
            return if (mType == Type.MODIFY) {
                ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
            } else {
                ContactAdapter(R.layout.item_contact_select, data.toMutableList())

            }

        }
    }
    interface Type {
        companion object {
            const val SELECT = 0
            const val MODIFY = 1
        }
    }

    /**
     * Left unset until a caller assigns it; both binders check isInitialized first, so rows still
     * react to taps without a listener.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener

    // newInstance sets these just before it builds the adapter; each adapter keeps its own
    private val type = mType
    private val activity = mActivity

    /**
     * Status text shows the theme only when state is 1; the button label also depends on state.
     */
    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val tv_name: TextView = helper.getView(R.id.tv_name)
        val tv_phone_number: TextView = helper.getView(R.id.tv_phone_number)
        val tv_state: TextView = helper.getView(R.id.tv_state)
        val btn_modify: TextView = helper.getView(R.id.btn_modify)
        tv_name.text = item.name
        tv_phone_number.text = item.phoneNum
        tv_state.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        btn_modify.text = StringDecoder.decode(if (item.state == 1) "" else "")
        // The button only closes the hosting activity; it does not call the item listener.
        btn_modify.setOnClickListener {
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        helper.itemView.setOnClickListener { v ->
            if (this::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Parses the three colours on every bind; a selected row uses one colour for all three texts,
     * while an unselected row uses a separate colour for the name.
     */
    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        val unselectedColor = Color.parseColor(StringDecoder.decode(""))
        val unselectedSubColor = Color.parseColor(StringDecoder.decode(""))
        val selectedColor = Color.parseColor(StringDecoder.decode(""))
        val tv_name: TextView = helper.getView(R.id.tv_name)
        val tv_phone_number: TextView = helper.getView(R.id.tv_phone_number)
        val tv_state: TextView = helper.getView(R.id.tv_state)
        val iv_select: ImageView = helper.getView(R.id.iv_select)
        tv_name.text = item.name
        tv_phone_number.text = item.phoneNum
        tv_state.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        iv_select.isSelected = item.select
        tv_name.setTextColor(if (item.select) selectedColor else unselectedColor)
        tv_phone_number.setTextColor(if (item.select) selectedColor else unselectedSubColor)
        tv_state.setTextColor(if (item.select) selectedColor else unselectedSubColor)
        // The model flag flips before the listener runs, so the listener sees the new value.
        // notifyItemChanged then rebinds the row, which redraws the icon and colours from that
        // flag.
        helper.itemView.setOnClickListener {
            item.select = !item.select
            if (this::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            }
            notifyItemChanged(helper.adapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The mode is fixed per adapter, so every row in one list uses the same layout and binder.
     */
    override fun convert(holder: BaseViewHolder, item: ContactInfo) {
        if (type == Type.MODIFY) {
            convertModify(holder, item)
        } else {
            convertSelect(holder, item)
        }
    }
}
