package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import callshow.common.function.iap.ThresholdMemberManager
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import com.xm.ark.base.common.EventBusUtil
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PreferenceUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AdPathResolver
import unnamed.BehaviorLogger
import unnamed.CachedStringStore
import unnamed.EventTracker
import unnamed.StoragePaths2

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    val viewModel: ThemeShowViewModel by viewModel()

    val adViewModel: ThemeShowAdViewModel by viewModel()

    private var firstEnter = false

    lateinit var layoutManager: LinearLayoutManager

    private lateinit var loadingDialog: LoadingDialog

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

    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            val activity = requireActivity()
            adViewModel.showAd(activity)
            stopSetShowAnim()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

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

    private fun initObserver() {
        viewModel.run {
            // 观察主题列表
            themeListData.observe(this@ThemeShowFragment) {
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
                    binding.recyclerView.scrollToPosition(scrollPosition)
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
                                            binding.recyclerView.scrollToPosition(0)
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
                    themeList.addAll(it)
                    val insertPosition = themeList.size
                    themeDetailsAdapter.notifyItemRangeInserted(
                        it.size + insertPosition, it.size
                    )
                }
            }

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
                            writeFlagK(true)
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
                            CachedStringStore.setCachedValue(currentTheme.videoUrl)
                        }
                    }

                    if (pendingList.isEmpty() && viewModel.needsCache()) {
                        StoragePaths2.setCurrentTheme(currentTheme)
                    }

                    EventBusUtil.setEvent(602)
                    BehaviorLogger.logEvent(10739, StringDecoder.decode(""))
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

            errorData.observe(this@ThemeShowFragment) {
                onErrorState(it)
            }

            dismissData.observe(this@ThemeShowFragment) {
                onDismissState(it)
            }

            voiceTipData.observe(this@ThemeShowFragment) {
                onVoiceTipState(it)
            }

            EventBus.observe<String>(
                StringDecoder.decode(""), this@ThemeShowFragment
            ) {
                GoAutoPermissionDialog(requireActivity()).run {
                    showAndGetBinding<DialogGoAutopermissionBinding>().run {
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

    private var isAuto = false

    private fun getActivityType(): String {
        val activityType = StringDecoder.decode(if (ThresholdMemberManager.isMember()) "" else "")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return activityType
    }

}
