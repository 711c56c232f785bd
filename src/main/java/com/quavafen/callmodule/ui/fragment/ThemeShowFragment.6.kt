package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EventTracker
import unnamed.SettingsStore

class ThemeShowFragment :
    SimpleFragment<FragmentThemeShowBinding>() {

    private var currentPosition = 0
    private var currentVideoItemView: VideoItemView? = null
    lateinit var layoutManager: LinearLayoutManager
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    private lateinit var loadingDialog: LoadingDialog
    private var needShowPreViewGuide = false
    lateinit var videoPlayerView: VideoPlayerView

    private var watchVideoNum = 0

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
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewModel.getPreviewExtra())
        intent.putExtra(StringDecoder.decode(""), viewModel.getPreviewLabel() + StringDecoder.decode(""))
        mSettingSuccessActLauncher?.launch(intent)
    }

    private fun onPageShow(page: VideoItemView?, position: Int) {
        currentVideoItemView = page
        currentPosition = position

        page?.run {
            findViewById<View>(R.id.view_video_item_back).gone()
            findViewById<View>(R.id.view_video_item_voice_switch).gone()
            findViewById<View>(R.id.view_video_item_like).visible()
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
            if (SettingsStore.getAllowed()) {
                findViewById<View>(R.id.view_video_item_wallpaper).gone()
            }

            val theme = viewModel.getThemeList()[position]

            if (viewModel.getThemeList().isNullOrEmpty()) {
                return@run
            }
            resetSetShowBtnText()
            resetWxShowBtnText()

            launch(Dispatchers.Main) {
               loadPageDetails(position, this@ThemeShowFragment)
            }

            //剩7页时加载下一页
            if (position > viewModel.getThemeList().size - 7 && !viewModel.isLoadingMore()) {
                viewModel.loadNextPage()
            }
            if (videoPlayerView.isPlaying(theme)) {
                return
            }
            videoPlayerView.reset()

            videoPlayerView.let {
                setPlayerView(it)
                // The player is shared between pages: detach it from the previous one first
                if (it.parent is ViewGroup) {
                    (it.parent as ViewGroup).removeView(it)
                }
                setMuteIcon()

                (findViewById<View>(R.id.view_video_item_video_parent) as ViewGroup).addView(it)

                it.setLoadCompleteListener {
                    loadingDialog.dismiss()
                }
                if (!isVisibleToUser()) {
                    it.pause(false)
                }
                it.start(theme, position)
            }

            if (needShowPreViewGuide && !FlagStore.instance.readFlagG()) {
                gotoShowSeeVideoGuide(2)
                return@run
            }
        }
    }


    private fun preSetRing() {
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

    private fun prepareToSet() {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition < 0 || firstVisiblePosition >= viewModel.getThemeList().size) {
            ToastUtils.showLong(StringDecoder.decode(""))
            return
        }

        viewModel.prepareSetTheme(viewModel.getThemeList()[firstVisiblePosition])
    }

    private fun registerLauncher() {
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    adViewModel.showMainAd(
                        requireActivity()
                    )
                }
            }
    }
}
