/*
 * Base for a paged list of call-show themes in one category. The category id and name come from
 * the fragment arguments that launch writes. onViewCreated creates the adapter, wires
 * pull-to-refresh and load-more, observes the view model's list and requests the first page. The
 * loadingMore flag decides whether each emitted list replaces the adapter's data or is appended to
 * it, so every load-more request must set it before asking for data.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import callshow.common.util.ext.params
import callshow.common.util.ext.arguments as putArguments
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.quavafen.callmodule.data.model.ThemeData

/**
 * @see BaseFakeCategoryDetailListAdapter
 */
abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter> : AbstractFragment<VB>() {

    /**
     * 分类Id
     */
    private val categoryIdLazy by params<Int>(StringDecoder.decode(""))

    private val categoryName by params<String>(StringDecoder.decode(""))

    /**
     * 排序
     */
    abstract fun getSortOrder(): Int

    /**
     * 每页数量
     */
    open fun getPageSize() = 11

    /**
     * 是否正在加载更多
     */
    private var loadingMore = false

    /**
     * 分类Id
     */
    fun getCategoryId(): Int = categoryIdLazy

    /**
     * adapter
     */
    protected lateinit var adapter: A

    /**
     * create adapter
     */
    abstract fun createAdapter(): A

    /**
     * viewModel
     */
    val viewModel by viewModels<FakeCallShowListViewModel>()

    abstract fun getRefreshLayout(): SmartRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is assigned before super.onViewCreated, so any use of it during the base
        // class's view setup finds it initialised. Reading a lateinit property before assignment
        // throws.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        getRefreshLayout().setOnRefreshListener(DetailRefreshListener(this))
        getRefreshLayout().setOnLoadMoreListener { onLoadMore(it) }
        viewModel.getCallShowList().observe(viewLifecycleOwner) {
            onDataLoaded(it)
        }
        // The first request passes only the category id and the page size; the page and sort order
        // take loadCallShowList's defaults. Because loadingMore is still false, the result
        // replaces the adapter's data.
        viewModel.loadCallShowList(getCategoryId(), pageSize = getPageSize())
    }

    private fun onLoadMore(layout: RefreshLayout) {
        // Set before the request so that the next emission is appended rather than replacing the
        // current items.
        loadingMore = true
        viewModel.loadCallShowList(
            getCategoryId(),
            viewModel.getPage(),
            getSortOrder(),
            pageSize = getPageSize()
        )
    }


    /**
     * An empty list leaves the adapter unchanged, but the matching indicator is still closed. For
     * example, if a load-more returns 0 items, the current items stay and the load-more spinner
     * stops.
     */
    private fun onDataLoaded(data: List<ThemeData>) {
        if (loadingMore) {
            if (data.isNotEmpty()) {
                adapter.addData(data)
            }
            // Reset after every load-more result, so a later refresh emission replaces the data
            // instead of appending to it.
            loadingMore = false
            getRefreshLayout().finishLoadMore()
        } else {
            if (data.isNotEmpty()) {
                adapter.setData(data)
            }
            getRefreshLayout().finishRefresh()
        }
    }

    companion object {
        /**
         * Writes the category id and name under the keys the params delegates read. It must run
         * before onViewCreated, because that is where getCategoryId is first read.
         */
        fun launch(fragment: BaseFakeCategoryDetailFragment<*, *>, bean: CategoryBean) {
            fragment.putArguments(
                StringDecoder.decode("") to bean.id,
                StringDecoder.decode("") to bean.name
            )
        }
    }

}
