/*
 * Loads the main screen's tab configuration and turns tabs into fragments, publishing results
 * through three Live holders. loadTabs requests the tab list through a TabsResponseCallback, which
 * falls back to cached JSON when the network gives nothing. A non-empty list goes to tabsLive
 * sorted by index; an empty or unavailable one sets emptyState. buildFragments takes its tab list
 * as a parameter rather than reading tabsLive, maps each tab by type and url to one fragment, and
 * publishes the result to fragmentsLive.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.RequestUtils
import com.obraren.tool.network.request.RequestBuilder
import com.obraren.tool.network.request.RequestChain
import com.obraren.tool.utils.FeatureSwitch
import java.util.Comparator

/**
 * 主页面 ViewModel
 * 负责加载 Tab 配置并构建对应的 Fragment
 */
class MainViewModel : AbstractViewModel() {

    private val loadLock = LoadLock()

    /**
     * Tab列表数据
     */
    val tabsLive: Live<List<MainTabBean>> = Live()

    /**
     * 空状态（加载失败或无数据）
     */
    val emptyState: Live<Boolean> = Live()

    /**
     * Fragment列表
     */
    val fragmentsLive: Live<List<Fragment>> = Live()

    /**
     * 从服务器加载tab配置
     */
    fun loadTabs() {
        // TabsResponseCallback only passes a non-null list here. An empty list counts as loaded
        // but empty, so it sets emptyState instead of publishing an empty tab list.
        val onTabsLoaded: (List<MainTabBean>?) -> Unit = { tabs ->
            if (tabs != null) {
                if (tabs.isEmpty()) {
                    // 成功但无数据
                    emptyState.value = true
                } else {
                    // 正常数据，更新列表
                    tabsLive.postValue(tabs.sortedWith(IndexComparator()))
                }
            }
        }
        // The message is ignored, so a failed request with no usable cache ends in the same empty
        // state as an empty list.
        val onError: (String) -> Unit = {
            // 加载失败
            emptyState.value = true
        }
        // FeatureSwitch.isEnabled() picks the base URL, so the same path is requested from
        // whichever host the switch selects.
        val request: RequestChain = RequestUtils.newRequest(
            RequestUtils.getBaseUrl(FeatureSwitch.isEnabled()) + StringDecoder.decode("")
        )
        (request as RequestChain).execute(TabsResponseCallback(onTabsLoaded, onError))
    }

    /**
     * 根据tab配置构建Fragment列表
     *
     * @param shortcutData 快捷功能数据
     * @param tabs tab配置列表
     */
    fun buildFragments(shortcutData: ShortcutParcel?, tabs: List<MainTabBean>) {

        val fragments: MutableList<Fragment> = ArrayList()
        // Sorting here makes fragment order follow index even if the caller passes an unsorted
        // list. sortedWith is stable, so tabs with equal index keep their given order.
        val sortedTabs = tabs.sortedWith(IndexComparator())

        for (tab in sortedTabs) {
            // Each tab yields exactly one fragment, so fragments lines up with sortedTabs. For
            // example, sorted types 2 and 5 give the native result for the first tab and an
            // ErrorFragment for the second.
            val fragment = when (tab.type) {
                1 -> createWebFragment(tab)
                2 -> createNativeFragment(tab)
                else -> null
            }

            // Null 时降级为 ErrorFragment
            if (fragment != null) {
                // Existing arguments are reused rather than replaced, so flags set at creation,
                // such as isFromWallpaper, survive. The shortcut's jumpTab is added to them, or an
                // empty string when shortcutData is absent.
                val args = fragment.arguments ?: Bundle()
                args.putString(StringDecoder.decode(""), shortcutData?.jumpTab ?: "")
                fragment.arguments = args
                fragments.add(fragment)
            } else {
                fragments.add(ErrorFragment())
            }
        }

        fragmentsLive.value = fragments
    }

    /**
     * 创建Web Fragment
     *
     * Returns:
     * - SceneWebFragment: 广告 H5 页面 (id==31)
     * - null: 无法创建（触发降级）
     */
    private fun createWebFragment(tab: MainTabBean): Fragment? {

        var fragment: Fragment? = null
        // Only tab id 31 produces a web fragment. Any other id returns null, and buildFragments
        // substitutes an ErrorFragment.
        if (tab.id == 31) {
            fragment = FakeFragment().apply {
                setUrl(tab.url)
            }
        }

        return fragment
    }

    /**
     * 创建Native Fragment
     * 
     * Returns:
     * - 成功创建的 Fragment
     * - null: 无法创建（触发降级）
     */
    private fun createNativeFragment(tab: MainTabBean): Fragment? {
        // tab.url is compared with the decoded keys in order, and the first equal key wins. A null
        // url matches none of them and reaches the else branch.
        return when (tab.url) {
            StringDecoder.decode("") -> {
                // navigation() is cast to a nullable Fragment, so a null route result is passed
                // back and becomes an ErrorFragment in buildFragments.
                return ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation() as Fragment?

            }
            StringDecoder.decode("") -> {
                val args = Bundle()
                args.putBoolean("isFromWallpaper", false)
                return CallShowTabFragment().apply {
                    arguments = args
                }
            }
            StringDecoder.decode("") -> {
                return ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation() as Fragment?

            }
            StringDecoder.decode("") -> {
                return ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation() as Fragment?

            }
            StringDecoder.decode("") -> {
                val args = Bundle()
                args.putBoolean("isFromWallpaper", true)
                return CallShowTabFragment().apply {
                    arguments = args
                }
            }
            StringDecoder.decode("") -> {
                 WallpaperShowFragment.newInstance(
                    StringDecoder.decode(""),
                    2,
                    56,
                    StringDecoder.decode(""),
                    3,
                    false
                )
            }
            StringDecoder.decode("") -> {
                 WallpaperShowFragment.newInstance(
                    StringDecoder.decode(""),
                    2,
                    56,
                    StringDecoder.decode(""),
                    2,
                    true
                )
            }
            else -> {
                // An unmatched url is sorted by prefix. One prefix is routed through ARouter, and
                // two others open a FakeFragment. Anything else gets an ErrorFragment directly,
                // including a null url, because the safe calls give null and fail the == true
                // test.
                if (tab.url?.startsWith(StringDecoder.decode("")) == true) {
                    try {
                        // Any exception from building the route, navigating or casting is caught
                        // and turned into null.
                        return ARouter.getInstance()
                            .build(Uri.parse(tab.url))
                            .navigation() as Fragment?
                    } catch (e: Exception) {
                        // 路由失败，返回 null 触发降级
                        return null
                    }
                } else if (tab.url?.startsWith(StringDecoder.decode("")) == true
                    || tab.url?.startsWith(StringDecoder.decode("")) == true) {
                    // H5 页面
                    return FakeFragment().apply {
                        setUrl(tab.url)
                    }
                } else {
                    // 未知的 URL，使用 ErrorFragment
                    return ErrorFragment()
                }
            }
        }
    }
    
    /**
     * Comparator: 按index字段排序
     */
    private class IndexComparator : Comparator<MainTabBean> {
        override fun compare(o1: MainTabBean, o2: MainTabBean): Int {
            // compareValues gives ascending index order; for example, indexes 3, 1, 2 sort to 1,
            // 2, 3.
            return compareValues(o1.index, o2.index)
        }
    }
}
