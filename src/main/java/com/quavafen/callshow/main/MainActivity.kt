/*
 * Hosts the app's main screen as a pager of bottom-tab fragments. MainViewModel loads the tab
 * list, and the tabs observer picks the starting tab and asks for the fragments. The fragments
 * observer then fills the pager adapter and binds the tab view. selectedTabIndex links these two
 * observers, and back presses go to ad handling or to the current FakeFragment. EventBus events
 * retitle the tab view, dismiss the guide or play the open transition.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.EventRecorder
import callshow.common.util.StatusBarSupport
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.AndroidUtils
import org.json.JSONObject
import unnamed.AppMode
import unnamed.StatTracker
import unnamed.ViewUtils

@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {
    /**
     * ARouter injects this under the key "shortcut_parcel"; it stays null when no parcel is
     * passed. Its jumpPath chooses the first tab, and buildFragments also receives it.
     */
    @Autowired(name = "shortcut_parcel") @JvmField var shortcutParcel: ShortcutParcel? = null
    private val adViewModel: MainAdViewModel by viewModels()
    private val viewModel: MainViewModel by viewModels()
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) { MainPagerAdapter(this) }
    private val backPressed = MainBackPressed()
    /**
     * -1 means no tab is chosen yet. The first tab list replaces it with an index of 0 or more,
     * and later reloads keep that index.
     */
    private var selectedTabIndex = -1
    /*新手引导帮助类*/
    private var guideHelper: GuideManager? = null

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun initData() {
        EventRecorder.record(StringDecoder.decode(""))

        viewModel.loadTabs()
        // The index is settled before buildFragments runs, so the fragmentsLive observer below
        // reads the final value.
        viewModel.tabsLive.observe(this) {
            selectTabFromShortcut(it)
            viewModel.buildFragments(shortcutParcel, it)
            ViewUtils.hide(binding.loadFailView)
            ViewUtils.show(binding.mainTabView)
        }

        // Shows the failure view; its refresh listener in initView calls loadTabs again, which
        // feeds this same pipeline.
        viewModel.emptyState.observe(this) {
            binding.loadFailView.show()
            ViewUtils.hide(binding.mainTabView)
        }
        viewModel.fragmentsLive.observe(this) {
            /*设置当前可以显示底部引导了*/
            guideHelper?.bindGuide(this, true)

            pagerAdapter.setFragments(it)
            // ViewPager2 rejects a limit of 0, so an empty list falls back to 1. Otherwise every
            // page stays alive: 4 fragments give a limit of 4.
            binding.fragmentPager.offscreenPageLimit = if (it.size > 0) it.size else 1

            val tabBeanList = viewModel.tabsLive.value
            if (tabBeanList != null) {
                val tab = tabBeanList[selectedTabIndex]
                binding.mainTabView.bindTabs(binding.fragmentPager, tabBeanList, selectedTabIndex)
                binding.mainTabView.setOnTabSelectListener(this)
            }
            // The pager and the tab view both start on the same index chosen by
            // selectTabFromShortcut.
            binding.fragmentPager.currentItem = selectedTabIndex
        }

        EventBus.observeInt(StringDecoder.decode(""), this) {
            MainAdViewModel.playOpenTransition(this)
        }
        /*设置更新标题栏的事件监听*/
        EventBus.observeString(StringDecoder.decode(""), this) { showTitle(it) }
        //修改标题
        EventBus.observeString(
            StringDecoder.decode(""),
            this
        ) { updateTabName(it) }

        /*设置关闭新手引导的监听*/
        EventBus.observeString(StringDecoder.decode(""), this) {
            dismissGuide(it)
        }

        backPressed.recordFirstUse()
    }

    override fun initView() {
        // && binds tighter than ||, so the bar is transparent in special mode, or when neither
        // status bar limit applies.
        val isFullScreen = AppMode.isSpecialMode() ||
            !StatusBarSupport.hasPrimaryLimit() && !StatusBarSupport.hasSecondaryLimit()
        AndroidUtils.setStatusBarTransparent(this, isFullScreen)
        val screenName = localClassName
        try {
            val data = JSONObject()
            data.put("title", StringDecoder.decode(""))
            data.put("screen_name", screenName)
            data.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", data)
        } catch (e: Exception) {
            "异常" + e.message
        }

        guideHelper = GuideManager()
        // backPressed follows this activity's lifecycle; initData also calls recordFirstUse on it.
        lifecycle.addObserver(backPressed)
        // Swiping is off, so pages change only through the tab view or by setting currentItem.
        binding.fragmentPager.isUserInputEnabled = false
        binding.fragmentPager.adapter = pagerAdapter
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadTabs()
            }
        })
    }

    override fun onBackPressed() {
        val currentTabName = binding.mainTabView.mCurrentTabName
        StatTracker.trackTab(currentTabName, StringDecoder.decode(""))

        // In special mode the activity closes only when tryShowBackPressAd returns true, and
        // fragments never see the press.
        if (AppMode.isSpecialMode()) {
            if (backPressed.tryShowBackPressAd(this)) {
                super.onBackPressed()
            }
            return
        }
        val fragments = pagerAdapter.getFragments()
        if (fragments.isNotEmpty()) {
            val position = binding.fragmentPager.currentItem
            // The pager position indexes the adapter's list, which is the same list the pager
            // displays.
            val fragment = fragments[position]
            var processed = false
            // A FakeFragment that returns true consumes the press and keeps the activity open.
            if (fragment is FakeFragment) {
                processed = fragment.onBackPressed()
            }
            if (processed) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // The cast expects the tab view to store a MainTabBean as each tab's tag.
            val tabBean = tab.tag as MainTabBean
            val url = tabBean.url
            // An interstitial is shown for tabs with no url, or whose url lacks the decoded
            // marker.
            if (url == null || !url.contains(StringDecoder.decode(""))) adViewModel.showInterstitial(
                this
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /** 上报当前底部 Tab */
    fun trackCurrentTab() {
        val currentTabName = binding.mainTabView.mCurrentTabName
        StatTracker.trackTab(currentTabName, StringDecoder.decode(""))
    }

    /*展示标题栏*/
    private fun showTitle(type: String) {
        binding.mainTabView.updateTitle(StringDecoder.decode(""))
    }

    /*更新标题*/
    private fun updateTabName(type: String) {
        binding.mainTabView.updateTitle(type)
    }

    /*关闭新手引导*/
    private fun dismissGuide(type: String) {
        guideHelper?.bindGuide(this, false)
    }

    /*根据快捷方式的链接确定初始选中的 Tab，没有匹配时选第一个*/
    private fun selectTabFromShortcut(tabs: List<MainTabBean>) {
        // Runs only on the first tab list, so later reloads keep the current selection.
        if (selectedTabIndex == -1) {
            if (shortcutParcel != null && !TextUtils.isEmpty(shortcutParcel!!.jumpPath)) {
                try {
                    val uri = Uri.parse(shortcutParcel!!.jumpPath)?.path
                    if (uri != null) {
                        var index = 0
                        // The loop has no break, so when several tabs match, the last matching
                        // index wins.
                        for (tab in tabs) {
                            val url = tab.url
                            if (url != null && url.contains(uri)) {
                                selectedTabIndex = index
                            }
                            index++
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // No shortcut, a blank jumpPath, no match or a parse exception all end on the first tab.
        if (selectedTabIndex == -1) {
            selectedTabIndex = 0
        }
    }
}
