/*
 * A RecyclerView adapter that shows a fixed list of feedback choices grouped under title rows and
 * tracks which choices the user has ticked. The selected state lives on each FeedbackItem, not on
 * the views. A row tap flips that flag and refreshes the check icon, and getCheckedItems reads the
 * flags back later. Title rows get the title binding, and every other type gets the item binding.
 */
package com.quavafen.callmodule.dialog.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.hide
import callshow.common.function.permission.notification.show

import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list order sets each row's position: a title, four items, one special item, then a
     * second title with four more items, for eleven entries in all.
     */
    private val items = arrayListOf(
        FeedbackItem(TYPE_GROUP_TITLE, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_SPECIAL_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_GROUP_TITLE, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
    )

    /**
     * Returns the stored type as is, so onCreateViewHolder gets 1, 2 or 3.
     */
    override fun getItemViewType(position: Int): Int {
        val type = items[position].type
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return type
    }

    override fun getItemCount(): Int {
        val size = items.size
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return size
    }

    /**
     * Returns a new list in adapter order that holds the same item objects, so it is empty when
     * nothing is ticked.
     */
    fun getCheckedItems(): List<FeedbackItem> {
        val list = ArrayList<FeedbackItem>()
        list.addAll(items.filter { it.isChecked })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the title type is matched here, so a special item (type 3) falls into the else
        // branch and uses the same checkable layout as a plain item (type 2).
        val holder: RecyclerView.ViewHolder = if (viewType == TYPE_GROUP_TITLE) {
            val binding = RecycleItemFeedbackDialogTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            FeedbackTitleViewHolder(binding)
        } else {
            val binding = RecycleItemFeedbackDialogItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            FeedbackItemViewHolder(binding)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return holder
    }

    /**
     * The holder class chosen in onCreateViewHolder decides which bind runs. Both branches read
     * the item at the same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeedbackTitleViewHolder) {
            val item = items[position]
            holder.bind(item)
        } else if (holder is FeedbackItemViewHolder) {
            val item = items[position]
            holder.bind(item)
        }
        for (i in 0 until 10) {
        }
    }

    class FeedbackTitleViewHolder(
        private val binding: RecycleItemFeedbackDialogTitleBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedbackItem) {
            binding.title.text = item.text
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    class FeedbackItemViewHolder(
        private val binding: RecycleItemFeedbackDialogItemBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedbackItem) {
            // The listener is set again on every bind, so a recycled holder toggles the item it
            // now shows, not the one it showed before.
            binding.root.setOnClickListener {
                item.isChecked = !item.isChecked
                updateCheckIcon(item.isChecked)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
            binding.text.text = item.text
            // Syncs the icon with the stored flag, because a recycled view may still show the
            // previous row's icon.
            updateCheckIcon(item.isChecked)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        /**
         * Calls the imported show extension when checked and hide when not.
         */
        private fun updateCheckIcon(checked: Boolean) {
            if (checked) {
                binding.checkIcon.show()
            } else {
                binding.checkIcon.hide()
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * isChecked is mutable and defaults to false. It is part of the data-class equality, so
     * toggling it changes equals and hashCode.
     */
    data class FeedbackItem(val type: Int, val text: String, var isChecked: Boolean = false)

    companion object {
        /**
         * The only constant compared in onCreateViewHolder.
         */
        private const val TYPE_GROUP_TITLE = 1

        private const val TYPE_ITEM = 2

        private const val TYPE_SPECIAL_ITEM = 3
    }
}
