/*
 * Shows theme videos in a vertical RecyclerView that snaps one page per swipe, moving a single
 * VideoPlayerView into whichever VideoItemView settles, and lets the user apply the visible theme
 * as call show, ringtone or wallpaper, or download it, with reward ads and permission requests in
 * between. initView runs handleArgs, initPageContent and initObserver in that order, so the view
 * model knows its source before the list is built and the adapter exists before LiveData results
 * arrive. Set flows show the startSetShowAnim overlay and end through view-model LiveData or
 * onActivityResult request codes in stopSetShowAnim, a success dialog or a toast.
 */
package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.iap.ThresholdMemberManager
import com.xm.ark.adcore.core.AdCoreManager
import com.obraren.tool.utils.AndroidUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.o0OO00o0
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PreferenceUtils
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.FlagStore

import com.quavafen.callmodule.util.PermissionLists
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomPermissionManager2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StatsReporter2
import unnamed.VideoWallpaperUtil
import org.json.JSONObject
import unnamed.AdErrorFormatter
import unnamed.AdPathResolver
import unnamed.BehaviorLogger
import unnamed.CachedStringStore
import unnamed.Downloader
import unnamed.ErrorMessageBuilder
import unnamed.EventTracker
import unnamed.PermissionOperator
import unnamed.PermissionStateChecker
import unnamed.RomAuthProvider
import unnamed.SettingsStore

import unnamed.StoragePaths2

@JvmField val ARGS_VIDEO_CLASS: String = StringDecoder.decode("")
@JvmField val ARGS_VIDEO_POSITION: String = StringDecoder.decode("")
@JvmField val NEW_PROCESS_TYPE: String = StringDecoder.decode("")
@JvmField val ARGS_VIDEO_PAGE_NUMBER: String = StringDecoder.decode("")
@JvmField val ARGS_VIDEO_PAGE_TYPE: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_CATEGORY_NAME: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_CATEGORY: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_WECHAT: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_DYNAMIC: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_RINGTONE: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_THEME: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_THEME_ID: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_FROM_WALLPAPER: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_WALLPAPER_STATIC: String = StringDecoder.decode("")
@JvmField val DATA_SOURCE_FROM_TAB: String = StringDecoder.decode("")

/**
 * Relies on SimpleFragment for binding, for the coroutine scope behind the unqualified launch
 * calls, and for the doFragmentVisible, doFragmentHide and lazyLoad hooks; binding is usable only
 * after initBinding has inflated it.
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    companion object {
        /**
         * Message shown by the explanation dialog in checkCallShowPermission before
         * requestNormalPermission runs.
         */
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE = StringDecoder.decode("")
        /**
         * PreferenceUtils counter keys: countAndShowFloatAd adds one to the item count and to the
         * plaque count for a shown page, at most once per 500 ms, while the wallpaper count
         * belongs to countAndShowInterstitialAd.
         */
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")

        /**
         * Request codes for results of other screens. onActivityResult compares against the same
         * numbers written as literals (1000 to 1003 and 1555), plus 64, 100 and 2048, which have
         * no constant here.
         */
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003

        /**
         * The code under which the ROM permission page is opened from GoAutoPermissionDialog and
         * from auto-mode requestNormalPermissionByNewUser; its result leads onActivityResult to
         * setDefaultDialer.
         */
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555

        /**
         * Builds the fragment with every value stored in its argument Bundle under its own decoded
         * key, and handleArgs later reads the bundle back into the view model. For example
         * newInstance(cls, 5, type) leaves pageNumber and pageType at 1, the three flags false and
         * the theme id and category strings empty.
         */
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
            // Arguments set before the fragment is added are restored with it when the system
            // recreates the fragment, unlike values passed to a constructor.
            fragment.arguments = args
            if (12 / 10 < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return fragment
        }
    }

    // One player reused for all pages: onPageShow and doFragmentVisible detach it from its old
    // parent and add it under the shown item's video container. It is assigned in initPageContent,
    // which can return before that, so onPause, onResume and onDestroy check isInitialized first.
    lateinit var videoPlayerView: VideoPlayerView

    // Pages shown since creation, incremented by onPageShow and sent together with stayTime by
    // trackStay in onDestroy.
    private var watchVideoNum = 0

    // Created on first read through getFragmentScopeViewModel, and the same instance serves every
    // later access; adViewModel comes from the viewModels delegate and is scoped to this fragment.
    val viewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).apply {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                println("i am a java")

            if(67108864L > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
        }
    }
    val adViewModel by viewModels<ThemeShowAdViewModel>()

    private var isClickSetWallpaper = false
    private var hasRequestDefaultCall = false   //是否请求过设置默认应用
    // Set false by the first themeListData emission that is empty or that fills an empty list;
    // after that every emission is appended as a further page.
    private var firstEnter = true
    // Seconds spent resumed, added by timeTask on the Timer's own thread rather than the main
    // thread.
    private var stayTime: Long = 0
    // Guard for the count methods: set on entry and cleared 500 ms later by a coroutine, so calls
    // inside that window return without counting.
    private var isLoadInterstitialAd: Boolean =
        false  //是否加载了插屏视频广告
    // Same 500 ms guard, used by countAndShowFloatAd.
    private var isLoadFloatAd: Boolean = false
    private var hasDeniedPermission: Boolean = false   //是否拒绝过所需权限

    private var guideType: Int = 0   //引导类型
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    lateinit var layoutManager: LinearLayoutManager
    // Adapter index of the page onPageShow last handled; doFragmentVisible restarts playback of
    // getThemeList()[currentPosition] inside currentVideoItemView.
    private var currentPosition: Int = 0
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mSetShowAdWorker: AdWorker
    // Video-ringtone path read in onResume from the content provider; empty means none has been
    // recorded yet, and a different non-empty path on a later resume is handled as a theme change.
    private var currentSetVideoRingtone: String = ""
    private var currentVideoItemView: VideoItemView? = null
    // Set by seeGuideJob once the swipe guide is dismissed; while it is true and flag G is unset,
    // onPageShow opens the preview guide.
    private var needShowPreViewGuide: Boolean = false
    // Last settled first-visible position seen by the scroll listener; starting at -1 means the
    // first settle on a real page counts as a change.
    private var currentState = -1
    private var isAuto = false
    // Registered in onCreate through registerLauncher; RESULT_OK from the preview activity loads
    // the main ad. Null before registration, so the ?.launch in jumpToSettingSuccessAct does
    // nothing then.
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    // preVideoPosition and preVideoTime describe the page being watched: startVideoTrack(true)
    // stamps the start time, and startVideoTrack(false) reports the page at preVideoPosition for
    // the time since then.
    private var preVideoPosition: Int = -1
    private var preVideoTime: Long = 0
    private var firstFragmentShow = true
    // Themes whose watch has already been reported; startVideoTrack skips any theme found here, so
    // each theme is reported once per fragment instance, with equality as ThemeData defines it.
    private var seeThemeList: MutableList<ThemeData> = ArrayList()
    private var mPlaqueAdWorker: AdWorker? = null

    // Fires timeTask every 1000 ms from onCreate and is cancelled in onDestroy, after which
    // neither this Timer nor its task can be scheduled again.
    private val timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
            // Counts a second only while the fragment is at least RESUMED, so paused or stopped
            // time is left out; for example 40 s resumed plus 20 s stopped yields about 40.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime += 1
            }

            for (i in 0 until 10) {
            }
        }

    }

    // Started lazily: hides the guide view and records that the guide was seen
    private val seeGuideJob: Job = launch(start = CoroutineStart.LAZY) {
        // Once this lazy job has completed, later start() calls return false without rerunning it,
        // so the swipe guide is dismissed at most once per fragment instance; setting
        // needShowPreViewGuide then lets onPageShow move on to the preview guide.
        binding.lottieGuide.cancelAnimation()
        binding.lottieGuide.gone()
        FlagStore.writeFlagD(true)
        needShowPreViewGuide = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            println("i am a java")
    }

    // Started lazily: hides the guide view and records that the preview guide was seen
    private val seePreviewJob: Job = launch(start = CoroutineStart.LAZY) {
        // Writing flag G makes showGuide return at once for either guide type and stops onPageShow
        // from offering the preview guide again.
        binding.lottieGuide.cancelAnimation()
        binding.lottieGuide.gone()
        FlagStore.writeFlagG(true)
        for (i in 0 until 10) {
        }
    }

    // Asks CallshowPermissionManager for the permissions needed by the current theme id; the
    // callback's flag lets handleAfterRequestPermission choose between setCallShow and giving up
    // with the main ad. showSetShowAd uses this instead of the ad when ad permission is missing,
    // and viewSettingShowAdFinish uses it after the type-3 ad.
    private fun checkAndRequestPermissions() {
        CallshowPermissionManager.checkAndRequestPermission(
            requireActivity(),
            viewModel.themeId
        ) { isGrantedAll ->
            handleAfterRequestPermission(isGrantedAll)
        }
    }

    // Permission route for type 6 when the user is no longer new. If
    // VideoRingtoneHelper.isAvailable: holding the checked permission leads to
    // requestPermissionHuawei; otherwise an explanation dialog comes first unless SettingsStore
    // reports allowed or cached, and then requestNormalPermission. Without that helper: if every
    // permission RomPermissionManager displays is granted, the overlay stops and
    // requestNormalPermissionByNewUser runs; if not, the ROM permission page opens under code 100,
    // whose RESULT_OK onActivityResult turns into setDefaultDialer or PermissionRetainDialog.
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
                if (!SettingsStore.getAllowed() && !SettingsStore.getCachedFlag()) {
                    AlertDialog.Builder(requireActivity())
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(StringDecoder.decode(""))
                        .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                        .setPositiveButton(
                            StringDecoder.decode("")
                        ) { dialog: DialogInterface, which: Int ->
                            requestNormalPermission()
                            // No block is passed, so a grant runs only the tracking inside
                            // requestNormalPermission.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton(
                            StringDecoder.decode("")
                        ) { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            // stopSetShowAnim does nothing when the overlay is hidden, so calling
                            // it here covers any overlay a caller started.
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
        // prepareToSet first binds the theme under the first visible item. A paid theme goes
        // through RewardAdTipDialog, and only after it is dismissed is the type-7 dialog ad
        // loaded: its first callback starts the overlay and calls prepareSetting, its second stops
        // the overlay. Other themes start the overlay and prepareSetting at once.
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
        // Free themes skip the ad: startSetShowAnim(3) and viewSettingShowAdFinish(3) go straight
        // to checkAndRequestPermissions and from there to setCallShow once everything is granted.
        // Paid themes reach the same place through RewardAdTipDialog and showSetShowAd(3).
        prepareToSet()

        EventTracker.trackWithParams(
            StringDecoder.decode(""),
            arrayOf(
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to viewModel.themeId,
                StringDecoder.decode("") to viewModel.currentTheme.title,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to getActivityType()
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
        // Offline taps stop here with a toast, before prepareToSet changes the selected theme. The
        // set type is 4 on both paths; the ad path ends in viewSettingShowAdFinish(4), which like
        // the direct path calls setCallShowFromType(4), where prepareToSet runs once more.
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
            delay(500L)
            // 为了防止重复触发这里的检查，延迟去重置
            isLoadInterstitialAd = false
        }
    }

    /**
     * 统计次数，延迟重置加载标记
     */
    private fun countAndShowFloatAd() {
        // Adds one view to both counters per shown page, but only once per 500 ms: the flag is set
        // before counting and a coroutine clears it after the delay. Example: two onPageShow calls
        // 200 ms apart add 1 to each counter, not 2.
        if (isLoadFloatAd) {
            return
        }
        isLoadFloatAd = true
        val lastCount = PreferenceUtils.getInt(KEY_VIEW_ITEM_COUNT, 0)
        PreferenceUtils.putInt(KEY_VIEW_ITEM_COUNT, lastCount + 1)
        val lastPlaqueCount = PreferenceUtils.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        PreferenceUtils.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, lastPlaqueCount + 1)
        launch {
            delay(500L)
            // 为了防止重复触发这里的检查，延迟去重置
            isLoadFloatAd = false
        }
    }

    // checkGuide runs on every call. Guides are then withheld while the NEW_PEOPLE preference is
    // true, its default, which setSuccessDialog clears after the first success; type 1 is also
    // withheld once flag E is set, which onDownloadResult writes. Otherwise showGuide decides, and
    // it stops as soon as flag G is set.
    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        viewModel.checkGuide()
        if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        if (type == 1 && FlagStore.readFlagE()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            for (i in 0 until 10) {
            }
            return
        }
        showGuide(type)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    // Result of checkAndRequestPermissions: all granted continues into setCallShow with overlay
    // type 3 and startCallShow; anything missing loads the main ad and removes the overlay,
    // leaving the theme unset.
    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            val activity = requireActivity()
            adViewModel.loadMainAd(activity)
            stopSetShowAnim()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    // Copies the argument Bundle into the view model through its setters, with defaults for
    // missing keys: empty strings, 0 for setPosition and setType, 1 for the repeat count and false
    // for the flags. The repeat count is read only when sourceType is one of the two listed
    // values. It must run before initPageContent, which branches on viewModel.source.
    private fun handleArgs() {
        arguments?.apply {
            viewModel.run {
                setThemeId(getString(StringDecoder.decode(""), ""))
                setPosition(getInt(StringDecoder.decode("")))
                setThemeTitle(getString(StringDecoder.decode(""), ""))
                setSource(getString(StringDecoder.decode(""), StringDecoder.decode("")))
                setFrom(getString(StringDecoder.decode(""), ""))
                setType(getInt(StringDecoder.decode("")))
                val sources = arrayOf(
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
                if (sources.contains(sourceType)) {
                    setRepeatCount(getInt(StringDecoder.decode(""), 1))
                }
                setAutoPlay(getBoolean(StringDecoder.decode(""), false))
                setShowTip(getBoolean(StringDecoder.decode(""), false))
                setCaller(getString(StringDecoder.decode(""), StringDecoder.decode("")))
                setExtra(getString(StringDecoder.decode(""), ""))
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    // Subscribes with the fragment itself as LifecycleOwner, so the observers follow the
    // fragment's lifecycle rather than its view's. After subscribing it shows the voice tip and a
    // guide, type 2 once flag E is set and type 1 before that.
    private fun initObserver() {
        viewModel.run {
            // 观察主题列表
            themeListData.observe(this@ThemeShowFragment) {
                // Three cases: an empty first emission shows emptyView and ends the first-entry
                // phase; a first emission into an empty list fills it, scrolls to scrollPosition
                // and then restores cached state; anything else is a further page appended at the
                // end, e.g. 12 items present and 12 arriving gives notifyItemRangeInserted(12,
                // 12).
                setLoading(false)
                if (firstEnter && it.isNullOrEmpty()) {
                    binding.emptyView.show()
                    firstEnter = false
                    return@observe
                }

                if (firstEnter && this.themeList.isNullOrEmpty()) {
                    firstEnter = false
                    this.themeList.addAll(it)
                    themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                    binding.vp.scrollToPosition(scrollPosition)
                    // Runs after the first fill. checkCurrentVideo runs only when
                    // SystemUtil.isDefaultRingTone is true. Then, if needsCache, the theme saved
                    // in StoragePaths2 is brought on screen when setRingtoneByVideo succeeds:
                    // scrolled to and auto-played when already in the list, inserted at index 0
                    // when not. Pending cache tasks go into pendingList and loadingDialog shows
                    // until dismissData or the player's load-complete listener closes it.
                    this@ThemeShowFragment.launch {
                        if (SystemUtil.isDefaultRingTone(
                                requireContext(), RingtoneManager.TYPE_RINGTONE)
                        ) {
                            viewModel.checkCurrentVideo()
                        }
                        if (viewModel.needsCache()) {
                            StoragePaths2.run {
                                getCurrentThemeAsync()?.let {
                                    if (setRingtoneByVideo(requireContext(), it)) {
                                        val position = viewModel.themeList.indexOf(it)
                                        if (position != -1) {
                                            layoutManager.scrollToPositionWithOffset(position, 0)
                                            viewModel.setAutoPlay(true)
                                            themeDetailsAdapter.notifyItemChanged(position)
                                        } else {
                                            viewModel.themeList.add(0, it)
                                            themeDetailsAdapter.notifyItemInserted(0)
                                            binding.vp.scrollToPosition(0)
                                        }
                                    }
                                }
                                getCacheTaskAsync()?.let {
                                    pendingList.addAll(it)
                                    loadingDialog.show()
                                }
                            }
                        }
                    }
                } else {
                    val insertPosition = themeList.size
                    themeList.addAll(it)
                    themeDetailsAdapter.notifyItemRangeInserted(insertPosition, it.size)
                }
            }

            // Any loading signal only clears the overlay; the value itself is not read.
            loadingData.observe(this@ThemeShowFragment) {
                stopSetShowAnim()
            }

            // 观察设置结果，成功时上报并弹出成功弹窗
            resultData.observe(this@ThemeShowFragment) { isAll ->
                stopSetShowAnim()
                if (isAll) {
                    EventTracker.trackEvent(StringDecoder.decode(""),
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to sourceName,
                        StringDecoder.decode("") to currentTheme.title,
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to getActivityType()
                    )

                    FlagStore.run {
                        if (!readFlagI()) {
                            writeFlagC(true)
                        }
                    }

                    if (shouldSetRingtone()) {
                        if (pendingList.isEmpty()) {
                            FlagStore.writeString(
                                StringDecoder.decode(""), currentTheme.title
                            )
                        }
                        if (SystemUtil.setSystemRingtone(
                                requireContext(), currentTheme.ringtone
                            )
                        ) {
                            CachedStringStore.instance.cachedValue = currentTheme.videoUrl
                        }
                    }

                    if (pendingList.isEmpty() && viewModel.needsCache()) {
                        StoragePaths2.setCurrentTheme(currentTheme)
                    }

                    EventBusUtil.setEvent(602)
                    BehaviorLogger.logEvent(10739, StringDecoder.decode(""))
                    // return@observe leaves the observer lambda, so when resolve returns null
                    // neither the dialog nor the pendingList.clear and setFinished(true) below
                    // run.
                    if (AdPathResolver.resolve(this@ThemeShowFragment) == null) {
                        return@observe
                    }
                    setSuccessDialog(3)
                } else {
                    EventTracker.trackEvent(StringDecoder.decode(""),
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to sourceName,
                        StringDecoder.decode("") to currentTheme.title,
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to getActivityType()
                    )

                    ToastUtils.showLong(StringDecoder.decode(""))
                }
                pendingList.clear()
                setFinished(true)
            }

            // 观察设置结果，成功时刷新当前可见页面
            successData.observe(this@ThemeShowFragment) {
                stopSetShowAnim()
                // Refreshes the page under the first visible position through onPageShow, whose
                // isPlaying check keeps a video already running for that theme from restarting,
                // then shows success dialog type 6 if resolve gives a non-null value.
                if (it) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (layoutManager.findViewByPosition(firstVisibleItemPosition) is VideoItemView) {
                        onPageShow(
                            layoutManager.findViewByPosition(
                                firstVisibleItemPosition
                            ) as VideoItemView, firstVisibleItemPosition
                        )
                    }
                    if (AdPathResolver.resolve(this@ThemeShowFragment) == null) {
                        return@observe
                    }
                    setSuccessDialog(6)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }

            // the ringtone and the wallpaper, once downloaded, are applied
            getSetRingLiveData().observe(this@ThemeShowFragment) { downloaded ->
                stopSetShowAnim()
                // The apply step runs on Dispatchers.IO, off the main thread; a failed download
                // only shows a toast.
                if (downloaded) {
                    this@ThemeShowFragment.launch(Dispatchers.IO) { RingtoneApplyTask(this@ThemeShowFragment).apply() }
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
            getSetWallpaperLiveData().observe(this@ThemeShowFragment) { downloaded ->
                stopSetShowAnim()
                // An image wallpaper goes to StatsReporter2.report with WallpaperResultCallback;
                // anything else to VideoWallpaperUtil.apply with 1000, the value of
                // REQUEST_CODE_SET_WALLPAPER, and WallpaperApplyCallback.
                if (!downloaded) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                } else if (isImageWallpaper()) {
                    StatsReporter2.report(getWallpaperPath(), 1, WallpaperResultCallback(this@ThemeShowFragment))
                } else {
                    VideoWallpaperUtil.apply(getWallpaperPath(), false, requireActivity(), 1000,
                        WallpaperApplyCallback(this@ThemeShowFragment), 1)
                }
            }

            getDownloadLiveData().observe(this@ThemeShowFragment) { onDownloadResult(it) }

            errorData.observe(this@ThemeShowFragment) {
                onErrorState(it)
            }

            dismissData.observe(this@ThemeShowFragment) {
                onDismissState(it)
            }

            voiceTipData.observe(this@ThemeShowFragment) {
                onVoiceTipState(it)
            }

            // An event on this EventBus key opens GoAutoPermissionDialog; its button opens the ROM
            // permission page under 1555, whose result runs setDefaultDialer, and for new users it
            // also sends a newuser_process event with the process name and state.
            EventBus.observe<String>(
                StringDecoder.decode(""), this@ThemeShowFragment
            ) {
                GoAutoPermissionDialog(requireActivity()).run {
                    showAndGetBinding().run {
                        btnGo.setOnClickListener {
                            dismiss()
                            RomPermissionManager2.getInstance().openFragmentPermissionPage(
                                this@ThemeShowFragment,
                                1555,
                                false
                            )
                            val processName = StringDecoder.decode("")
                            val processState = StringDecoder.decode(if (isAuto) "" else "")
                            // 新用户上报授权流程
                            if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("process_name", processName)
                                    jsonObject.put("process_state", processState)
                                    SensorsDataAPI.sharedInstance().track("newuser_process", jsonObject)
                                } catch (e: Exception) {
                                    "" + e.message
                                }
                            }
                        }
                    }
                }
            }
            showVoiceTip()
            gotoShowSeeVideoGuide(if (FlagStore.readFlagE()) 2 else 1)
        }
    }

    // Any error clears the overlay and shows loadFailView; its refresh listener, set in initView,
    // calls refreshThemes and hides the view again.
    private fun onErrorState(message: String) {
        stopSetShowAnim()
        binding.loadFailView.show()
    }

    private fun onDismissState(dismiss: Boolean) {
        // loadingDialog is assigned only after initPageContent passes its activity check, hence
        // the isInitialized test.
        if (dismiss && ::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    private fun onVoiceTipState(show: Boolean) {
        if (show) {
            showVoiceTip()
        }
    }

    private fun getActivityType(): String {
        val activityType = StringDecoder.decode(if (ThresholdMemberManager.isMember()) "" else "")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return activityType
    }

    // A successful result loads the local file when the theme is already downloaded, otherwise
    // downloads to the pictures path with 1000; both paths are built from the title of
    // getThemeData. Flag E is written whatever the outcome, which switches the guide that
    // initObserver offers to type 2 from then on.
    private fun onDownloadResult(success: Boolean) {
        stopSetShowAnim()
        if (success) {
            if (viewModel.isDownloaded()) {
                AdPathResolver.loadLocalFile(StoragePaths2.buildFilesPath(viewModel.getThemeData().title), 1) { }
            } else {
                Downloader.download(StoragePaths2.buildPicturesPath(viewModel.getThemeData().title), viewModel.getDownloadUrl(), this, 1000) { }
            }
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        FlagStore.writeFlagE(true)
    }

    private fun onSetResult(success: Boolean) {
        stopSetShowAnim()
        if (success) {
            launch(Dispatchers.Main) { }
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    private fun onSetFinishedResult(success: Boolean) {
        stopSetShowAnim()
        EventTracker.track("")
        if (success) {
            SettingSuccessDialog(requireActivity(), StringDecoder.decode(""), { }, 7).show()
        }
    }

    private fun initPageContent() {
        // With no activity the method returns before creating loadingDialog, videoPlayerView,
        // layoutManager and the adapter, which is why several other methods check isInitialized
        // before touching them.
        if (AdPathResolver.getActivityOrNull(this) == null) {
            return
        }
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // Keeps three off-screen item views cached and drops item animations; setHasFixedSize
        // tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout for them.
        binding.vp.setItemViewCacheSize(3)
        binding.vp.setItemAnimator(null)
        binding.vp.setHasFixedSize(true)
        binding.vp.layoutManager = layoutManager
        // A null from ThemeListViewModel.themes() ends setup here, before the adapter and the
        // scroll listener are attached.
        val repetitionHistoricalDelete = ThemeListViewModel.themes() ?: return

        // Four ways to build the list: adopt ThemeListViewModel's non-empty themes and scroll to
        // the requested position, unless the source is one of the two listed values or the theme
        // cache directory; for the first listed source start empty and fetch through lazyLoad; for
        // the second, show ThemeListViewModel.advertisingData with no further pages; otherwise
        // wrap whatever the view model already holds. Each branch calls getPageType before
        // building ThemeDetailsAdapter.
        if (!(repetitionHistoricalDelete.isNullOrEmpty()) && viewModel.source != StringDecoder.decode("") && viewModel.source != StringDecoder.decode("") && viewModel.source != StoragePaths2.getThemeCacheDir()) {
            viewModel.getThemeList().addAll(repetitionHistoricalDelete)
            viewModel.getPageType()
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.getThemeList(), requireActivity(), viewModel.getCurrentPosition(), false, viewModel.isSingleTheme(), viewModel.getPageName())
            binding.vp.scrollToPosition(viewModel.getCurrentPosition())

        } else if (viewModel.source == StringDecoder.decode("")) {
            viewModel.getPageType()
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.getThemeList(), requireActivity(), viewModel.getCurrentPosition(), false, viewModel.isSingleTheme(), viewModel.getPageName())
            lazyLoad()
        } else if (viewModel.source == StringDecoder.decode("")) {
            val mutableList = viewModel.getThemeList()
            val data = ThemeListViewModel.advertisingData()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            mutableList.addAll(data)
            viewModel.setHasMore(false)
            viewModel.getPageType()
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.getThemeList(), requireActivity(), viewModel.getCurrentPosition(), false, viewModel.isSingleTheme(), viewModel.getPageName())
            binding.vp.scrollToPosition(viewModel.getCurrentPosition())
        } else {
            viewModel.getPageType()
            themeDetailsAdapter = ThemeDetailsAdapter(viewModel.getThemeList(), requireActivity(), viewModel.getCurrentPosition(), false, viewModel.isSingleTheme(), viewModel.getPageName())
        }
        // Cache-directory sources get the recommend style; every other source gets the normal one.
        themeDetailsAdapter.setRecommendStyle(viewModel.source == StoragePaths2.getThemeCacheDir())
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(itemView: VideoItemView, position: Int) {
                // startVideoTrack(true) starts the watch clock for the covered page.
                startVideoTrack(true)
                // the pager is still being laid out, so its first visible position is not known yet
                preVideoPosition = position
                onPageShow(itemView, position)
                for (i in 0 until 10) {
                }
            }
        })

        // 单击事件
        themeDetailsAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            // Child clicks on a page: preview, hangup or answer, wallpaper, ring and download each
            // start a set flow, and back closes the hosting activity.
            when (id) {
                R.id.view_video_item_set_show_preview -> {
                    viewModel.setSetType(3)
                    // Only the button label checked here leads on to clickSetCallShow; with any
                    // other label just the set type changes.
                    if (view is ImageTextView && view.textView.text == StringDecoder.decode("")) {
                        clickSetCallShow()
                    }
                }

                R.id.view_video_item_hangup, R.id.view_video_item_answer -> {
                    if (AdPathResolver.getActivityOrNull(this) == null) {
                        return@setOnItemChildClickListener
                    }
                    viewModel.setSetType(3)
                    prepareToSet()
                    // Nothing happens when the theme stored in StoragePaths2 equals the one just
                    // prepared; otherwise IsSetThemeDialog asks first and its confirm button
                    // starts showSetShowAd(3).
                    if (StoragePaths2.getCurrentTheme() != null) {
                        if (StoragePaths2.getCurrentTheme() == viewModel.getThemeData()) {
                            return@setOnItemChildClickListener
                        }
                    }
                    IsSetThemeDialog(requireContext()).showAndGetBinding().btnConfirm.setOnClickListener {
                        showSetShowAd(3)
                    }
                }

                R.id.view_video_item_wallpaper -> {
                    clickSetWallPaper()
                }

                R.id.view_video_item_ring -> {
                    if (context != null && !NetworkUtils.isConnected()) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                        return@setOnItemChildClickListener
                    }
                    // Ringtone flow: offline taps end with a toast above; otherwise set type 5 and
                    // the set-show ad.
                    viewModel.setSetType(5)
                    showSetShowAd(5)
                }

                R.id.view_video_item_back, R.id.item_advertisement_back -> {
                    if (AdPathResolver.getActivityOrNull(this) == null) {
                        return@setOnItemChildClickListener
                    }
                    requireActivity().finish()
                }

                R.id.view_video_item_download -> {
                    clickDownloadTheme()
                }
            }
        }
        themeDetailsAdapter.setManager(layoutManager)

        // The snap helper settles each fling on one page, so the first visible position at
        // SCROLL_STATE_IDLE is the page on screen.
        PagerSnapHelper().attachToRecyclerView(binding.vp)
        binding.vp.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Work happens only when scrolling stops, and only if the settled position differs
                // from currentState. Example: settling from 3 to 4 reports the watch of page 3
                // through startVideoTrack(false), sets currentState to 4, loads the reward ad with
                // 5, shows page 4 and adds one to AdLoader2's saved count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    //是当前位置不管
                    if (currentState == findFirstVisibleItemPosition) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    // Runs before the ad check, so the previous page's watch is closed even when
                    // the new page is an ad.
                    startVideoTrack(false)

                    //不是当前位置则设置当前位置
                    currentState = findFirstVisibleItemPosition
                    if (findFirstVisibleItemPosition >= 0 && findFirstVisibleItemPosition < viewModel.getThemeList().size) {
                        if (!viewModel.getThemeList().isEmpty()) {
                            // Ad pages get a reset player and no onPageShow, reward-ad load or
                            // count.
                            if (viewModel.getThemeList()[findFirstVisibleItemPosition].isDetailsAd()) {
                                videoPlayerView.reset()
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    println("i am a java")
                                }
                                return
                            }
                        }
                        adViewModel.loadRewardAd(findFirstVisibleItemPosition + 1, requireActivity())
                        if (layoutManager.findViewByPosition(findFirstVisibleItemPosition) is VideoItemView) {
                            val view = layoutManager.findViewByPosition(findFirstVisibleItemPosition) as VideoItemView
                            onPageShow(view, findFirstVisibleItemPosition)
                        }

                        // AdLoader2's saved count grows by one for each settled change to a non-ad
                        // page.
                        val need_a_studio = AdLoader2.getSavedCount()
                        AdLoader2.setSavedCount(need_a_studio + 1)
                    } else {
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                        return
                    }
                }
                for (i in 0 until 10) {
                }
            }
        })
        themeDetailsAdapter?.let {
            binding.vp.setAdapter(it)
        }
        //获取数据
        arguments?.let {
            val mutableList = it.getString(StringDecoder.decode(""), "")
            viewModel.setPageSource(mutableList)
        }
    }

    // Click handler used by the IsSetThemeDialog of initPageContent.
    private fun onInitPageConfirm(
        dialog: IsSetThemeDialog,
        fragment: ThemeShowFragment,
        view: View
    ) {
        EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        dialog.dismiss()
        if (fragment.context != null && !NetworkUtils.isConnected()) {
            ToastUtils.showLong(StringDecoder.decode(""))
        } else {
            fragment.showSetShowAd(3)
        }
    }

    private fun jumpToSettingSuccessAct() {
        // Opens SettingSuccessPreviewActivity through the launcher from registerLauncher, whose
        // RESULT_OK loads the main ad; nothing opens if the launcher was never registered.
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewModel.getPreviewExtra())
        intent.putExtra(StringDecoder.decode(""), viewModel.getPreviewLabel() + StringDecoder.decode(""))
        mSettingSuccessActLauncher?.launch(intent)
    }

    private fun onPageShow(page: VideoItemView?, position: Int) {
        // Makes this page current for doFragmentVisible and wires its buttons each time it is
        // shown, then counts and tracks it, resets the set buttons' text and loads its details,
        // and finally moves the shared player into it unless that player is already playing this
        // theme.
        currentVideoItemView = page
        currentPosition = position

        page?.run {
            findViewById<View>(R.id.view_video_item_back).gone()
            findViewById<View>(R.id.view_video_item_voice_switch).gone()
            findViewById<View>(R.id.view_video_item_like).visible()
            // The like click saves through ThemeDao.addLike in a coroutine and then mirrors the
            // item's isLike on the button.
            findViewById<View>(R.id.view_video_item_like).setOnClickListener { like ->
                launch { data?.let { ThemeDao.addLike(it); like.isSelected = it.isLike } }
            }
            if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
                findViewById<View>(R.id.view_video_item_back).gone()
                findViewById<View>(R.id.view_video_item_voice_switch).gone()
            } else {
                findViewById<View>(R.id.view_video_item_back).setVisibility(if (viewModel.isBackHidden()) View.GONE else View.VISIBLE)
                findViewById<View>(R.id.view_video_item_voice_switch).visible()
                findViewById<View>(R.id.view_video_item_wallpaper).visible()
            }
            findViewById<ImageTextView>(R.id.view_wallpaper_item).apply {
                setThemeResource(false)

                setOnClickListener {
                    viewModel.updateSetType(
                        3
                    )
                    if (this.textView.text == StringDecoder.decode("")) {
                        clickSetCallShow()
                    }

                }
            }
            countAndShowFloatAd()
            watchVideoNum++
            val type = viewModel.getPageSource()
            val title = data?.title
            EventTracker.trackShow(
                StringDecoder.decode(""),
                title,
                source = type
            )
            findViewById<View>(R.id.view_video_item_back).setVisibility(if (viewModel.isBackHidden()) View.GONE else View.VISIBLE)
            findViewById<View>(R.id.view_video_item_voice_switch).visible()
            // When SettingsStore reports allowed, the wallpaper button ends up hidden whatever the
            // branches above set.
            if (SettingsStore.getAllowed()) {
                findViewById<View>(R.id.view_video_item_wallpaper).gone()
            }

            // With an empty list the rest is skipped, since indexing position would fail.
            if (viewModel.getThemeList().isNullOrEmpty()) {
                return@run
            }
            val theme = viewModel.getThemeList()[position]
            resetSetShowBtnText()
            resetWxShowBtnText()

            launch(Dispatchers.Main) {
               loadPageDetails(position, this@ThemeShowFragment)
            }

            //剩7页时加载下一页
            if (position > viewModel.getThemeList().size - 7 && !viewModel.isLoadingMore()) {
                // With 24 themes, positions 18 to 23 satisfy position > 24 - 7, so the next page
                // is requested from the sixth-last page on, unless a load is already running.
                viewModel.loadNextPage()
            }
            preloadAdjacentPages(position)
            // Returning while the player already plays this theme keeps repeated onPageShow calls,
            // such as the successData refresh, from restarting the video.
            if (videoPlayerView.isPlaying(theme)) {
                return
            }
            videoPlayerView.reset()

            videoPlayerView.let {
                // addView throws IllegalStateException for a view that still has a parent, which
                // is why the player is removed from its old container before being added here.
                setPlayerView(it)
                // The player is shared between pages: detach it from the previous one first
                if (it.parent is ViewGroup) {
                    (it.parent as ViewGroup).removeView(it)
                }
                setMuteIcon()

                (findViewById<View>(R.id.view_video_item_video_parent) as ViewGroup).addView(it)

                // The player's load-complete callback closes loadingDialog, which the cache
                // restore in initObserver may have opened.
                it.setLoadCompleteListener {
                    loadingDialog.dismiss()
                }
                // When isVisibleToUser is false the player is paused before start is called.
                if (!isVisibleToUser()) {
                    it.pause(false)
                }
                it.start(theme, position)
            }

            // After the swipe guide, the preview guide is offered on the next shown page until
            // flag G is set.
            if (needShowPreViewGuide && !FlagStore.readFlagG()) {
                gotoShowSeeVideoGuide(2)
                return@run
            }
        }
    }

    private fun preSetRing() {
        // Looks up the theme currently set in a coroutine. With one present, ClearCallShowDialog
        // decides: clear removes it through ThemeDao before setRing, keep goes straight to
        // setRing. With none, setRing runs directly.
        launch {
            viewModel.queryCurrentTheme()?.let { theme ->
                val mTipDialog = ClearCallShowDialog(requireContext())
                val binding = mTipDialog.showAndGetBinding()
                binding.btnClear.setOnClickListener {
                    mTipDialog.dismiss()
                    ThemeDao.remove(theme)
                    stopSetShowAnim()
                    setRing()
                }
                binding.btnKeep.setOnClickListener {
                    mTipDialog.dismiss()
                    setRing()
                }
            } ?: setRing()

        }
    }

    // Selects the theme under the first visible item. An out-of-range position, for example -1
    // while the list is empty, only shows a toast; the method returns nothing, so callers carry on
    // regardless.
    private fun prepareToSet() {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition < 0 || firstVisiblePosition >= viewModel.getThemeList().size) {
            ToastUtils.showLong(StringDecoder.decode(""))
            return
        }

        viewModel.prepareSetTheme(viewModel.getThemeList()[firstVisiblePosition])
    }

    private fun registerLauncher() {
        // Registration in onCreate happens before the fragment is started, which the Activity
        // Result API requires.
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    adViewModel.loadMainAd(
                        requireActivity()
                    )
                }
            }
    }

    /**
     *  根据不同的setType，开始不同的设置
     */
    private fun setCallShowFromType(type: Int) {
        // Type 4 asks for PermissionLists.getCameraPermissions and then applies the wallpaper; 5
        // goes to preSetRing; 6 sends new users to the reward ad with 1002 and others to
        // checkCallShowPermission. Any other value does nothing after prepareToSet.
        prepareToSet()

        when (type) {
            4 -> {
                EventTracker.track(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""))
                if (AdPathResolver.getActivityOrNull(this) == null) return
                // PermissionRequestBuilder is an object, not a new instance, so every request
                // reconfigures the same builder and replaces its listener.
                val builder = PermissionRequester.PermissionRequestBuilder
                builder.addPermissions(PermissionLists.getCameraPermissions())
                builder.setListener(object : PermissionRequester.PermissionListener {
                    override fun grated() {
                        setWallpaper()
                    }

                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }

                    override fun forceDenied() {
                        AdPathResolver.handleForceDenied(this)
                    }
                })
                builder.request(requireActivity())
            }
            5 -> {
                preSetRing()
            }
            6 -> {
                if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
                    startSetShowAnim(6)
                    viewModel.showRewardAd(activity, 1002)
                } else {
                    checkCallShowPermission()
                }
            }
        }

    }

    private fun setDefaultDialer() {
        // Already the default dialer, or below API 31 (S), or a device where neither
        // RomUtils.isOppo nor RomUtils.isVivo holds: go straight to setCallShow. Otherwise the
        // CHANGE_DEFAULT_DIALER request for this package is launched, and nothing here resumes the
        // set flow after it.
        val activity = requireActivity()
        if (!SystemUtil.isDefaultDialer(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
                // 请求成为默认拨号应用
                val context: Context = requireActivity()
                val intent = Intent()
                val romVersion: String = RomUtils.getRomInfo().version
                run jump@{
                    if (RomUtils.isHuawei() && romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                        intent.component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$PreferredListSettingsActivity"
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(intent)
                            return@jump
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                    intent.putExtra(
                        "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                        context.packageName
                    )
                    AndroidUtils.startActivitySafely(context, intent)
                }
            } else {
                setCallShow()
            }

        } else {
            setCallShow()
        }
    }

    private fun setCallShow() {
        // The overlay starts first so it is on screen while startCallShow runs.
        startSetShowAnim(3)
        viewModel.startCallShow(requireContext())
    }

    private fun setRing() {
        // Needs an activity for the permission request. With PermissionLists.getCameraPermissions
        // granted, a missing system-settings grant stops the overlay and shows
        // PermissionStrongDialog for RING_PERMISSION; with that grant, overlay type 5 starts and
        // applyRingtone runs.
        if (AdPathResolver.getActivityOrNull(this) == null) return

        val builder = PermissionRequester.PermissionRequestBuilder
        builder.addPermissions(PermissionLists.getCameraPermissions())
        builder.setListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                if (!AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(
                        PermissionStrongDialog.RING_PERMISSION, this@ThemeShowFragment
                    ).show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.applyRingtone()
                }

            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            override fun forceDenied() {
                AdPathResolver.handleForceDenied(this)
            }
        })
        builder.request(requireActivity())
    }

    /**
     * 设置成功后的提示
     */
    fun setSuccessDialog(type: Int) {
        //获取 type 对应的 成功信息
        val settingText = when (type) {
            3 -> {
                StringDecoder.decode("")
            }
            4 -> {
                StringDecoder.decode("")
            }
            5 -> {
                StringDecoder.decode("")
            }
            6 -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }

        // Types 3 to 6 each have their own text and any other value uses the else text; callers
        // pass 3 from resultData, 6 from successData and 4 from onActivityResult. Without an
        // activity nothing is shown and NEW_PEOPLE stays true.
        val activity = activity ?: return

        // Debug mode outside overseas and call-show builds uses RuyiSettingSuccessDialog;
        // call-show mode with type 3 opens the preview activity; everything else shows
        // SettingSuccessDialog, whose callback loads the main ad.
        if (AdCoreManager.isDebugMode() && !AdPathResolver.isOverseasBuild() && !AdPathResolver.isCallShowMode()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else {
            if (AdPathResolver.isCallShowMode() && type == 3) {
                jumpToSettingSuccessAct()
            } else {
                //其他 弹出设置成功弹窗
                SettingSuccessDialog(activity, settingText, {
                    adViewModel.loadMainAd(requireActivity())
                }).show()
            }
        }

        // The first success ends new-user mode: gotoShowSeeVideoGuide can then show guides, and
        // setCallShowFromType(6) switches to checkCallShowPermission.
        if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
            PreferenceUtils.put("NEW_PEOPLE", false)
        }
    }

    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.isBlockedByVip()) {
            return
        }

        if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
            showSetShowAd(6)
        } else {
            startSetShowAnim(6)
            viewModel.showRewardAd(
                getActivity(), 1002
            )
        }
    }

    private fun setWallpaper() {
        viewModel.applyWallpaper()
    }

    private fun requestPermissionHuawei() {
        // A true RomUtils.isXiaomi or an existing system-settings grant continues to setCallShow.
        // Otherwise an intent with a decoded action and this package's URI opens for result 1003,
        // where onActivityResult rechecks the grant, and PermissionFloatDialog is started on top;
        // a failure to start it is ignored.
        if (RomUtils.isXiaomi() || AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())) {
            setCallShow()
        } else {
            val intent =
                Intent(StringDecoder.decode(""))
            intent.data =
                Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
            startActivityForResult(intent, 1003)
            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: Exception) {
            }
        }
    }

    // Requests PermissionLists.getCustomPermissions. block runs after a grant and also after a
    // denial, once the tips dialog is up, but not after forceDenied. A denial sets
    // hasDeniedPermission and a preference flag and offers requestNormalPermissionByNewUser from
    // the dialog's confirm button. The final report follows builder.request directly, whatever the
    // listener later receives.
    private fun requestNormalPermission(block: (() -> Unit)? = null) {
        val builder = PermissionRequester.PermissionRequestBuilder
        builder.addPermissions(PermissionLists.getCustomPermissions())
        builder.setListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                EventTracker.track(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""), viewModel.getSourceTag())
                block?.invoke()
            }

            override fun denied() {
                if (AdPathResolver.getActivityOrNull(this@ThemeShowFragment) == null) return
                hasDeniedPermission = true
                PreferenceUtils.put(StringDecoder.decode(""), true)
                stopSetShowAnim()
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                (dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding).apply {
                    this.confirmButton.setOnClickListener {
                        dialog.dismiss()
                        requestNormalPermissionByNewUser()
                    }
                }

                EventTracker.track(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""), viewModel.getSourceTag())

                block?.invoke()
            }

            override fun forceDenied() {
                if (AdPathResolver.getActivityOrNull(this@ThemeShowFragment) == null) return
                Toast.makeText(requireActivity(), StringDecoder.decode(""), Toast.LENGTH_LONG).show()
                EventTracker.track(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""), viewModel.getSourceTag())
            }
        })
        builder.request(requireActivity())

        ThemeShowViewModel.report(StringDecoder.decode(""), StringDecoder.decode(""), viewModel.currentTheme.id)
    }

    /**
     * 展示权限说明弹窗
     */
    private fun showCheckDialog(permissionId: Int) {
        // The tip text for the id sits between two decoded strings. Confirm opens the matching
        // RomPermissionManager2 request for call log, call phone, float window, accessibility or
        // notification and dismisses; cancel shows a toast only for call log and call phone, and
        // AlertDialog closes itself on either button.
        val romPermissionManager = RomPermissionManager2.getTipText(permissionId)
        val message = StringDecoder.decode("") + romPermissionManager + StringDecoder.decode("")

        val builder =
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
        builder.setMessage(message)
            .setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                when (permissionId) {
                    RomPermissionManager2.PERMISSION_CALL_LOG -> {
                        RomPermissionManager2.requestPermissionReadLog()
                    }
                    RomPermissionManager2.PERMISSION_CALL_PHONE -> {
                        RomPermissionManager2.requestPermissionCallPhone()
                    }
                    RomPermissionManager2.PERMISSION_FLOAT_WINDOW -> {
                        RomPermissionManager2.requestPermissionPopup(requireActivity())
                    }
                    RomPermissionManager2.PERMISSION_ACCESSIBILITY -> {
                        RomPermissionManager2.requestAccessibilityPermission(requireActivity())
                    }
                    RomPermissionManager2.PERMISSION_NOTIFICATION -> {
                        RomPermissionManager2.requestNotificationPermission(requireActivity())
                    }
                }
                dialog?.dismiss()
            }.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                when (permissionId) {
                    RomPermissionManager2.PERMISSION_CALL_LOG, RomPermissionManager2.PERMISSION_CALL_PHONE -> {
                        ToastUtils.showLong("")
                    }
                }
            }

        builder.show()
    }

    @SensorsDataInstrumented
    private fun onCheckDialogConfirm(permissionId: Int, fragment: ThemeShowFragment, dialog: DialogInterface, which: Int) {
        PermissionOperator.setPermissionState(permissionId, true)
        fragment.prepareToSet()
        fragment.viewModel.onPermissionConfirmed()

        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    @SensorsDataInstrumented
    private fun onCheckDialogCancel(permissionId: Int, dialog: DialogInterface, which: Int) {
        PermissionOperator.setPermissionState(permissionId, false)
        dialog.dismiss()

        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    private fun showGuide(type: Int) {
        // Flag G ends both guide types, not only the preview one. Each call adds another animator
        // listener to lottieGuide; the lazy jobs keep repeated starts harmless, since each job
        // body runs at most once.
        if (FlagStore.readFlagG()) {
            if (ErrorMessageBuilder.buildMessage("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return
        }

        guideType = type
        binding.lottieGuide.cancelAnimation()
        binding.lottieGuide.show()
        binding.lottieGuide.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            // Ending or cancelling the animation dismisses the guide through its job: type 1
            // starts seeGuideJob, type 2 seePreviewJob.
            override fun onAnimationEnd(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }

                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }

                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }
        })

        if (type == 1) {
            // A touch on the guide also starts its job; returning false leaves the touch
            // unconsumed, so it still reaches the views below.
            binding.lottieGuide.setAnimation(R.raw.call_swipe)
            binding.lottieGuide.setOnTouchListener { v, event ->
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                false
            }
        } else {
            binding.lottieGuide.setOnTouchListener { v, event ->
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                false
            }
            binding.lottieGuide.setAnimation(R.raw.call_preview)
        }

        binding.lottieGuide.playAnimation()
        for (i in 0 until 10) {
        }
    }

    private fun showSetShowAd(type: Int) {
        // Used for types 3, 4 and 5. Any previous ad worker is destroyed first. Without ad
        // permission the flow turns into checkAndRequestPermissions instead of the ad; otherwise
        // the overlay starts and the dialog ad loads, its first callback muting the player and its
        // second running viewSettingShowAdFinish(type).
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }

        if (AdPathResolver.getActivityOrNull(this) == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return
        }

        if (!AdPathResolver.isAdPermissionGranted()) {
            this.checkAndRequestPermissions()
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return
        }

        startSetShowAnim(type)

        adViewModel.loadDialogAd(requireActivity(), type, {
            videoPlayerView.setIsMute(true)
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            for (i in 0 until 10) {
            }
        }, {
            viewSettingShowAdFinish(type)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        })

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    private fun showVoiceTip() {
        // The tip fades to alpha 0 over 5000 ms and is hidden at the end. It appears when
        // VideoItemView.isMute is set, or when unmuted with music-stream volume 0; unmuted with
        // any volume above 0 shows nothing.
        if (VideoItemView.isMute) {
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.setText(StringDecoder.decode(""))
            binding.tvVoiceTip.animate()
                .alpha(0f).setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        } else {
            val am = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (am.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }

                return
            }
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.setText(StringDecoder.decode(""))
            binding.tvVoiceTip.animate()
                .alpha(0f).setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun startSetShowAnim(type: Int) {
        // Shows the loading animation and a click-absorbing mask with a tip chosen by set type (3
        // call show, 4 wallpaper, 5 ring, 6, 7 download); an unknown type keeps the previous tip
        // text. The overlay ends when the animation finishes, through the listener below, or
        // earlier through stopSetShowAnim.
        if (AdPathResolver.getActivityOrNull(this) == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return
        }

        binding.lottieSetShow.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieSetShow.setAnimation(StringDecoder.decode(""))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.setShowMask.visibility = View.VISIBLE
        // Swallows clicks while the animation is showing
        binding.setShowMask.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }

        when (type) {
            3 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            4 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            5 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            6 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
            7 -> binding.tvSetShowTip.setText(StringDecoder.decode(""))
        }
        binding.lottieSetShow.playAnimation()
        // A listener is added on every call; each one only hides the views if they are still
        // visible, so the extra listeners repeat harmless work.
        binding.lottieSetShow.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieSetShow.visibility == View.VISIBLE) {
                    binding.lottieSetShow.visibility = View.GONE
                    binding.setShowMask.visibility = View.GONE
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }
        })

        for (i in 0 until 10) {
        }
    }

    private fun startVideoTrack(startCount: Boolean) {
        // Returns at once unless AdLoader2.isAdAllowed. It first moves preVideoPosition to the
        // current first visible item. With startCount it only stamps the time; otherwise it
        // reports the page previously held in preVideoPosition, once per theme, and restarts the
        // clock.
        if (!AdLoader2.isAdAllowed()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return
        }

        try {
            val watchedPosition = preVideoPosition
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (startCount) {
                preVideoTime = System.currentTimeMillis()
            } else {
                // the video watched since preVideoTime is the one shown before this scroll
                val data: ThemeData = viewModel.getThemeList()[watchedPosition]
                // Watch time and duration are in seconds and the favour rate is their ratio, e.g.
                // 6 s of a 15 s video gives 0.4; the division is floating point, so a zero
                // duration gives Infinity or NaN rather than an exception. An invalid index such
                // as -1 throws and is caught below.
                val watchTime = (AdPathResolver.toSeconds(System.currentTimeMillis()) - AdPathResolver.toSeconds(preVideoTime))

                if (!seeThemeList.contains(data)) {
                    seeThemeList.add(data)

                    val videoId = data.id
                    val videoName = data.title
                    val duration = AdPathResolver.toSeconds(VideoItemView.duration)
                    val scrapRate =
                        watchTime.toDouble() / AdPathResolver.toSeconds(VideoItemView.duration)
                    val mute = VideoItemView.isMute
                    "==csource_browse==,csource_id=$videoId"
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("csource_label", videoName)
                        jsonObject.put("csource_id", videoId)
                        jsonObject.put("csource_wtime", watchTime)
                        jsonObject.put("csource_ttime", duration)
                        jsonObject.put("csource_favour", scrapRate)
                        jsonObject.put("csource_volume", mute)
                        SensorsDataAPI.sharedInstance().track("csource_browse", jsonObject)
                    } catch (e: java.lang.Exception) {
                        "异常" + e.message
                    }

                    viewModel.reportVideoWatch(
                        watchTime,
                        AdPathResolver.toSeconds(VideoItemView.duration), data.id, data.title
                    )
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    private fun stopSetShowAnim() {
        // Acts only while the animation is visible, so the many observers that call it
        // unconditionally do nothing when no set is in progress.
        if (binding.lottieSetShow.visibility == View.VISIBLE) {
            binding.lottieSetShow.cancelAnimation()
            binding.setShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun viewSettingShowAdFinish(type: Int) {
        // Continues after the ad: type 3 to the permission check and then setCallShow, 4 to
        // setCallShowFromType(4); other types do nothing here.
        when (type) {
            3 -> {
                this.checkAndRequestPermissions()
            }

            4 -> {
                setCallShowFromType(4)
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun doFragmentHide() {
        // Pauses playback and tells VideoItemView through its static flag that the player is off
        // screen; doFragmentVisible reverses both.
        super.doFragmentHide()
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.setPlayerNoVisible(true)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun initView() {
        binding.run {
            // A refresh from loadFailView reloads the themes and hides the view; onErrorState is
            // what shows it.
            loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
                override fun onRefresh() {
                    viewModel.refreshThemes()
                    binding.loadFailView.hide()
                }
            })

            handleArgs()  //处理参数
            initPageContent()  //初始化界面内容
            initObserver() //初始化监听器
        }
    }

    override fun doFragmentVisible() {
        super.doFragmentVisible()
        // The first visible call is skipped; playback of the first page comes from onPageShow.
        // Later calls rebuild the player for currentPosition in currentVideoItemView, then unmute
        // and resume it; an empty list skips the rebuild.
        if (firstFragmentShow){
            firstFragmentShow = false
        }else{
            viewModel.run {
                if (getThemeList().size > 0){
                    val data = getThemeList()[currentPosition]  //当前滑到的主题
                    videoPlayerView.run {
                        reset()
                        currentVideoItemView?.setPlayerView(this)
                        (parent as? ViewGroup)?.removeView(this)
                        currentVideoItemView?.setMuteIcon()
                        currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)?.addView(this)
                        setLoadCompleteListener {
                            onLoadComplete(this@ThemeShowFragment)
                        }
                        start(data, currentPosition)
                        currentVideoItemView?.setClickPauseStatus(false)
                    }
                }
                videoPlayerView.pause(false)
            }
        }

        VideoItemView.setPlayerNoVisible(false)
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume() //恢复播放

        if (hasRequestDefaultCall){  //默认拨号权限返回
            hasRequestDefaultCall = false
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?){
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    /**
     * 懒加载数据
     */
    override fun lazyLoad(){
        // A category equal to the listed value gets page size 12. The fetch is issued only while
        // the list is empty, so a list adopted in initPageContent is not replaced.
        super.lazyLoad()
        viewModel.run {
            if (getCategory() == StringDecoder.decode("")){
                setPageSize(12)
            }

            if (getThemeList().isNullOrEmpty()){ //没有主题数据时重新请求
                refreshThemes()
                requestThemeData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result re-enables RomPermissionManager2 before the code is examined.
        RomPermissionManager2.setEnabled(true)
        var checkedRb: RadioButton? = null
        when(requestCode){
            // 64: RESULT_OK with data replaces the selected list with the returned parcelables; an
            // empty result or any other outcome checks the default radio button, when
            // bottomSheetDialog exists.
            64 -> {
                if (this::bottomSheetDialog.isInitialized) {
                    checkedRb = bottomSheetDialog.findViewById(R.id.radio_type_default)
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.getSelectedList().run {
                        clear()
                        addAll(data.getParcelableArrayListExtra(StringDecoder.decode("")) !!)
                        if (viewModel.getSelectedList().isNullOrEmpty() && checkedRb != null){
                            checkedRb !!.isChecked = true //选择默认状态
                        }
                    }
                }else{
                    checkedRb?.run { isChecked = true } //选择默认状态
                }
            }
            // 100: after RESULT_OK with data and a 200 ms delay on the main thread,
            // setDefaultDialer runs if RomPermissionManager asks for it, otherwise
            // PermissionRetainDialog offers setCallShow.
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null){
                    launch(Dispatchers.Main) {
                        delay(200)
                        if (RomPermissionManager.shouldSetDefaultDialer()) {
                            setDefaultDialer()
                        } else {
                            AdPathResolver.getActivityOrNull(this@ThemeShowFragment)?.let {
                                PermissionRetainDialog.show(requireActivity()){
                                    setCallShow()
                                }
                            }
                        }
                    }
                }
            }
            1555 -> { //设置默认拨号
                setDefaultDialer()
            }
            // 1000: PermissionStateChecker decides between success dialog 4 and a toast; both
            // outcomes are tracked while a call show is being set.
            1000 -> {
                if (PermissionStateChecker.isGranted(requireContext())) {
                    //申请成功
                    AdPathResolver.getActivityOrNull(this@ThemeShowFragment)?.let {
                        viewModel.run {
                            setSuccessDialog(4)
                            if (isSettingCallShow()) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    getCurrentTheme().title,
                                    StringDecoder.decode(""))
                            }
                        }
                    }
                } else { //申请失败
                    if (viewModel.isSettingCallShow()) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            viewModel.getCurrentTheme().title,
                            StringDecoder.decode(""))
                    }
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
            // 1001: a system-settings grant is passed to the view model; without it
            // showCheckDialog(31) explains the permission.
            1001 -> {
                if (AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())){ //已开启
                    viewModel.onAccessibilityGranted()
                }else{
                    showCheckDialog(31) //弹出检测弹窗
                }
            }
            // 1002: the verdict of the ROM auth checker goes to the view model.
            1002 -> {
                val authCheck = RomAuthProvider.getInstance().getAuthChecker()
                viewModel.setAuthCheckResult(authCheck.check(activity))
            }
            // 1003: only a grant continues, with overlay type 3 and setCallShow; without it
            // nothing happens here.
            1003 -> {
                if (AccessibilityPermissionChecker.isSystemSettingGranted(requireContext())){ //已开启
                    startSetShowAnim(3)
                    setCallShow()
                }
            }
            // 2048: RESULT_OK shows success dialog 4 when a call show is being set; any other
            // result shows a toast.
            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (viewModel.isSettingCallShow()) {
                        AdPathResolver.getActivityOrNull(this@ThemeShowFragment)?.let {
                            setSuccessDialog(4)
                        }
                    }
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts counting at once and then every 1000 ms. A TimerTask can be scheduled only once,
        // so this must run once per instance or schedule throws IllegalStateException.
        timer.schedule(timeTask, 0 ,1000) //计时器
        registerLauncher()
    }

    override fun onPause() {
        super.onPause()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.run {
                pause(false)
            }
        }

    }

    override fun onDestroy() {
        // The watch of the page still on screen is reported first, while layoutManager and the
        // list still exist. Then the repository download is cancelled, the player and ad workers
        // released, the timer stopped, and stay time with page count tracked before
        // super.onDestroy.
        startVideoTrack(false)
        CallShowRepository.run {
            downRun?.run {
                cancel()
            }
        }

        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.run {
                release()
                removeAllVideoStateListener()
            }
        }
        if (this::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        mPlaqueAdWorker?.destroy()
        timer.cancel()

        EventTracker.trackStay(
            StringDecoder.decode(""), stayTime, watchVideoNum
        )
        super.onDestroy()
    }

    private fun onLoadComplete(fragment: ThemeShowFragment) {
    }

    override fun onResume() {
        super.onResume()
        if (::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()  //播放器恢复
        }
        // On devices where RomUtils.isXiaomi holds and VideoRingtoneHelper supports video
        // ringtones, the current in-call theme path is read from a content provider on each resume
        // and compared with the last one seen.
        if (RomUtils.isXiaomi()) {  //设备判断

            //是小米机型
            val context = requireActivity()  //fragment绑定的活动
            if (VideoRingtoneHelper.isSupported(context)) {
                // The callback ignores a null path. The first path is only recorded. A different
                // path resets the data, clears the default-theme flag and posts true on
                // themeChangeEvent; the same path posts false if the view model still reports a
                // change. Example: A recorded and B read gives a reset, true, and B recorded.
                // updateSelectState(false) follows any non-null path.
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
                        // With several rows the last row's path wins; a failed query or read
                        // reaches the catch, which passes a null path.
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
        // On devices VideoRingtoneHelper supports, the custom permission list read by
        // requestNormalPermission and requestNormalPermissionByNewUser becomes
        // PermissionLists.getLocationPermissions.
        if (VideoRingtoneHelper.isSupported(context)) {
            PermissionLists.setCustomPermissions(PermissionLists.getLocationPermissions())
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    /**
     * 拉起权限
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean = false) {
        // The isAuto parameter shadows the field of the same name. When o0OO00o0.ooOoo0O returns
        // true for the custom list, the ROM permission page opens under 1555 in auto mode or 100
        // otherwise, and onActivityResult continues from there. If SettingsStore reports allowed
        // and the decoded preference is set, only a toast follows. Otherwise
        // requestNormalPermission runs with a block that re-enters this method with the same
        // isAuto after a grant or a denial.
        val permissions = PermissionLists.getCustomPermissions()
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

}
