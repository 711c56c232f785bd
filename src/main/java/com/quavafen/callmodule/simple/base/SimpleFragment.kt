/*
 * Base fragment that inflates its view through initBinding, runs initView once the view is
 * created, and tracks whether the fragment is actually visible. Visibility is recomputed from
 * onResume, onPause, onHiddenChanged and setUserVisibleHint. It turns on only when the fragment is
 * resumed, not hidden and hinted visible, and, if nested, only when its SimpleFragment parent is
 * visible. Each change cascades to child SimpleFragments, and the first visible transition also
 * calls lazyLoad. Like SimpleActivity, it is a CoroutineScope that is passed to
 * AdPathResolver.cancelScope on destroy.
 */
package com.quavafen.callmodule.simple.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.CoroutineScope

import unnamed.AdPathResolver

/**
 *
 * 简单Fragment，使用ViewBinding
 */
abstract class SimpleFragment<V : ViewBinding> : Fragment(),
    CoroutineScope by AdPathResolver.createScope(), FragmentVisibility {

    /**
     * True between a visible transition and the next invisible one; it stops repeated callbacks
     * when several lifecycle events report the same state.
     */
    private var mIsFragmentVisible = false

    /**
     * Cleared on the first visible transition, so lazyLoad runs once per instance.
     */
    private var mIsFragmentVisibleFirst = true

    lateinit var binding: V

    /**
     * Lets callers check before touching binding, which throws until initBinding assigns it.
     */
    fun isBindingInitialised(): Boolean {
        return ::binding.isInitialized
    }

    private var activityProvider: ViewModelProvider? = null

    @Suppress("UNCHECKED_CAST")
    protected open fun <M : ViewModel> getActivityScopeViewModel(clz: Class<M>): M {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!!.get(clz)
    }

    private var fragmentProvider: ViewModelProvider? = null

    @Suppress("UNCHECKED_CAST")
    protected open fun <M : ViewModel> getFragmentScopeViewModel(clz: Class<M>): M {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(clz)
    }

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initBinding must assign binding, or binding.root throws
        // UninitializedPropertyAccessException.
        initBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        AdPathResolver.cancelScope(this)
        super.onDestroy()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //使用此方法一定记得调用 super
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun determineFragmentVisible() {
        val parentFragment = parentFragment
        // A nested fragment stays invisible while its SimpleFragment parent is invisible; the
        // parent sets its flag before cascading, so its children pass this check during the
        // cascade.
        if (parentFragment != null && parentFragment is SimpleFragment<*>) {
            // 如果父类的 Fragment 没有显示则子类不显示
            if (!parentFragment.isVisibleToUser()) {
                return
            }
        }
        // Example: in a pager, setUserVisibleHint(false) before onResume leaves the fragment
        // invisible, and a later setUserVisibleHint(true) passes every check and fires the
        // callbacks once.
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                // 懒加载
                lazyLoad()
            }
            // 执行可见回调
            doFragmentVisible()
            // 判断子 Fragment 是否展示
            determineChildFragmentVisible()
        }
    }

    private fun determineFragmentInvisible() {
        // Only a fragment that is currently visible reports hiding, so onPause after the fragment
        // is already hidden calls doFragmentHide only once in total.
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            // 执行不可见回调
            doFragmentHide()
            // 判断子 Fragment 是否隐藏
            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentVisible() {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentVisible()
            }
        }
    }

    private fun determineChildFragmentInvisible() {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is SimpleFragment<*>) {
                fragment.determineFragmentInvisible()
            }
        }
    }

    /**
     * Fragment 可见时调用
     */
    open fun doFragmentVisible() {
    }

    /**
     * 当 Fragment 不可见时调用
     */
    open fun doFragmentHide() {
    }

    /**
     * 加载数据
     */
    open fun lazyLoad() {

    }

    /**
     * 首次可见
     */
    open fun onVisibleFirst() {
        // Overrides that skip super also skip this trackFirstVisible call.
        AdPathResolver.trackFirstVisible(this)
    }

    /**
     * 每次可见
     */
    open fun onVisible() {
    }

    /**
     * 除第一次后再次可见的回调
     */
    open fun onVisibleExceptFirst() {
    }

    /**
     * 不可见
     */
    open fun onInvisible() {
    }

    /**
     * 返回 fragment 当前是否对用户可见
     */
    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        determineFragmentInvisible()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
    }

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }
}
