/*
 * Base for fragments that show categories in a pager. Its adapter is made by the subclass in
 * onViewCreated, before the base setup runs. It then observes the shared view model's category
 * list through a CategoryListObserver that is given this fragment, and requests the list.
 * Subclasses implement onCategoriesLoaded as the callback for the loaded categories.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * @see BaseFakeCategoryPagerAdapter
 */
abstract class BaseFakeCategoryFragment<VB: ViewBinding, A: BaseFakeCategoryPagerAdapter>: AbstractFragment<VB>() {

    /**
     * adapter
     */
    lateinit var adapter: A

    /**
     * create adapter
     */
    abstract fun createAdapter(): A

    /**
     * viewModel
     */
    private val viewModel by viewModels<FakeCallShowListViewModel>()

    /**
     * 每页数量
     */
    protected open fun getPageSize() = 11

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed and starts
        // again with a new observer when the view is recreated.
        viewModel.getCategoryList().observe(viewLifecycleOwner, CategoryListObserver(this))
        // Passes getPageSize(), which is 11 unless a subclass overrides it.
        viewModel.loadCategoryList(getPageSize())
    }

    /**
     * call back for categories was load
     */
    abstract fun onCategoriesLoaded(data: List<CategoryBean>)
    companion object{
        const val DEFAULT_CODE = 0
    }

}
