/*
 * Draws a vertical column of 27 index labels, built from the decoded entries of INDEX_STRING, and
 * uses it to jump through a contact list. onMeasure sizes the view from the widest and tallest
 * label. onSizeChanged splits the padded height into equal rows, and onDraw and onTouchEvent share
 * that row height. A touch maps its y position to a row and briefly shows that row's label in an
 * external TextView. It then scrolls the LinearLayoutManager to the first contact whose tag equals
 * the label. setDataSource, setLayoutManager and setToastView must all be called before the first
 * touch, because their lateinit fields are read there and Kotlin throws if one is still unset.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import callshow.common.util.PinyinUtils

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import unnamed.AdPathResolver

/**
 * 自定义联系人的索引字母栏
 */
class IndexBar : View {
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Height of one row in pixels, set in onSizeChanged; onDraw uses it to place rows and
     * onTouchEvent uses it to turn a y position into a row.
     */
    private var mIndexW = 0
    private var mIndexH = 0
    private lateinit var mPaint: Paint
    /**
     * Reusable scratch rectangle for text bounds, so measuring and drawing do not allocate a Rect
     * for every label.
     */
    private val indexBounds = Rect()
    private var mTextSize = 0
    private var mTextColor = 0
    private lateinit var mIndexDatas: MutableList<String>
    private var mIndexPaddingTop = 0
    private var mIndexPaddingBottom = 0
    private var mIndexPaddingLeft = 0
    private var mIndexPaddingRight = 0
    /**
     * Bound to the main looper, so the delayed hide in showToastView runs on the UI thread that
     * owns the toast view.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private lateinit var mToastView: TextView
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mLayoutManager: LinearLayoutManager

    private val INDEX_STRING = arrayOf(
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(
        context: Context?,
        attrs: AttributeSet?,
    ) {
        // With a null context, the styled attributes are skipped and the defaults of 12dp and
        // black stay in place.
        if (context != null) {
            mTextSize = AdPathResolver.dpToPx(getContext(), 12)
            mTextColor = Color.BLACK
            val array = context.obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val indexCount = array.indexCount
            for (i in 0 until indexCount) {
                val index = array.getIndex(i)
                if (index == R.styleable.IndexBar_bar_textSize) {
                    mTextSize =
                        array.getDimensionPixelSize(index, AdPathResolver.dpToPx(getContext(), 12))
                } else if (index == R.styleable.IndexBar_bar_textColor) {
                    mTextColor = array.getColor(index, Color.BLACK)
                }
            }
            // The TypedArray is returned to the pool once both attributes have been read.
            array.recycle()
        }
        // initPaint has to run after the attribute loop, because the paint copies mTextSize and
        // mTextColor only once.
        initData()
        initPaint()
    }

    private fun initData() {
        mIndexDatas = ArrayList()
        mIndexDatas.addAll(listOf(*INDEX_STRING))
        mIndexPaddingTop = AdPathResolver.dpToPx(context, 5)
        mIndexPaddingBottom = AdPathResolver.dpToPx(context, 5)
        mIndexPaddingLeft = AdPathResolver.dpToPx(context, 1)
        mIndexPaddingRight = AdPathResolver.dpToPx(context, 1)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.textSize = mTextSize.toFloat()
        mPaint.color = mTextColor
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        val measureHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var maxTextWidth = 0
        var maxTextHeight = 0
        run {
            var i = 0
            val mIndexDatasSize = mIndexDatas.size
            while (i < mIndexDatasSize) {
                val str = mIndexDatas[i]
                mPaint.getTextBounds(str, 0, str.length, indexBounds)
                maxTextWidth = maxTextWidth.coerceAtLeast(indexBounds.width())
                maxTextHeight = maxTextHeight.coerceAtLeast(indexBounds.height())
                i++
            }
        }
        // Width is the widest label plus the view's own horizontal padding. Height is the tallest
        // label plus 5dp above and below, repeated for every row. For example, with a 12px glyph
        // and 10px of padding per side, one row is 32px and 27 rows give 864px.
        maxTextWidth += paddingLeft + paddingRight
        maxTextHeight += mIndexPaddingTop + mIndexPaddingBottom
        maxTextHeight *= mIndexDatas.size
        // Under AT_MOST the content size is capped by the parent's limit. Under EXACTLY or
        // UNSPECIFIED the spec size is used unchanged.
        setMeasuredDimension(
            if (measureWidthMode == MeasureSpec.AT_MOST) maxTextWidth.coerceAtMost(
                measureWidth
            ) else measureWidth,
            if (measureHeightMode == MeasureSpec.AT_MOST) maxTextHeight.coerceAtMost(
                measureHeight
            ) else measureHeight
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Integer division leaves any remainder unused at the bottom. For example, h = 820 with no
        // padding gives 820 / 27 = 30px per row.
        mIndexH = (h - paddingTop - paddingBottom) / mIndexDatas.size
        mIndexW = mWidth - paddingLeft - paddingRight
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var baseLine: Float
        val pTop = paddingTop
        var text: String
        var idx = 0
        val mIndexDatasSize = mIndexDatas.size
        while (idx < mIndexDatasSize) {
            text = mIndexDatas[idx]
            mPaint.getTextBounds(text, 0, text.length, indexBounds)
            val fm = mPaint.fontMetrics
            // fontMetrics.top is negative, so this centres the glyphs vertically inside a row. For
            // example, with mIndexH = 30, top = -11 and bottom = 3, offset = (30 - 3 + 11) / 2 =
            // 19, and row 2's baseline sits at paddingTop + 60 + 19.
            val offset = ((mIndexH - fm.bottom - fm.top) / 2).toInt()
            // Centres the label horizontally across the full view width, not across the padded
            // mIndexW.
            val x = ((mWidth - indexBounds.width()) / 2).toFloat()
            baseLine = (pTop + idx * mIndexH + offset).toFloat()
            canvas.drawText(text, x, baseLine, mPaint)
            idx++
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Receives the clamped row index from onTouchEvent. The matching label is shown as a toast,
     * and the list scrolls only when a matching contact exists inside the adapter's item count.
     */
    private val mIndexTouchListener: OnIndexTouchListener = object : OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            val indexText = mIndexDatas[index]
            showToastView(indexText)
            val position = getPositionByIndex(indexText)
            if (position >= 0 && position < mLayoutManager.itemCount) {
                // An offset of 0 puts the matched contact at the top edge of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        override fun onMotionEnd() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Linear scan that returns the first contact whose tag equals the label, or -1 when none
     * matches, in which case no scroll happens. TextUtils.equals also treats two null values as
     * equal.
     */
    private fun getPositionByIndex(indexText: String): Int {
        var index = 0
        val size = mContactThemeList.size
        while (index < size) {
            if (TextUtils.equals(indexText, mContactThemeList[index].tag)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return index
            }
            index++
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return -1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // For example, y = 95 with paddingTop = 5 and mIndexH = 30 gives (95 - 5) / 30 =
                // 3. Touches above or below the rows are clamped to the first or last row, so a
                // drag past either edge keeps selecting an end label.
                var index = ((event.y - paddingTop) / mIndexH).toInt()
                if (index < 0) index = 0
                if (index >= mIndexDatas.size) {
                    index = mIndexDatas.size - 1
                }
                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mIndexTouchListener.onMotionEnd()
            }
            else -> {
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // Returning true for every event keeps this view as the touch target, so the MOVE and UP
        // events of the same gesture still arrive.
        return true
    }

    private fun showToastView(indexText: String) {
        // Cancels the hide left pending by the previous touch, so the toast stays visible while
        // the user drags. It disappears 1000 ms after the last index touch.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = VISIBLE
        mToastView.text = indexText
        mHandler.postDelayed({
            mToastView.visibility = GONE
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }, 1000)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun sortData(data: List<ContactInfo>) {
        // The comparator compares the first pinyin letters of the two contact names. A name whose
        // first letter equals the decoded constant is placed after every name whose letter differs
        // from it. Otherwise the two letters are compared as strings.
        data.sortedWith(Comparator { info1: ContactInfo, info2: ContactInfo ->
            val pinYin1 = PinyinUtils.getPinyin(info1.name)
            val pinYin2 = PinyinUtils.getPinyin(info2.name)
            val firstWord1 = PinyinUtils.getFirstLetter(pinYin1)
            val firstWord2 = PinyinUtils.getFirstLetter(pinYin2)
            if (TextUtils.equals(firstWord1, StringDecoder.decode("")) && !TextUtils.equals(firstWord2, StringDecoder.decode(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                return@Comparator 1
            }
            if (!TextUtils.equals(firstWord1, StringDecoder.decode("")) && TextUtils.equals(firstWord2, StringDecoder.decode(""))) {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return@Comparator -1
            }
            val result = firstWord1.compareTo(firstWord2)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return@Comparator result
        })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Keeps the given list itself as the list that getPositionByIndex searches, so positions match
     * the adapter only if the adapter uses the same order.
     */
    fun setDataSource(source: List<ContactInfo>) {
        mContactThemeList = source
        sortData(source)
        for (i in 0 until 10) {
        }
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The TextView is owned by the caller. This view only toggles its visibility and text.
     */
    fun setToastView(toastView: TextView) {
        mToastView = toastView
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)

        fun onMotionEnd()
    }
}
