package com.quavafen.callmodule.fakepage.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/** Pulling the category detail list down loads its first page again. */
class DetailRefreshListener(private val fragment: BaseFakeCategoryDetailFragment<*, *>) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadCallShowList(fragment.getCategoryId(), pageSize = fragment.getPageSize())
    }
}
