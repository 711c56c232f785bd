/*
 * Forwards each new category list to the fragment's adapter first, then tells the fragment the
 * categories have loaded, in that order.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.quavafen.callmodule.ringtone.bean.CategoryBean

class CategoryListObserver(private val fragment: BaseFakeCategoryFragment<*, *>) : Observer<List<CategoryBean>> {
    override fun onChanged(categories: List<CategoryBean>) {
        fragment.adapter.setData(categories)
        fragment.onCategoriesLoaded(categories)
    }
}
