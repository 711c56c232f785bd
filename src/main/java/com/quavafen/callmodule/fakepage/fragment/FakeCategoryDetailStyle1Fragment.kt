/*
 * Style-1 variant of the category-detail fragment: it inflates
 * FragmentFakeCategoryDetailStyle1Binding and gives the base class that layout's
 * SmartRefreshLayout to drive refresh and load-more.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

/**
 * 风格1假页面Fragment基类
 * 继承自 BaseFakeCategoryDetailFragment，添加风格1特有的 ViewBinding
 */
abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> : BaseFakeCategoryDetailFragment<ViewBinding, A>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return inflateBinding(inflater)
    }

    /**
     * The cast holds because getBinding returns the result of inflateBinding, whose declared
     * return type is this same binding class, including in overrides.
     */
    override fun getRefreshLayout(): SmartRefreshLayout =
        (binding as FragmentFakeCategoryDetailStyle1Binding).refreshLayout

    /**
     * 加载风格1的布局
     */
    protected open fun inflateBinding(inflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding =
        FragmentFakeCategoryDetailStyle1Binding.inflate(inflater)
}
