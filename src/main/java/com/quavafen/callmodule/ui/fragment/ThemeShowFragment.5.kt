package com.quavafen.callmodule.ui.fragment

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdPathResolver
import unnamed.Downloader
import unnamed.EventTracker
import unnamed.StoragePaths

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    /**
     * 弹窗
     */
    private lateinit var loadingDialog: LoadingDialog

    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    private fun onDownloadResult(success: Boolean) {
        stopSetShowAnim()
        if (success) {
            if (viewModel.isDownloaded()) {
                AdPathResolver.loadLocalFile(StoragePaths.getLocalPath(viewModel.getThemeData().title), 1) { }
            } else {
                Downloader.download(StoragePaths.getDownloadPath(viewModel.getThemeData().title), viewModel.getDownloadUrl(), this, 1000) { }
            }
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        FlagStore.saveFlag(true)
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
        if (AdPathResolver.getActivityOrNull(this) == null) {
            return
        }
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.vp.setItemViewCacheSize(3)
        binding.vp.setItemAnimator(null)
        binding.vp.setHasFixedSize(true)
        binding.vp.layoutManager = layoutManager
        val repetitionHistoricalDelete = ThemeListViewModel.themes() ?: return

        if (!(repetitionHistoricalDelete.isNullOrEmpty()) && viewModel.source != StringDecoder.decode("") && viewModel.source != StringDecoder.decode("") && viewModel.source != StoragePaths.getThemeCacheDir()) {

            viewModel.getThemeList().addAll(ThemeListViewModel.themes())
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
        themeDetailsAdapter.setRecommendStyle(viewModel.source == StoragePaths.getThemeCacheDir())
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(itemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(itemView, position)
                for (i in 0 until 10) {
                }
            }
        })

        // 单击事件
        themeDetailsAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            when (id) {
                R.id.view_video_item_set_show_preview -> {
                    viewModel.setSetType(3)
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
                    if (StoragePaths.getCurrentTheme() != null) {
                        if (StoragePaths.getCurrentTheme() == viewModel.getThemeData()) {
                            return@setOnItemChildClickListener
                        }
                    }
                    IsSetThemeDialog(requireContext()).showAndGetBinding().confirmButton.setOnClickListener {
                        showSetShowAd(4)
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

        PagerSnapHelper().attachToRecyclerView(binding.vp)
        binding.vp.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    //是当前位置不管
                    if (currentState == findFirstVisibleItemPosition) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                        return
                    }
                    startVideoTrack(false)

                    //不是当前位置则设置当前位置
                    currentState = findFirstVisibleItemPosition
                    if (findFirstVisibleItemPosition >= 0 && findFirstVisibleItemPosition < viewModel.getThemeList().size) {
                        if (!viewModel.getThemeList().isEmpty()) {
                            if (viewModel.getThemeList()[findFirstVisibleItemPosition].isDetailsAd) {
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
}
