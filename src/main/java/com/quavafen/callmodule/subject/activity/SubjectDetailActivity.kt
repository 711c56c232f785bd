/*
 * Shows one theme category as a two-column grid fed by SubjectDetailViewModel, with
 * pull-to-refresh and a retry view for failed or empty loads. initData starts the observers and
 * the first load, and each themeList emission goes to handleThemeList. That method reads the
 * isRefreshing and isLoadingMore flags, set by the refresh and load-more listeners, to decide
 * whether to replace or append the adapter data. Tapping an item copies the adapter's list into
 * ThemeListViewModel's shared cache before opening ThemeDetailAct. The category fields are filled
 * by the router under their Autowired keys; if nothing is injected, they keep -1 and empty text.
 */
package com.quavafen.callmodule.subject.activity

import android.os.Build
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySubjectDetailBinding
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AndroidUtils
import unnamed.ActivityNavigator
import unnamed.EventTracker

@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    /**
     * Set just before a pull-to-refresh request so that the next themeList result replaces the
     * grid, and cleared once that result is handled.
     */
    private var isRefreshing: Boolean = false

    /**
     * Set before a load-more request so that the next result is appended instead of replacing, and
     * cleared after it is handled.
     */
    private var isLoadingMore: Boolean = false

    @JvmField
    @Autowired(name = "category_id")
    var categoryId: Int = -1

    @JvmField
    @Autowired(name = "category_name")
    var categoryName: String = ""

    @JvmField
    @Autowired(name = "category_desc")
    var categoryDesc: String = ""

    private val viewModel by viewModels<SubjectDetailViewModel>()

    /**
     * Unsynchronized lazy, first touched from initView or handleThemeList, which relies on every
     * access coming from main-thread UI callbacks.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // Each item tap logs an event tagged with the category name, then opens the detail screen
        // for that position and item.
        val itemAdapter = SubjectDetailAdapter { position, data ->
            EventTracker.track(
                StringDecoder.decode(""),
                categoryName,
                StringDecoder.decode("")
            )
            openThemeDetail(position, data)
            for (i in 0 until 10) {
            }
        }
        for (i in 0 until 10) {
        }
        itemAdapter
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding {
        val viewBinding = ActivitySubjectDetailBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initData() {
        // The loading view stays up until handleThemeList hides it on the first emission.
        binding.loadingView.showLoading(StringDecoder.decode(""))

        viewModel.themeList.observe(this) { data ->
            handleThemeList(data)
        }

        // Forwards each refreshFinished value to onRefreshFinished, which controls the
        // no-more-data footer state.
        viewModel.refreshFinished.observe(this) {
            onRefreshFinished(it)
        }

        // Both flags are still false at this point, so this first result takes handleThemeList's
        // initial-load branch.
        viewModel.loadThemes(categoryId)

        viewModel.attach(this)
    }

    override fun initView() {
        AndroidUtils.setStatusBarTransparent(this, true)
        binding.titleText.text = categoryName
        binding.descText.text = categoryDesc
        // Two columns, with item spacing taken from the base_dp_10 and base_dp_8 offsets.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            ThemeListItemDecoration(
                binding.recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                binding.recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            )
        )
        binding.backButton.setOnClickListener(BackClickListener(this))
        // Logs one event each time a drag starts, tagged with the category name; settling and idle
        // states log nothing.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        categoryName,
                        StringDecoder.decode("")
                    )
                }
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        })
        // Load-more is switched off here, so the listener below only runs while load-more is
        // enabled.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(this))
        // Pull-to-refresh passes 0 to refreshThemes and marks the coming result as a replacement.
        binding.refreshLayout.setOnRefreshListener {
            isRefreshing = true
            viewModel.refreshThemes(categoryId, 0)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            isLoadingMore = true
            viewModel.loadThemes(categoryId)
        }
        // Retry shows the loading view and hides the failure view before refetching. isRefreshing
        // stays false, so a non-empty result goes through the initial-load branch, while an empty
        // one shows the failure view again.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.refreshThemes(categoryId, 0)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
    }

    /**
     * Branch order matters: a refresh result replaces the list, a load-more result is appended,
     * and anything else is an initial or retry load. For example, after a pull with 20 items,
     * isRefreshing is true, so those 20 replace the grid and the flag resets. An empty refresh
     * result only clears the grid, whereas an empty result with both flags false shows the failure
     * view and leaves the old items in place.
     */
    private fun handleThemeList(data: List<ThemeData>) {
        binding.loadingView.hideLoading()
        binding.loadFailView.hide()
        if (isRefreshing) {
            adapter.setData(data)
            binding.refreshLayout.finishRefresh()
            isRefreshing = false
        } else if (isLoadingMore) {
            adapter.addData(data)
            binding.refreshLayout.finishLoadMore()
            isLoadingMore = false
        } else {
            if (data.isEmpty()) {
                binding.loadFailView.show()
            } else {
                adapter.setData(data)
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * The value must not be null, because the !! operator throws on null; a false value switches
     * the footer to its no-more-data state.
     */
    private fun onRefreshFinished(empty: Boolean?) {
        if (!empty!!) binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    private fun openThemeDetail(position: Int, data: ThemeData) {
        // The shared cache is cleared and then refilled from the adapter before navigating, so the
        // passed position indexes the same list the user tapped.
        ThemeListViewModel.getCachedThemeList().clear()
        ThemeListViewModel.getCachedThemeList().addAll(adapter.getData())
        ThemeListViewModel.setSource(viewModel.getThemeSource())
        // The extras carry the category id, the tapped position, the theme source and the item id,
        // plus fixed number, text and false values.
        ActivityNavigator.startActivity(
            this,
            ThemeDetailAct::class.java,
            arrayOf<Pair<String, Any?>>(
                StringDecoder.decode("") to categoryId,
                StringDecoder.decode("") to position,
                StringDecoder.decode("") to viewModel.getThemeSource(),
                StringDecoder.decode("") to 2,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to data.id,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to false,
                StringDecoder.decode("") to false,
                StringDecoder.decode("") to false
            )
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        for (i in 0 until 10) {
        }
    }

    companion object {
        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }
}
