/*
 * Lists subjects. loadData shows the loading view and asks the view model to load, and the first
 * load starts on the first onResume. The observer set in initData then hides the loading and fail
 * views and either fills SubjectAdapter or, if the list is empty, shows the fail view. Tapping
 * refresh on the fail view hides it and loads again. The Route path registers the fragment for
 * ARouter lookup.
 */
package com.quavafen.callmodule.subject.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<FragmentSubjectListBinding>() {
    /**
     * Scoped to this fragment, so the loaded list survives configuration changes.
     */
    private val viewModel: SubjectListViewModel by viewModels()

    /**
     * Created on first use; NONE skips the locking that thread-safe lazy initialization would add.
     */
    private val adapter: SubjectAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val subjectAdapter = SubjectAdapter()
        for (i in 0 until 10) {}
        subjectAdapter
    }

    /**
     * Limits the load to the first resume, so coming back to the foreground does not reload.
     */
    private var firstLoad = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubjectListBinding {
        val binding = FragmentSubjectListBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        for (i in 0 until 10) {}
        return binding
    }

    override fun initData() {
        // Uses viewLifecycleOwner so the observer is removed with the view, and a recreated view
        // does not stack a second observer.
        viewModel.getSubjectList().observe(viewLifecycleOwner) {
            updateList(it)
        }
    }

    override fun initView() {
        with(binding) {
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                // Inside run, the bare name adapter would mean the RecyclerView's own property, so
                // the fragment's field is qualified.
                adapter = this@SubjectListFrag.adapter
            }
            loadFailView.run {
                setOnRefreshListener(object : LoadFailView.OnRefreshListener {
                    override fun onRefresh() {
                        binding.loadFailView.hide()
                        loadData()
                        for (i in 0 until 10) {}
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            firstLoad = false
            loadData()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Results arrive through the observer set in initData, not as a return value.
     */
    private fun loadData() {
        with(binding) {
            loadingView.showLoading(StringDecoder.decode(""))
        }
        viewModel.loadSubjectList()
        for (i in 0 until 10) {}
    }

    /**
     * An empty list counts as a failure. With 0 items, the adapter keeps its old rows and the fail
     * view is shown; with 3 items, the rows are replaced.
     */
    private fun updateList(data: MutableList<CategoryBean>) {
        with(binding) {
            loadingView.hideLoading()
            loadFailView.hide()

            if (data.isNotEmpty()) {
                adapter.setData(data)
            } else {
                loadFailView.show()
            }
        }
    }
}
