package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope

import unnamed.AdPathResolver

abstract class SimpleActivity<T : ViewBinding>(@LayoutRes val layoutRes: Int) : AppCompatActivity(),
    CoroutineScope by AdPathResolver.createScope(){

    lateinit var binding: T

    private var activityProvider: ViewModelProvider? = null

    @Suppress("UNCHECKED_CAST")
    protected open fun <M : ViewModel> getActivityScopeViewModel(clz: Class<M>): M {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(clz)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        AdPathResolver.cancelScope(this)
        super.onDestroy()
    }

    abstract fun initView(savedInstanceState: Bundle?)

}
