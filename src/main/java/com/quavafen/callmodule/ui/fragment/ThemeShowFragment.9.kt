package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomPermissionManager2
import com.xm.ark.adcore.core.AdWorker
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdPathResolver
import unnamed.EventTracker
import unnamed.PermissionStateChecker
import unnamed.RomAuthProvider

class ThemeShowFragment: SimpleFragment<FragmentThemeShowBinding>() {

    private var currentVideoItemView: VideoItemView? = null //当前要播放的VideoItem
    lateinit var videoPlayerView: VideoPlayerView //视频播放器
    private var hasRequestDefaultCall = false //是否已弹出默认拨号对话框
    private lateinit var bottomSheetDialog: BottomSheetDialog //类型选择对话框
    private var currentPosition = 0
    private lateinit var mSetShowAdWorker: AdWorker //设置彩铃广告源
    private var mPlaqueAdWorker: AdWorker? = null  //插屏广告源

    companion object

    override fun initView() {
        binding.run {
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
        RomPermissionManager2.setEnabled(true)
        var checkedRb: RadioButton? = null
        when(requestCode){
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
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null){
                    launch(Dispatchers.Main) {
                        delay(200)
                        if (RomPermissionManager.shouldSetDefaultDialer()) {
                            setDefaultDialer()
                        } else {
                            AdPathResolver.hostOf(this@ThemeShowFragment)?.let {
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
            1000 -> {
                if (PermissionStateChecker.isGranted(requireContext())) {
                    //申请成功
                    AdPathResolver.hostOf(this@ThemeShowFragment)?.let {
                        viewModel.run {
                            setSuccessDialog(4)
                            if (isSettingCallShow()) {
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    getCurrentTheme().getTitle(),
                                    StringDecoder.decode(""))
                            }
                        }
                    }
                } else { //申请失败
                    if (viewModel.isSettingCallShow()) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            viewModel.getCurrentTheme().getTitle(),
                            StringDecoder.decode(""))
                    }
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
            1001 -> {
                if (AccessibilityPermissionChecker.isGranted(requireContext())){ //已开启
                    viewModel.onAccessibilityGranted()
                }else{
                    showCheckDialog(31) //弹出检测弹窗
                }
            }
            1002 -> {
                val authCheck = RomAuthProvider.getInstance().getAuthChecker()
                viewModel.setAuthCheckResult(authCheck.check(activity))
            }
            1003 -> {
                if (AccessibilityPermissionChecker.isGranted(requireContext())){ //已开启
                    startSetShowAnim(3)
                    setCallShow()
                }
            }
            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (viewModel.isSettingCallShow()) {
                        AdPathResolver.hostOf(this@ThemeShowFragment)?.let {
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

    private var firstFragmentShow = false  //第一次fragment显示
    private fun onLoadComplete(fragment: ThemeShowFragment) {

    }

    private val timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
            stayTime++
        }
    }

    private var stayTime = 0L   //停留时间
    private var watchVideoNum = 0 //观看视频个数

}
