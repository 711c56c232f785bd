package com.quavafen.callmodule.ui.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import callshow.common.util.AppFlags
import callshow.common.util.IntentUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.PermissionLists
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.RomPermissionManager2
import com.obraren.tool.utils.PreferenceUtils
import unnamed.AdPathResolver
import unnamed.EventTracker

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private val viewModel by activityViewModels<ThemeShowViewModel>()
    private val adViewModel by viewModels<ThemeShowAdViewModel>()

    private var hasDeniedPermission: Boolean = false

    /**
     * 预处理一些ui和与逻辑，执行设置操作之前
     */
    private fun prepareToSet() {

        hideKeyboard()
    }

    private fun checkCallShowPermission() {
        if(AppFlags.isPermissionFix()){
            PermissionFloatDialog.requestPermission(requireActivity())
            EventTracker.track("", getSourceTag())
        }else{
            checkCallShowPermissionInternal()
        }
    }

    private fun checkCallShowPermissionInternal() {
        if (!RomUtils.isHuawei() && !RomUtils.isOppo() && !RomUtils.isVivo()) {
            requestNormalPermissionByNewUser(true)
        } else if (RomUtils.isOppo()) {
            if (viewModel.isCallShowMode()) {
                requestNormalPermissionByNewUser(true)
            } else {
                if (Build.VERSION.SDK_INT < 30) {
                    requestPermissionOppo()
                } else {
                    startSetShowAnim(3)
                    viewModel.startCallShow(requireContext())
                }
            }
        } else if (RomUtils.isHuawei()) {
            requestPermissionHuawei()
        } else {
            startSetShowAnim(3)
            viewModel.startCallShow(requireContext())
        }
    }

    private fun requestPermissionOppo() {
        ThemeShowViewModel.report("", "", viewModel.currentTheme.id)
        if (NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()) {
            checkOPPODialingPermission()
        } else {
            OppoPerUtils.requestNotificationListener(requireActivity())
        }
    }

    /**
     * 检查oppo拨号权限
     */
    private fun checkOPPODialingPermission() {
        val bean = OppoCallPer.checkCallPermission(requireActivity())
        val listVisiblePermission = PermissionFunInterpreter().getVisiblePermission(bean)

        if (listVisiblePermission == null || listVisiblePermission.size == 0) {
            startSetShowAnim(3)
            viewModel.startCallShow(requireContext())
        } else {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage("" + Permission.permissionExplain(listVisiblePermission) + "")
                .setPositiveButton("") { dialog, which ->
                    PreferenceUtils.put(StringDecoder.decode(""), true)
                    dialog?.dismiss()
                    OppoCallPer.jumpPermissionPage(requireContext())
                }.setNegativeButton("") { dialog, _ ->
                    dialog?.dismiss()
                }

            builder.show()
        }
    }

    fun requestNormalPermissionByNewUser(isAuto: Boolean = false) {
        if (RomUtils.isOppo() && !isAuto) {
            OppoPerUtils.requestNotificationListener(requireActivity())
            viewModel.setFirstIgnorePremission()
        } else {
            requestNormalPermission()
        }
    }


    /**
     *  根据不同的setType，开始不同的设置
     */
    private fun setCallShowFromType(type: Int) {
        prepareToSet()

        when (type) {
            4 -> {
                EventTracker.track(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""))
                if (AdPathResolver.getSafeActivity(this) == null) return
                val builder = PermissionRequester.PermissionRequestBuilder
                builder.addPermissions(PermissionLists.cameraPermissions)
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

    /**
     * 开始预设铃声
     */
    private fun preSetRing() {
        val activity = activity ?: return
        if (AppFlags.isAllFunction()) {
            RingSetFragment.showRingSetDialog(childFragmentManager, object : IRingSetDialog {
                override fun confirmRing(audioName: String, filePath: String) {
                    ToastUtils.showLong("")
                }

                override fun cancelRing() {
                }

            })
        } else {
            setRing()
        }

    }



    private fun setDefaultDialer() {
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
                    IntentUtils.startIntentSafely(context, intent)
                }
            } else {
                setCallShow()
            }

        } else {
            setCallShow()
        }
    }

    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.startCallShow(requireContext())
    }

    private fun setRing() {
        if (AdPathResolver.getSafeActivity(this) == null) return

        val builder = PermissionRequester.PermissionRequestBuilder
        builder.addPermissions(PermissionLists.cameraPermissions)
        builder.setListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                if (!AccessibilityPermissionChecker.isEnabled(requireContext())) {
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

        val activity = activity ?: return

        if (AppFlags.isDebugMode() && !AdPathResolver.isOverseasBuild() && !AdPathResolver.isCallShowMode()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else {
            if (AdPathResolver.isCallShowMode() && type == 3) {
                jumpToSettingSuccessAct()
            } else {
                //其他 弹出设置成功弹窗
                SettingSuccessDialog(activity, settingText) {
                    adViewModel.showMainAd(requireActivity())
                }.show()
            }
        }

        if (PreferenceUtils.getBoolean("NEW_PEOPLE", true)) {
            PreferenceUtils.put("NEW_PEOPLE", false)
        }
    }

    private fun jumpToSettingSuccessAct() {
        val fragment = NativeFragmentFactory.createSuccessFragment(getSourceTag())
        fragment.setFullScreenAdCallback { j: Long, adLoadResult: AdLoadResult? ->
            if (j == Constants.AD_RESULT_FINISH) {
                // 广告弹窗返回
                if (activity == AppUtils.getTopActivity()) {
                    popBack()
                } else {
                    popBackAll()
                }
            }
        }
        start(fragment)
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

        if (RomUtils.isXiaomi() || AccessibilityPermissionChecker.isEnabled(requireContext())) {
            setCallShow()
        } else {
            val intent =
                Intent(StringDecoder.decode(""))
            intent.data =
                Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityForResult(intent, 1003)
            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: Exception) {
            }
        }
    }


    private fun showSetShowAd(type: Int) {
        ADSetShowDialog(type) {
            adViewModel.showMainAd(requireActivity(), 0)
        }.show()
    }

    private fun requestNormalPermission(block: (() -> Unit)? = null) {
        val builder = PermissionRequester.PermissionRequestBuilder
        builder.addPermissions(PermissionLists.customPermissions)
        builder.setListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                EventTracker.track(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""), viewModel.getSourceTag())
                block?.invoke()
            }

            override fun denied() {
                if (AdPathResolver.getSafeActivity(this@ThemeShowFragment) == null) return
                hasDeniedPermission = true
                PreferenceUtils.put(StringDecoder.decode(""), true)
                stopSetShowAnim()
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                (dialog.showAndGetBinding() as DialogPermissionDisagreeTipsBinding).apply {
                    this.btnRetry.setOnClickListener {
                        dialog.dismiss()
                        requestNormalPermissionByNewUser()
                    }
                }

                EventTracker.track(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""), viewModel.getSourceTag())

                block?.invoke()
            }

            override fun forceDenied() {
                if (AdPathResolver.getSafeActivity(this@ThemeShowFragment) == null) return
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
        val romPermissionManager = RomPermissionManager2.getTipText(permissionId)
        val message = StringDecoder.decode("") + romPermissionManager + StringDecoder.decode("")

        val builder =
            AlertDialog.Builder(requireContext())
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
}
