/*
 * Draws sticky group headers for a contact list grouped by tag. getItemOffsets leaves a gap of
 * mItemHeight above the first item and above each item whose tag differs from the one before it.
 * onDraw fills those gaps with a bar and the tag, and onDrawOver pins a header for the first
 * visible item. Positions index contactInfos directly, so it must match the adapter's data in
 * order and size.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import unnamed.AdPathResolver

class ContactItemDecoration(
    val context: Context,
    val contactInfos: List<ContactInfo>
) :
    RecyclerView.ItemDecoration() {
    //Item 高度
    private var mItemHeight = 0

    // 标题颜色
    private var mTitleColor = 0

    //分类背景颜色
    private var mItemBgColor = 0

    // 标题文字大小
    private var mTitleSize = 0

    // 左边距
    private var mPaddingLeft = 0
    /**
     * Shared by drawItem and onDrawOver, which both set color and text size before drawing.
     */
    private lateinit var mPaint: Paint
    private lateinit var mBounds: Rect

    /**
     * Runs after the property initializers, so the lateinit paint and rect exist before any
     * decoration callback.
     */
    init {
        init()
    }

    private fun init() {
        // Header height is 30 dp and the text inset is 13 dp; at density 3 that gives 90 px and 39
        // px.
        mItemHeight = AdPathResolver.dpToPx(context, 30)
        mPaddingLeft = AdPathResolver.dpToPx(context, 13)
        mTitleSize = QMUIDisplayHelper.sp2px(context, 15)
        // Color.parseColor throws IllegalArgumentException if a decoded string is not a valid
        // color.
        mItemBgColor = Color.parseColor(StringDecoder.decode(""))
        mTitleColor = Color.parseColor(StringDecoder.decode(""))
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mBounds = Rect()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // NO_POSITION (-1) fails the range check below, so the rect keeps the zero offsets it had
        // before this method set any.
        val position = parent.getChildAdapterPosition(view)
        if (contactInfos.isEmpty()) {
            return
        }
        if (position < 0 || position > contactInfos.size - 1) {
            return
        }
        if (position == 0) {
            // Indexed assignment calls Rect.set(left, top, right, bottom), so only the top gets
            // mItemHeight; tags A, A, B give top offsets of mItemHeight, 0 and mItemHeight.
            outRect[0, mItemHeight, 0] = 0
        } else {
            val title = contactInfos[position].tag
            val perTitle = contactInfos[position - 1].tag
            val titleEquals = TextUtils.equals(title, perTitle)
            if (!titleEquals) {
                outRect[0, mItemHeight, 0] = 0
            } else {
                outRect[0, 0, 0] = 0
            }
        }
    }

    override fun onDraw(c: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, recyclerView, state)

        val left = recyclerView.paddingLeft
        val right = recyclerView.width - recyclerView.paddingRight
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val v = recyclerView.getChildAt(i)
            val params = v.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition
            if (contactInfos.isEmpty()) {
                break
            }
            if (position < 0 || position > contactInfos.size - 1) {
                // Because this is break rather than continue, an out-of-range position stops
                // drawing for every later child in this pass.
                break
            }
            if (position == 0) {
                val tag: String = contactInfos[position].tag
                drawItem(c, left, right, v, tag)
            } else {
                val title = contactInfos[position].tag
                val preTitle: String = contactInfos[position - 1].tag
                val titleEquals = TextUtils.equals(title, preTitle)
                if (!titleEquals) {
                    val tag: String = contactInfos[position].tag
                    drawItem(c, left, right, v, tag)
                }
            }
        }
    }

    /**
     * 绘制 具体item
     *
     * @param c
     * @param left
     * @param right
     * @param child
     */
    private fun drawItem(c: Canvas, left: Int, right: Int, child: View, tag: String) {
        //绘制背景
        mPaint.color = mItemBgColor
        // The bar fills the gap that getItemOffsets reserved, from mItemHeight above the child's
        // top down to that top.
        c.drawRect(
            left.toFloat(),
            (child.top - mItemHeight).toFloat(),
            right.toFloat(),
            child.top.toFloat(),
            mPaint
        )
        //绘制标题
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        //获取title文字边界
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // The baseline sits mItemHeight/2 - textHeight/2 above the child's top; with a 90 px bar
        // and 40 px text that is child.top - 25, which centers the text in the bar.
        c.drawText(
            tag,
            mPaddingLeft.toFloat(),
            (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )
    }

    override fun onDrawOver(c: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, recyclerView, state)
        //获取LinearLayoutManager ，不同Layout需要不同处理
        val manager = recyclerView.layoutManager as LinearLayoutManager?
        //获取第一个可见的View的位置
        val firstViewPosition = manager!!.findFirstVisibleItemPosition()
        if (contactInfos.isEmpty()) {
            return
        }
        if (firstViewPosition < 0 || firstViewPosition > contactInfos.size - 1) {
            return
        }
        val title: String = contactInfos[firstViewPosition].tag
        val child =
            recyclerView.findViewHolderForLayoutPosition(firstViewPosition)!!.itemView
        //判断是否到达边界
        var flag = false
        if (firstViewPosition + 1 < contactInfos.size) {
            val titleNext: String = contactInfos[firstViewPosition + 1].tag
            val titleNE = !TextUtils.equals(title, titleNext)
            // When the first child's bottom rises above mItemHeight, the canvas shifts up by the
            // difference; a bottom of 50 with height 90 moves it by -40, so the old header slides
            // out as the next one arrives.
            if (titleNE && child.top + child.height < mItemHeight) {
                c.save()//保存画布当前的状态
                flag = true
                c.translate(0f, (child.top + child.height - mItemHeight).toFloat())
            }
        }

        //绘制背景
        mPaint.color = mItemBgColor
        c.drawRect(
            recyclerView.paddingLeft.toFloat(),
            recyclerView.paddingTop.toFloat(),
            (recyclerView.right - recyclerView.paddingRight).toFloat(),
            (recyclerView.paddingTop + mItemHeight).toFloat(),
            mPaint
        )
        //绘制标题
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        //获取title文字边界
        mPaint.getTextBounds(title, 0, title.length, mBounds)
        c.drawText(
            title,
            (mPaddingLeft + child.paddingLeft).toFloat(),
            (recyclerView.paddingTop + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint
        )
        // restore() without a matching save() throws, so the same flag gates both calls.
        if (flag) {
            c.restore()//恢复画布到之前保存的状态
        }
    }
}
