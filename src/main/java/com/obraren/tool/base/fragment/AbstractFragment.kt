/*
 * Base fragment for ViewBinding screens. onCreateView builds the binding through getBinding and
 * returns its root, and once the view exists onViewCreated runs initView and then initData.
 */
package com.obraren.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment 基类：以 getBinding 创建的视图为内容，视图创建后依次调用 initView、initData
 */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {

    /**
     * lateinit: reading binding before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs on every view creation, so after the view is rebuilt binding points at the new
        // views.
        binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
