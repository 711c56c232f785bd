/*
 * Shows one category of themes in a two-column grid, pages them in from ThemeListViewModel and
 * opens ThemeDetailAct when an item is tapped. initView copies the argument ids into the view
 * model and builds the refresh layout and RecyclerView. initData then observes the view model's
 * theme list, and the isRefresh and isLoadMore flags decide whether each emission replaces or
 * extends both mDataList and the adapter. The observer uses themeListAdapter, which
 * initRecyclerView assigns, so initView must run before the first emission. Alongside this it
 * inserts an inline ad after the first refresh, shows a full-screen ad on every third load-more,
 * offers a default-dialer prompt on the first resume, and can open the first theme on its own
 * after 15 seconds without user input.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ext.params
import callshow.common.util.ext.arguments
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Advertisement
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeListBinding
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.CustomGridLayoutManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.AndroidUtils
import com.obraren.tool.utils.PreferenceUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ActivityNavigator
import unnamed.AdPathResolver
import unnamed.BehaviorLogger
import unnamed.EventTracker

/**
 * Lets the router create this fragment from its path instead of through createFragment.
 */
@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {

    /**
     * Only onResume reads and clears this; while it is true and the app is the default dialer, one
     * set_dialer event is reported.
     */
    private var hasRequestSetCallTwo = false
    private val viewModel by viewModels<ThemeListViewModel>()
    private lateinit var themeListAdapter: ThemeListAdapter
    private lateinit var layoutManager: GridLayoutManager
    /**
     * These argument-backed fields are read through params with the same keys that createFragment
     * writes in arguments, so a key changed on one side must change on the other.
     */
    private val from: String by params(StringDecoder.decode(""))  // 来源
    private val pageContent: Int by params(StringDecoder.decode(""))
    private val categoryId: Int by params(StringDecoder.decode(""))  // 标签id
    private val pageCategoryId: Int by params(StringDecoder.decode("")) //page的id
    private val categoryName: String by params(StringDecoder.decode(""))  // 标签name
    private val isWallpaperStatic: Boolean by params(StringDecoder.decode(""))  // 是否为静态壁纸
    private val fromTab: Boolean by params(StringDecoder.decode(""))  // 是否来源于tab
    private val fromWallpaper: Boolean by params(StringDecoder.decode(""))  // 是否来源于壁纸
    private val position: Int by params(StringDecoder.decode(""))
    /**
     * Starts true, so the dialer prompt is tried on the first onResume of each instance and never
     * again.
     */
    private var hasRequestSetCall = true  // 首页 权限弹框未展示标志
    /**
     * Keeps handleNewUserProcess to the first non-empty emission.
     */
    private var handleNewProcess = true
    /**
     * Read once when the fragment is constructed; while true, showDefaultCallTipDialog returns
     * without showing anything.
     */
    private val isNewUserGuide = PreferenceUtils.getBoolean("NEW_PEOPLE", true)  // 是否展示引导页
    /**
     * The observer appends an emission only while this is true; if both this and isRefresh are
     * false, a non-empty emission only hides the loading view.
     */
    private var isLoadMore = false
    /**
     * Mirrors the themes in the adapter without the ad entry; the preload threshold, the ad clone
     * and autoJump all read it.
     */
    private val mDataList = mutableListOf<ThemeData>()
    private var isRefresh = true

    /**
     * Held so onAdLoaded can attach the worker to the inserted item and onDestroyView can destroy
     * it.
     */
    private var ad: AdWorker? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeListBinding {
        return FragmentThemeListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        initObserve()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        handleIntent()
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // Retry asks for page 1 of whatever category the view model currently holds.
                viewModel.refreshThemeList(viewModel.getCurrentCategoryId(), 1)
            }
        })
        initRefresh()
        // 初始化瀑布流
        initRecyclerView()
    }

    private fun handleIntent() {
        viewModel.setCategoryId(categoryId)
        viewModel.setPageCategoryId(pageCategoryId)
        // The page id is also used as the tab id.
        viewModel.setTabCategoryId(pageCategoryId)
    }

    private fun initObserve() {
        // Stays visible until the first emission, empty or not, hides it.
        binding.loadingView.show(StringDecoder.decode(""))
        // Any int posted under this key hides the guide, including the 0 that jumpToDetail posts
        // from another instance.
        EventBus.observeInt(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) {
            hideFingerGuide()
        }
        // Only the fragment at position 0 listens for the trigger that starts autoJump.
        if (position == 0) {
            EventBus.observeString(StringDecoder.decode(""), viewLifecycleOwner) {
                autoJump()
            }
        }
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) {
            // Load-more is enabled again on every emission, including empty ones.
            binding.refreshLayout.setEnableLoadMore(true)
            if (it.isEmpty()) {
                // a failed request or the last page: end the spinners, keep the list
                binding.loadingView.hide()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false
                return@observe
            }
            // handleNewProcess is cleared first, so the new-user step runs once per instance.
            if (handleNewProcess) {
                handleNewProcess = false
                viewModel.handleNewUserProcess()
            }
            binding.loadingView.hide()
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(it)
                // toMutableList gives the adapter its own copy, so later changes to mDataList do
                // not change the adapter's list.
                themeListAdapter.setData(it.toMutableList())
                binding.refreshLayout.finishRefresh()
                // Cleared so that later emissions are appended only when isLoadMore is set; the ad
                // is loaded only after this first replacing emission.
                isRefresh = false
                //加载广告
                loadAd()
            } else if (isLoadMore) {
                mDataList.addAll(it)
                themeListAdapter.addData(it.toMutableList())
                binding.refreshLayout.finishLoadMore()
                isLoadMore = false
                // Counts successful load-mores; showRequestSplashAd shows an ad and resets the
                // count at 3, e.g. a saved index of 2 becomes 3 and triggers the ad.
                AdLoader2.setSavedIndex(AdLoader2.getSavedIndex() + 1)
                showRequestSplashAd()
            }
        }
        // The first request is made after the observer is registered, and isRefresh starts true,
        // so page 1 replaces the empty list.
        viewModel.loadThemeList(categoryId)
        // These two observers are bound to the fragment's lifecycle rather than the view's, so
        // they outlive view recreation.
        EventBus.observeString(StringDecoder.decode(""), this) {
            viewModel.reloadData()
        }
        EventBus.observeString(StringDecoder.decode(""), this) {
            // The saved count is reset before the ad is requested; the completion callback does
            // nothing.
            AdLoader2.setSavedCount(0)
            AdLoader2.loadAndShowAd(StringDecoder.decode(""), requireActivity()) {
            }
        }
    }

    private fun initRecyclerView() {
        // Two columns; initRecyclerView replaces the fragment field, which the scroll listener
        // reads.
        layoutManager = CustomGridLayoutManager(activity, 2)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            itemAnimator = null  // 移除默认动画
            // Keeps six off-screen item views bound so that scrolling back does not rebind them.
            setItemViewCacheSize(6)
            layoutManager = this@ThemeListFragment.layoutManager
            addItemDecoration(
                ThemeListItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.base_dp_12),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                )
            )
        }
        themeListAdapter = ThemeListAdapter(requireActivity()).apply {
            setPageData(fromWallpaper, isWallpaperStatic)
            // The position passed here is the adapter position, which counts the ad entry when one
            // is present.
            setOnClickListener { data: ThemeData, position: Int ->
                EventTracker.track(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
                //跳转详情页
                jumpToDetail(position, data, false)
                // Click analytics: module, page, category name as content id and the theme id as
                // source id go into one app_click event.
                val page = StringDecoder.decode("")
                val module = StringDecoder.decode("")
                val contentId = categoryName
                val sourceId = data.id.toString()
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ck_module", module)
                    jsonObject.put("contentid", contentId)
                    jsonObject.put("page", page)
                    jsonObject.put("csource_id", sourceId)
                    SensorsDataAPI.sharedInstance().track("app_click", jsonObject)
                } catch (e: Exception) {
                }
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滑动到倒数第4项之后预加载下一页
                        try {
                            // Skips while a request is running, so repeated idle states do not
                            // queue duplicate pages.
                            if (viewModel.isLoading()) return
                            // Preloads near the end, e.g. with 20 themes a last visible position
                            // of 17 is above 16 and requests the next page.
                            if (layoutManager.findLastVisibleItemPosition() > mDataList.size - 4) {
                                viewModel.loadMore()
                            }
                        } catch (e: Exception) {
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Dragging counts as user activity, which stops a pending autoJump from
                        // opening the detail page.
                        isUserHasAction = true
                    }
                }
            }
        })
        binding.recyclerView.adapter = themeListAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(requireActivity()))
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(u: RefreshLayout) {
                // Any pull marks user activity, even when the request is then skipped.
                isUserHasAction = true
                // Offline: a toast is shown, the header closes at once and no request is made, so
                // isRefresh stays unchanged.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.refreshLayout.finishRefresh()
                    return
                }
                isRefresh = true
                viewModel.refreshThemeList(viewModel.getCurrentCategoryId(), 1)
            }

            override fun onLoadMore(u: RefreshLayout) {
                isUserHasAction = true
                // Set before the connectivity check, so an offline attempt leaves it true until
                // the next emission.
                isLoadMore = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    binding.refreshLayout.finishLoadMore()
                    return
                }
                // Load-more calls loadThemeList with the current category rather than
                // refreshThemeList.
                viewModel.loadThemeList(viewModel.getCurrentCategoryId())
            }

        })
    }

    /**
     * @description 保存上次选择的主题item序列 并跳转至详情页面
     */
    private fun jumpToDetail(position: Int, data: ThemeData, isAutoJump: Boolean = false) {
        // 隐藏手势指引页面
        if (PreferenceUtils.getBoolean(KEY_IS_SHOW_GUIDE, true)) {
            // Runs only while the guide preference is still true; hideFingerGuide stores false,
            // and the post tells the other list fragments to hide their guide too.
            hideFingerGuide()
            EventBus.postInt(KEY_IS_SHOW_GUIDE, 0)
        }
        // Also marks manual and automatic jumps as activity, so only one automatic jump can
        // happen.
        isUserHasAction = true
        //只记录用户主动点击的行为
        if(!isAutoJump){
            keyBehavior()
        }
        //缓存当前页ppid
        CommonPageListViewModel.setCachedIndex(pageCategoryId)
        // Converts the adapter position to one in the ad-free list, e.g. with the ad at index 0 a
        // tap at 5 becomes 4; taps before the ad keep their index.
        var newPosition = position
        val dataList = themeListAdapter.getDataList()
        val adIndex = dataList.indexOfFirst { it -> it.advertisement != null }
        if (adIndex != -1) {
            if (position > adIndex)
                newPosition = position - 1
        }
        // The shared cached list is rebuilt without the ad so that newPosition points at the same
        // theme in it.
        val allList = dataList.filter {
            it.advertisement == null
        }
        if (dataList.isNotEmpty()) {
            ThemeListViewModel.getCachedThemeList().clear()
            ThemeListViewModel.getCachedThemeList().addAll(allList)
        }
        //跳转详情页 携带要加载的分类 position 页码 数据集合 数据url
        ActivityNavigator.startActivity(
            requireActivity(),
            ThemeDetailAct::class.java, arrayOf(
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to newPosition,
            StringDecoder.decode("") to ThemeListViewModel.getCachedPageIndex(),
            StringDecoder.decode("") to viewModel.getPageIndex(),
            StringDecoder.decode("") to StringDecoder.decode(if (fromWallpaper) "" else ""),
            StringDecoder.decode("") to data.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to fromWallpaper,
            StringDecoder.decode("") to fromTab,
            StringDecoder.decode("") to isWallpaperStatic,
            StringDecoder.decode("") to categoryName,
        ))
    }

    /**
     * 主动上报用户行为
     */
    private fun keyBehavior() {
        //auto 添加用户主动点击行为
        BehaviorLogger.logEvent(
            10738, StringDecoder.decode("")
        )
    }

    /**
     * Creates the ad worker for the inline ad on every refresh, but only new users get a load.
     */
    private fun loadAd() {
        ad = AdWorker(
            requireContext(),
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdLoadListener() {
                override fun onAdLoaded() {
                    // The ad entry is a clone of the first theme with an Advertisement set, which
                    // is how the adapter and jumpToDetail tell it apart; nothing is inserted if
                    // the list is empty.
                    if (mDataList.isNotEmpty()) {
                        val data = mDataList[0].clone().apply {
                            advertisement = Advertisement()
                        }
                        data.adWorker = ad
                        themeListAdapter.addAdData(data)
                    }
                }

                override fun onAdClosed() {
                    // Closing the ad removes its entry from the adapter.
                    themeListAdapter.removeAdData()
                }
            })
        ad?.let {
            if (AdPathResolver.isNewUser()) {
                it.load()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the dialog is shown, so it is tried only once even if the dialog is
        // skipped.
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }
        if (hasRequestSetCallTwo) {
            // After returning from the dialer settings, reports success once the app has become
            // the default dialer.
            if (SystemUtil.isDefaultDialer(requireActivity())) {
                hasRequestSetCallTwo = false
                val state = StringDecoder.decode("")
                val name = StringDecoder.decode("")
                val set = StringDecoder.decode("")
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("popup_state", state)
                    jsonObject.put("process_name", name)
                    jsonObject.put("set_state", set)
                    SensorsDataAPI.sharedInstance().track("set_dialer", jsonObject)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 新手引导页面
     */
    private fun hideFingerGuide() {
        // Storing false stops jumpToDetail from hiding the guide again; only item 0 is rebound.
        PreferenceUtils.putBoolean(KEY_IS_SHOW_GUIDE, false)
        themeListAdapter.notifyItemChanged(0)
    }

    /**
     * 仅首页展示系统弹框
     */
    private fun showDefaultCallTipDialog() {
        // The prompt is skipped while the guide flag is still set, when the app is already the
        // default dialer, on one vendor's ROM, or when video ringtone is enabled.
        if (isNewUserGuide) {
            return
        }
        if (SystemUtil.isDefaultDialer(requireActivity()) || RomUtils.isOppo()) {
            return
        }
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(requireContext())) {
            return
        }

        //记住记录展示dialog的时间节点
        FlagStore.writeLongB(System.currentTimeMillis())
        // The time of showing is stored before the dialog opens, so it is recorded even if the
        // user dismisses it.
        val dialog = DefaultCallTipDialog(1, requireActivity())
        val dialogBinding = dialog.showAndGetBinding()
        dialogBinding.confirmButton.setOnClickListener {
            dialog.dismiss()
            //执行操作
            if (!SystemUtil.isDefaultDialer(requireActivity())) {
                // Confirm checks the default-dialer state again, because it may have changed while
                // the dialog was open.
                val context = requireActivity()
                val intent = Intent()
                val romVersion = RomUtils.getRomInfo().version
                // On a matching vendor ROM and version, a settings screen is opened directly; if
                // that succeeds the handler returns, and if it throws, the code falls back to the
                // standard intent below.
                if (RomUtils.isHuawei() && romVersion.isNotEmpty()) {
                    if (romVersion.contains("5.0.1")) {
                        val componentName =
                            ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$PreferredListSettingsActivity"
                            )
                        intent.setComponent(componentName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(intent)
                            return@setOnClickListener
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Standard telecom intent that asks the system to make this package the default
                // dialer.
                intent.setAction("android.telecom.action.CHANGE_DEFAULT_DIALER")
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", context.packageName)
                AndroidUtils.startActivitySafely(context, intent)
            } else {
                // Reached when the app became the default dialer while the dialog was open.
                SystemUtil.requestDefaultDialer(requireActivity())
            }

        }
        // Cancel only dismisses the dialog and reports a set_dialer event.
        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
            val state = StringDecoder.decode("")
            val name = StringDecoder.decode("")
            val set = StringDecoder.decode("")
            try {
                val jsonObject = JSONObject()
                jsonObject.put("popup_state", state)
                jsonObject.put("process_name", name)
                jsonObject.put("set_state", set)
                SensorsDataAPI.sharedInstance().track("set_dialer", jsonObject)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 拉取闪屏广告（记录出现3次后  影响之前的计数）
     */
    private fun showRequestSplashAd() {
        // 已经加载三次先 直接加载广告
        if (AdLoader2.getSavedIndex() >= 3) {
            // The count is reset before the request, so it starts over even if the completion
            // callback never runs; the callback resets it again.
            AdLoader2.setSavedIndex(0)
            AdLoader2.loadAndShowAd(StringDecoder.decode(""), requireActivity()) {
                 AdLoader2.setSavedIndex(0)
            }
        }
    }

    companion object {
        /**
         * Exposed as a plain static field for Java callers.
         */
        @JvmField
        val KEY_IS_SHOW_GUIDE = StringDecoder.decode("")

        /**
         * Shared by every instance and written on the main thread, so activity in any list
         * fragment blocks the auto jump of the first one.
         */
        @Volatile
        var isUserHasAction = false
        /**
         * Builds the fragment with its arguments; the keys and their order match the params fields
         * read by the instance.
         */
        fun createFragment(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position: Int = -1
        ): ThemeListFragment {
            return ThemeListFragment().apply {
                arguments(
                    StringDecoder.decode("") to from,
                    StringDecoder.decode("") to pageContent,
                    StringDecoder.decode("") to categoryId,
                    StringDecoder.decode("") to categoryName,
                    StringDecoder.decode("") to pageCategoryId,
                    StringDecoder.decode("") to isWallpaperStatic,
                    StringDecoder.decode("") to dataSourceFromWallpaper,
                    StringDecoder.decode("") to dataSourceFromTab,
                    StringDecoder.decode("") to position
                )
            }
        }
    }

    override fun onDestroyView() {
        // The ad worker is destroyed along with the view, since the inserted ad item belongs to
        // that view's adapter.
        super.onDestroyView()
        (ad)?.destroy()
    }

    private fun autoJump() {
        // Runs only for the first tab, for a new user, and once per instance.
        if (position == 0 && AdPathResolver.isNewUser() && isAutoJump) {
            // Cleared before waiting, so repeated trigger events schedule only one delayed check.
            isAutoJump = false
            // lifecycleScope cancels the delay if the fragment is destroyed first; the result is
            // applied on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(15000L)
                withContext(Dispatchers.Main) {
                    // After 15 seconds the first theme opens only if there was no user activity,
                    // data is loaded and the fragment is still resumed.
                    if (!isUserHasAction && !mDataList.isEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                        jumpToDetail(0, mDataList[0], true)
                    }
                }
            }
        }
    }

    /**
     * Starts true, so autoJump can fire once per instance.
     */
    private var isAutoJump = true
}
