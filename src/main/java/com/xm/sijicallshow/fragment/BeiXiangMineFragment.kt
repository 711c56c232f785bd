/*
 * Mine page that shows the app version and three entries: feedback, about us and settings. Each
 * entry's handler opens its screen and then reports the click to Sensors analytics. Feedback goes
 * through FunctionEntrance with the host activity, about us through an ARouter path, and settings
 * through FunctionEntrance with the view model's Application. The version label gets the shared
 * AppVersionClickListener. CommonMineViewModel is scoped to this fragment through viewModels.
 */
package com.xm.sijicallshow.fragment

import android.annotation.SuppressLint
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import callshow.common.mine.AppVersionClickListener
import callshow.common.mine.CommonMineViewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.sijicallshow.databinding.BeixiangFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/beixiang/BeiXiangMineFragment")
class BeiXiangMineFragment : AbstractFragment<ViewBinding>() {

    /**
     * The viewModels delegate is lazy: the instance is created on first access and lives as long
     * as this fragment.
     */
    private val viewModel by viewModels<CommonMineViewModel>()

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return BeixiangFragmentMineBinding.inflate(inflater)
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Reading the delegated property forces the lazy view model to be created while the view
        // is being set up.
        viewModel
        (binding as BeixiangFragmentMineBinding).tvAppVersion.setOnClickListener(AppVersionClickListener.INSTANCE)
        (binding as BeixiangFragmentMineBinding).tvAppVersion.text = "V${AppUtils.getAppVersionName()}"

        (binding as BeixiangFragmentMineBinding).feedbackView.setOnClickListener {
            openFeedback(it)
        }
        (binding as BeixiangFragmentMineBinding).aboutUsView.setOnClickListener {
            openAboutUs(it)
        }
        (binding as BeixiangFragmentMineBinding).settingsView.setOnClickListener {
            openSettings(it)
        }
    }

    private fun openSettings(view : View) {
        // Uses the Application from the view model as the context, not the fragment's activity.
        FunctionEntrance.launchSettingActivity(viewModel.getApplication<Application>(), null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openAboutUs(view: View) {
        viewModel
        // The route is resolved by path string, so a change to the about-us route must be mirrored
        // here.
        ARouter.getInstance().build("/common/AboutUsActivity").navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openFeedback(view: View) {
        viewModel
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        FunctionEntrance.launchUserFeedBackActivity(requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
