/*
 * Provides a base AppCompatDialog that builds its content from a view binding. onCreate calls the
 * subclass's initBinding, then sets binding.root as content, runs initView and finally
 * setWindowSize. setWindowSize makes the window full width, centered and transparent, while
 * setFullScreen and setWrapContent offer other sizes with their own dim amounts.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context) :
    androidx.appcompat.app.AppCompatDialog(context) {
    lateinit var binding: V
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        // binding is lateinit, so initBinding must assign it or this line throws
        // UninitializedPropertyAccessException.
        setContentView(binding.root)
        initView()
        setWindowSize()
    }

    abstract fun initBinding()

    abstract fun initView()

    /**
     * 满屏展示
     */
    fun setFullScreen() {
        val metrics = window
        if (metrics != null) {
            metrics.setDimAmount(0.7f)
            metrics.setBackgroundDrawableResource(R.color.transparent)
            metrics.attributes = metrics.attributes.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * 宽高均由内容决定
     */
    fun setWrapContent() {
        // Called after super.onCreate, as ClearCallShowDialog does, these sizes stay; called
        // earlier, setWindowSize in onCreate resets the width to MATCH_PARENT.
        val metrics = window
        if (metrics != null) {
            metrics.setDimAmount(0.5f)
            metrics.setBackgroundDrawableResource(R.color.transparent)
            metrics.attributes = metrics.attributes.also {
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    open fun setWindowSize() {
        val metrics = window
        if (metrics != null) {
            metrics.setBackgroundDrawableResource(R.color.transparent)
            metrics.attributes = metrics.attributes.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.CENTER
            }
        }
    }

    fun showAndGetBinding(): V {
        // The first show triggers onCreate, which assigns binding before it is returned.
        show()
        return binding
    }
}
