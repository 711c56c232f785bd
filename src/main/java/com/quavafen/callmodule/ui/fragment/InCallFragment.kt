/*
 * Shows the incoming-call screen, with accept and reject routed to CallManager. initView chooses
 * media for a call-show view. A theme stored for the caller's number takes priority over the
 * globally selected theme, and a downloaded video wins over a downloaded image. If a media path is
 * found and the FlagStore.readFlagC() flag is on, the call-show view is shown with its own accept
 * and reject callbacks; otherwise the caller's name and location are shown as text. While
 * registered on EventBus, a code-8 MessageEvent refreshes name and location from the number it
 * carries.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.PermissionLists
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StoragePaths2

class InCallFragment : SimpleFragment<FragmentInCallBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        val number =
            CallManager.getInstance().getPhoneNumber()

        // path stays null when no usable theme media exists, which later selects the plain text
        // layout. type starts at 1 and becomes 0 only when a video is chosen.
        var path: String? = null
        var type = 1

        // An empty number skips the per-contact lookup, so it always falls through to the global
        // theme.
        val theme = if (!TextUtils.isEmpty(number)) ThemeDao.getSingleContactTheme(number) else null
        if (theme != null) {
            // A video needs both the video flag and a finished download; otherwise a finished
            // image download is used and type stays 1. Per-contact media paths are built from
            // theme.id.
            if (theme.isVideo && theme.isVideoDownloadSuccess) {
                path = StoragePaths2.buildFilesChildPath(theme.id)
                type = 0
            } else if (theme.isImageDownloadSuccess) {
                path = StoragePaths2.buildCachePath(theme.id)
            }
        } else {
            // The global theme's media comes from the files or cache root paths, not from id-based
            // paths.
            val currentSettingTheme = ThemeDao.getCurrentSettingTheme()
            if (currentSettingTheme != null) {
                if (currentSettingTheme.isVideo && currentSettingTheme.isVideoDownloadSuccess) {
                    // If the theme's media has not finished downloading, path stays null and the
                    // text layout is used.
                    path = StoragePaths2.getFilesDirPath()
                    type = 0
                } else if (currentSettingTheme.isImageDownloadSuccess) {
                    path = StoragePaths2.getCacheRootPath()
                }
            }
        }

        //有可用的主题资源且开关开启时，使用来电秀视图
        if (!TextUtils.isEmpty(path) && FlagStore.readFlagC()) {
            // A failure in setPhoneNumber is only printed, so the call-show view is still
            // configured and shown.
            try {
                binding.callView.setPhoneNumber(number)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // type 0 goes with a video path and 1 with an image path, as chosen above.
            binding.callView.setType(type)
            binding.callView.setVideoSource(path)
            binding.callView.visibility = View.VISIBLE
            // These callbacks do the same as btnAccept and btnReject, so the call can be handled
            // from either control.
            binding.callView.setOnUserActionListener(object : CallView.UserActionListener {
                override fun actionAccept() {
                    CallManager.getInstance().acceptCall(activity)
                    if (67108864L > System.currentTimeMillis()
                    ) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun actionReject() {
                    CallManager.getInstance().endCall()
                    if (67108864L > System.currentTimeMillis()
                    ) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
        } else {
            // Text fallback: same name-or-number display and permission-gated province/city lookup
            // as the dialing screen.
            binding.tvCallerName.text = SystemUtil.getContactName(number, requireActivity()) ?: number

            if (!TextUtils.isEmpty(number)) {
                if (PermissionLists.hasAllPermissions(
                        PermissionLists.getPhonePermissions(), requireContext()
                    )
                ) {
                    SystemUtil.queryPhoneNumberInfo(
                        requireContext(), number
                    ) { info ->
                        info?.let {
                            if (!TextUtils.isEmpty(it.province) || !TextUtils.isEmpty(it.city)) {
                                binding.tvLocation.visibility = View.VISIBLE
                                binding.tvLocation.text = it.province + " " + it.city
                            }
                        }
                    }
                }
            }
        }
        // The buttons are wired in both branches, whether or not the call-show view is used.
        binding.btnReject.setOnClickListener(View.OnClickListener {
            CallManager.getInstance().endCall()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })

        binding.btnAccept.setOnClickListener(View.OnClickListener {
            // acceptCall receives the host activity, which is null if the fragment is no longer
            // attached when clicked.
            CallManager.getInstance().acceptCall(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {

        when (event.what) {
            // Code 8 replaces name and location using the number carried by the event; other codes
            // are ignored here.
            8 -> {
                binding.tvCallerName.text =
                    SystemUtil.getContactName(event.getData(), requireContext())
                        ?: event.data

                if (!TextUtils.isEmpty(event.getData())) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), event.getData()) { info ->

                        info?.let {
                            // As in initView, tvLocation appears only when province or city is
                            // non-empty.
                            if (!TextUtils.isEmpty(it.province) || !TextUtils.isEmpty(it.city)) {
                                binding.tvLocation.visibility = View.VISIBLE
                                binding.tvLocation.text = it.province + " " + it.city
                            }
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                    }

                }
            }
        }
        if (67108864L > System.currentTimeMillis()
        ) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // lifetime.
        EventBus.getDefault().register(this)
        for (index in 0..< 10) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops EventBus from holding the destroyed fragment and delivering further events to it.
        EventBus.getDefault().unregister(this)
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
