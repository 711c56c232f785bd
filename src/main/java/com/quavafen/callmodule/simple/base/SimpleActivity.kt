/*
 * Base activity that inflates the layout passed to its constructor, binds it by reflection to the
 * ViewBinding type T, and then calls initView with the binding ready. Each instance is a
 * CoroutineScope from AdPathResolver.createScope, handed to AdPathResolver.cancelScope in
 * onDestroy.
 */
package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope

import unnamed.AdPathResolver

abstract class SimpleActivity<T : ViewBinding>(@LayoutRes val layoutRes: Int) : AppCompatActivity(),
    CoroutineScope by AdPathResolver.createScope(){

    lateinit var binding: T

    private var activityProvider: ViewModelProvider? = null

    @Suppress("UNCHECKED_CAST")
    protected open fun <M : ViewModel> getActivityScopeViewModel(clz: Class<M>): M {
        // Created on first use and then reused.
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(clz)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        // The first child of android.R.id.content is the root inflated from layoutRes.
        binding = bindContent(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        initView(savedInstanceState)
    }

    /** Binds the content view with the binding class this page names as T. */
    @Suppress("UNCHECKED_CAST")
    private fun bindContent(root: View): T {
        // Walks up superclasses to the first parameterized one and takes its first type argument;
        // for a subclass of MainTabActivity this is SimpleActivity<ActivityMainTabBinding>, which
        // gives ActivityMainTabBinding, whose static bind(View) is invoked.
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val bindingClass = type.actualTypeArguments[0] as Class<T>
        return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as T
    }

    override fun onDestroy() {
        AdPathResolver.cancelScope(this)
        super.onDestroy()
    }

    abstract fun initView(savedInstanceState: Bundle?)

}
