/*
 * Base activity for ViewBinding screens. onCreate injects the route parameters, inflates the
 * subclass's binding, makes its root the content view, then runs initView before initData.
 */
package com.obraren.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 页面基类：注入路由参数，以 getBinding 创建的视图为内容，再依次调用 initView、initData
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun getBinding(inflater: LayoutInflater): VB

    open fun initView() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before getBinding, so routed fields are already set when the binding and
        // both hooks run.
        ARouter.getInstance().inject(this)
        binding = getBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }
}
