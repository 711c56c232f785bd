/*
 * Shows a vertical ViewPager2 feed of theme items, first filled from the shared companion list
 * that updateThemeList sets, then refreshed through FakeCallShowListViewModel. A pull-to-refresh
 * reloads the category list. When categories arrive, the one whose id matches targetCategoryId
 * triggers a first-page theme load. The isLoadingMore flag then decides whether the theme results
 * replace the adapter data or are appended to it. The observers use the adapter that initView
 * assigns, so initView must run before any LiveData delivers. Two EventBus keys turn swiping and
 * the refresh gestures off and on.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

/**
 * 假页面视频列表 Fragment 基类，内置 ViewModel 和通用逻辑
 * 子类只需实现 [createAdapter] 和 [getCategoryId]
 */
abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> : AbstractFragment<ViewBinding>() {

    /**
     * Scoped to this fragment, so category and theme requests and their LiveData belong to this
     * instance alone.
     */
    private val viewModel by viewModels<FakeCallShowListViewModel>()

    /**
     * Holds -1 until initView copies targetCategoryId into it; the category observer overwrites it
     * with the matched id.
     */
    private var selectedCategoryId = -1
    /**
     * Set by the load-more listener and cleared by the next theme result, so that one result is
     * appended instead of replacing the list.
     */
    private var isLoadingMore = false

    private lateinit var adapter: A

    abstract fun createAdapter(): A
    /**
     * The same size is sent with both the category request and every theme page request.
     */
    protected open fun getPageSize(): Int = 11

    /**
     * 子类提供自己的 categoryId（加载主题列表时传入）
     */
    abstract fun getCategoryId(): Int

    /**
     * The binding is returned as a plain ViewBinding and cast back to
     * FragmentBaseFakeVideoListBinding wherever it is used.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return inflateBinding(inflater)
    }

    protected open fun inflateBinding(inflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(inflater)
    }

    override fun initData() {
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) { list ->
            if (isLoadingMore) {
                // An empty page leaves the items as they are but still stops the load-more
                // spinner.
                if (list.isNotEmpty()) {
                    adapter.addData(list)
                }
                isLoadingMore = false
                val b = binding as FragmentBaseFakeVideoListBinding
                b.refreshLayout.finishLoadMore()
            } else {
                // An empty refresh result keeps the current items instead of clearing the pager.
                if (list.isNotEmpty()) {
                    adapter.setData(list)
                }
                val b = binding as FragmentBaseFakeVideoListBinding
                b.refreshLayout.finishRefresh()
            }
        }

        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                list.firstOrNull { it.id == targetCategoryId }?.let {
                    selectedCategoryId = it.id
                    // A category reload always restarts from page 1; later pages come from
                    // getCurrentPage in the load-more listener.
                    viewModel.loadThemeList(
                        categoryId = selectedCategoryId,
                        topPosition = 1,
                        secondCategoryId = getCategoryId(),
                        size = getPageSize(),
                    )
                }
            } else {
                // No categories means no theme load will follow, so the refresh spinner is stopped
                // here.
                val b = binding as FragmentBaseFakeVideoListBinding
                b.refreshLayout.finishRefresh()
            }
        }

        // 已有数据时不再重新加载
        if (themeList.size <= 0) {
            // Skipped when the shared list already has items, e.g. after updateThemeList was
            // called with 5 themes.
            viewModel.loadCategoryList(getPageSize())
        }

        // Locks paging and both refresh gestures until the enableScrollKey event arrives.
        EventBus.observe<Any>(disableScrollKey, viewLifecycleOwner) {
            val b = binding as FragmentBaseFakeVideoListBinding
            b.viewPager.isUserInputEnabled = false
            b.refreshLayout.setEnableRefresh(false)
            b.refreshLayout.setEnableLoadMore(false)
        }
        EventBus.observe<Any>(enableScrollKey, viewLifecycleOwner) {
            val b = binding as FragmentBaseFakeVideoListBinding
            b.viewPager.isUserInputEnabled = true
            b.refreshLayout.setEnableRefresh(true)
            b.refreshLayout.setEnableLoadMore(true)
        }
    }

    override fun initView() {
        // Runs before any load is started, so every request this fragment makes already carries
        // the tab id.
        viewModel.setTabId(defaultTabId)

        selectedCategoryId = targetCategoryId

        adapter = createAdapter()
        val b = binding as FragmentBaseFakeVideoListBinding
        b.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        b.viewPager.adapter = adapter
        // Preloaded themes appear at once, without waiting for a network result.
        adapter.setData(themeList)

        // -1 means no saved position; false jumps straight to the page without a scroll animation.
        if (savedPosition >= 0) {
            b.viewPager.setCurrentItem(savedPosition, false)
        }

        b.refreshLayout.setOnRefreshListener { refreshLayout ->
            viewModel.loadCategoryList(getPageSize())
        }
        b.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            isLoadingMore = true
            viewModel.loadThemeList(
                categoryId = selectedCategoryId,
                topPosition = viewModel.getCurrentPage(),
                secondCategoryId = getCategoryId(),
                size = getPageSize(),
            )
        }
    }

    companion object {
        /**
         * Shared by every instance of every subclass; updateThemeList copies the caller's items
         * into it.
         */
        private val themeList = arrayListOf<ThemeData>()
        private var savedPosition = -1
        private var targetCategoryId = -1
        private var defaultTabId = -1

        @JvmField
        val disableScrollKey = StringDecoder.decode("")
        @JvmField
        val enableScrollKey = StringDecoder.decode("")

        fun updatePosition(position: Int) {
            savedPosition = position
        }

        /**
         * Replaces all shared seed state. It must be called before the fragment's view is
         * initialized for initView and initData to see the new values.
         */
        fun updateThemeList(list: List<ThemeData>, position: Int, categoryId: Int, tabId: Int) {
            themeList.clear()
            themeList.addAll(list)
            updatePosition(position)
            targetCategoryId = categoryId
            defaultTabId = tabId
        }
    }
}
