package com.quavafen.callmodule.ui.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.PermissionLists
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomPermissionManager2
import com.obraren.tool.utils.PreferenceUtils
import kotlinx.coroutines.launch
import unnamed.AdPathResolver
import unnamed.EventTracker
import unnamed.SettingsStore

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    companion object {
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")
    }

    private var isClickSetWallpaper = false
    private var isLoadFloatAd = false
    private var isLoadInterstitialAd = false


    private fun checkAndRequestPermissions() {
        CallshowPermissionManager.checkAndRequestPermission(
            requireActivity(),
            viewModel.themeId
        ) { isGrantedAll ->
            handleAfterRequestPermission(isGrantedAll)
        }
    }

    private fun checkCallShowPermission() {
        if (isDetached) {
            return
        }
        if (VideoRingtoneHelper.isAvailable(requireActivity())) {
            if (PermissionLists.hasPermission(
                    StringDecoder.decode(""),
                    requireActivity()
                )
            ) {
                requestPermissionHuawei()
            } else {
                if (!SettingsStore.allowed() && !SettingsStore.cachedFlag()) {
                    AlertDialog.Builder(requireActivity())
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(StringDecoder.decode(""))
                        .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                        .setPositiveButton(
                            StringDecoder.decode("")
                        ) { dialog: DialogInterface, which: Int ->
                            requestNormalPermission()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton(
                            StringDecoder.decode("")
                        ) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            stopSetShowAnim()
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .create().show()
                } else {
                    requestNormalPermission()
                }
            }
        } else {
            if (RomPermissionManager.areAllDisplayedGranted()) {
                stopSetShowAnim()
                requestNormalPermissionByNewUser()
            } else {
                RomPermissionManager2.getInstance().openFragmentPermissionPage(this, 100, false)
            }
        }
    }

    /**
     * 点击下载主题
     */
    private fun clickDownloadTheme() {
        prepareToSet()
        EventTracker.track(
            StringDecoder.decode(""),
            viewModel.currentTheme.title,
            StringDecoder.decode(""),
            null,
            8
        )

        if (AdLoader2.isPaidThemeAvailable(viewModel.currentTheme)) {
            RewardAdTipDialog().apply {
                setDismissCallback {
                    adViewModel.loadDialogAd(
                        this@ThemeShowFragment.requireActivity(),
                        7,
                        {
                            startSetShowAnim(7)
                            viewModel.prepareSetting(this@ThemeShowFragment.requireActivity())
                        },
                        {
                            stopSetShowAnim()
                        }
                    )
                }
            }.show(childFragmentManager, StringDecoder.decode(""))
        } else {
            startSetShowAnim(7)
            viewModel.prepareSetting(requireActivity())
        }
    }


    /**
     * 点击设置来电秀
     */
    private fun clickSetCallShow() {
        prepareToSet()

        EventTracker.trackWithParams(
            StringDecoder.decode(""),
            arrayOf(
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to viewModel.themeId,
                StringDecoder.decode("") to viewModel.currentTheme.title,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to activityType
            )
        )
        if (AdLoader2.isPaidThemeAvailable(viewModel.currentTheme)) {
            RewardAdTipDialog().apply {
                setDismissCallback {
                    showSetShowAd(3)
                }
            }.show(childFragmentManager, StringDecoder.decode(""))
        } else {
            startSetShowAnim(3)
            viewSettingShowAdFinish(3)
        }
    }

    /**
     * 点击设置壁纸
     */
    private fun clickSetWallPaper() {
        if (context != null && !NetworkUtils.isConnected()) {
            ToastUtils.showLong(StringDecoder.decode(""), *arrayOf<Any>())
            return
        }
        prepareToSet()

        isClickSetWallpaper = true

        viewModel.setSetType(4)

        if (AdLoader2.isPaidThemeAvailable(viewModel.currentTheme)) {
            RewardAdTipDialog().apply {
                setDismissCallback {
                    showSetShowAd(4)
                }
            }.show(childFragmentManager, StringDecoder.decode(""))
        } else {
            setCallShowFromType(4)
        }
    }

    /**
     * 统计次数，延迟重置加载标记
     */
    private fun countAndShowInterstitialAd() {
        if (isLoadInterstitialAd) {
            return
        }
        isLoadInterstitialAd = true
        val lastCount = PreferenceUtils.getInt(KEY_VIEW_WALLPAPER_COUNT, 0)
        PreferenceUtils.putInt(KEY_VIEW_WALLPAPER_COUNT, lastCount + 1)
        launch {
            AdPathResolver.delay(500L)
            // 为了防止重复触发这里的检查，延迟去重置
            isLoadInterstitialAd = false
        }
    }

    /**
     * 统计次数，延迟重置加载标记
     */
    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) {
            return
        }
        isLoadFloatAd = true
        val lastCount = PreferenceUtils.getInt(KEY_VIEW_ITEM_COUNT, 0)
        PreferenceUtils.putInt(KEY_VIEW_ITEM_COUNT, lastCount + 1)
        val lastPlaqueCount = PreferenceUtils.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        PreferenceUtils.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, lastPlaqueCount + 1)
        launch {
            AdPathResolver.delay(500L)
            // 为了防止重复触发这里的检查，延迟去重置
            isLoadFloatAd = false
        }
    }
}
