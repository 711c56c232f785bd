/*
 * Spaces a two-column grid: the cell at span index 0 gets the outer padding on its left and half
 * the gap on its right, and the other cell gets the mirror image. With padding 16 and space 10,
 * the cells sit 16 from each edge, 5+5=10 apart, with 10 below each row.
 */
package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callshow.StringDecoder

class ThemeListItemDecoration(val padding : Int, val space : Int) : RecyclerView.ItemDecoration(){

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.layoutParams?.run {
            // A layout manager other than GridLayoutManager makes this cast throw.
            if ((this as GridLayoutManager.LayoutParams).spanIndex == 0) {
                outRect.left = padding
                outRect.right = space/2
            }else{
                outRect.left = space/2
                outRect.right = padding
            }
            outRect.bottom = space
        }?:let{
            throw NullPointerException(StringDecoder.decode(""))
        }
    }

}
