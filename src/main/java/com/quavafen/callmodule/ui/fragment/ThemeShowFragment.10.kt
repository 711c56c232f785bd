package com.quavafen.callmodule.ui.fragment

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.hjq.permissions.o0OO00o0
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.PermissionLists
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import com.obraren.tool.utils.PreferenceUtils
import unnamed.AdErrorFormatter
import unnamed.SettingsStore

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    lateinit var videoPlayerView: VideoPlayerView

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()  //播放器恢复
        }
        if (RomUtils.isXiaomi()) {  //设备判断

            //是小米机型
            val context = requireActivity()  //fragment绑定的活动
            if (VideoRingtoneHelper.isSupported(context)) {
                val call = { succeed: Boolean, path: String? ->  //闭包
                    if (path == null) {  //路径为空判断
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch")
                        }
                    } else {
                        if (currentSetVideoRingtone.isEmpty()) {  //判断是不是第一次
                            currentSetVideoRingtone = path  //记录当前路径
                        } else {
                            if (currentSetVideoRingtone != path) {  //与当前部署路径不同
                                //说明主题被在设置中修改
                                viewModel.resetData()
                                viewModel.setDefaultTheme(false)
                                viewModel.themeChangeEvent()
                                    .postValue(true)
                                currentSetVideoRingtone = path
                            } else {
                                if (viewModel.isThemeChanged()) {
                                    viewModel.themeChangeEvent()
                                        .postValue(false)  //未更改
                                }
                            }
                        }
                        viewModel.updateSelectState(false)  //更新选择状态
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch")
                        }
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken")
                    }
                }
                try {
                    val selectedThemeUri =
                        Uri.parse("content://com.android.thememanager.incall")
                    val cursor =
                        context.contentResolver
                            .query(selectedThemeUri, null, null, null, null)
                    if (cursor == null) {
                        call(false, null)
                    } else {
                        var themePath = ""
                        if (cursor.moveToFirst()) {  //获取当前主题信息
                            do {
                                themePath = cursor.getString(cursor.getColumnIndex("path"))
                            } while (cursor.moveToNext())
                        }
                        call(true, themePath)
                    }
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    call(false, null)
                }
            }
        }
        for (i in 0 until 10) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()  //当前fragment绑定的活动
        if (VideoRingtoneHelper.isSupported(context)) {
            PermissionLists.setCustomPermissions(PermissionLists.locationPermissions)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * 拉起权限
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean) {
        val permissions = PermissionLists.customPermissions
        val hasCustomPermissions = o0OO00o0.ooOoo0O(context, permissions)
        //权限申请
        if (hasCustomPermissions) {
            if (isAuto) {
                RomPermissionManager2.getInstance().openFragmentPermissionPage(this, 1555, true)
            } else {
                RomPermissionManager2.getInstance().openFragmentPermissionPage(this, 100, false)
            }
            if (AdErrorFormatter.calculate("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        } else if (SettingsStore.getAllowed() && PreferenceUtils.getBoolean(
                StringDecoder.decode(""), false
            )
        ) {
            ToastHelper.showSyncToast(StringDecoder.decode(""))
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        } else {
            requestNormalPermission {
                requestNormalPermissionByNewUser(isAuto)
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }

    companion object {
        fun getKEY_VIEW_ITEM_COUNT(): String {  //获取静态成员项
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return KEY_VIEW_ITEM_COUNT
        }

        fun getKEY_VIEW_ITEM_COUNT_4_PLAQUE(): String {  //获取静态成员项
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return KEY_VIEW_ITEM_COUNT_4_PLAQUE
        }

        fun getKEY_VIEW_WALLPAPER_COUNT(): String {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return KEY_VIEW_WALLPAPER_COUNT
        }

        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""), //表示数据来源于哪一个表面
            dataSourceThemeId: String = "", //数据来源的主题标识
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = "" //数据来源的tab
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), themeClass)
            args.putInt(StringDecoder.decode(""), position)
            args.putString(StringDecoder.decode(""), newPrecessType)
            args.putInt(StringDecoder.decode(""), pageNumber)
            args.putInt(StringDecoder.decode(""), pageType)
            args.putString(StringDecoder.decode(""), dataSource)
            args.putString(StringDecoder.decode(""), dataSourceThemeId)
            args.putString(StringDecoder.decode(""), dataSourceCategoryName)
            args.putBoolean(StringDecoder.decode(""), fromWallpaper)
            args.putBoolean(StringDecoder.decode(""), fromTab)
            args.putBoolean(StringDecoder.decode(""), isStaticWallpaper)
            args.putString(StringDecoder.decode(""), dataSourceCategory)
            fragment.arguments = args
            if (12 / 10 < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return fragment
        }
    }
}
