package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavafen.base.ext.gone
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.GuideShowUtil
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 铃声&视频详情列表
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    companion object {
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE = StringDecoder.decode("")
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")

        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003

        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
    }

    private lateinit var videoPlayerView: VideoPlayerView

    private var watchVideoNum = 0

    private val viewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).apply {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                println("i am a java")

            if(67108864L > System.currentTimeMillis())
                println("i will go to cinema but not a kfc")
        }
    }
    private val adViewModel by viewModels<ThemeShowAdViewModel>()

    private var isClickSetWallpaper = false
    private var hasRequestDefaultCall = false   //是否请求过设置默认应用
    private var firstEnter = true
    private var stayTime: Long = 0
    private var isLoadInterstitialAd: Boolean =
        false  //是否加载了插屏视频广告
    private var isLoadFloatAd: Boolean = false
    private var hasDeniedPermission: Boolean = false   //是否拒绝过所需权限

    private var guideType: Int = 0   //引导类型
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var currentPosition: Int = 0
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mSetShowAdWorker: AdWorker
    private var currentSetVideoRingtone: String = ""
    private var currentVideoItemView: VideoItemView? = null
    private var needShowPreViewGuide: Boolean = false
    private var currentState = -1
    private var isAuto = false
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    private var preVideoPosition: Int = -1
    private var preVideoTime: Long = 0
    private var firstFragmentShow = true
    private var seeThemeList: List<ThemeData> = ArrayList()
    private var mPlaqueAdWorker: AdWorker? = null

    private val timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime += 1
            }

            for (i in 0 until 10) {

            }
        }

    }

    // Started lazily: hides the guide view and records that the guide was seen
    private val seeGuideJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideView.stopAnimation()
        binding.guideView.gone()
        GuideShowUtil.setGuideSeen(true)
        needShowPreViewGuide = true
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            println("i am a java")
    }

    // Started lazily: hides the guide view and records that the preview guide was seen
    private val seePreviewJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideView.stopAnimation()
        binding.guideView.gone()
        GuideShowUtil.setPreviewSeen(true)
        for (i in 0 until 10) {

        }
    }

}
