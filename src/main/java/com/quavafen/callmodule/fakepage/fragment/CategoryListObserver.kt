package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class CategoryListObserver(private val fragment: BaseFakeCategoryFragment) : Observer<List<Category>> {
    override fun onChanged(categories: List<Category>) {
        fragment.adapter.setData(categories)
        fragment.onCategoriesLoaded(categories)
    }
}
