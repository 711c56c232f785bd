/*
 * Builds a "mine" page of fixed entries. initView shows the app version prefixed with "v" and
 * wires the version label, policy, agreement and settings views to their click handlers. The
 * settings handler gets the Application from a CommonMineViewModel and launches with it, while the
 * policy and agreement handlers pass the activity or context. initData does nothing.
 */
package com.xm.sijicallshow.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import callshow.common.mine.AppVersionClickListener
import callshow.common.mine.CommonMineViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.sijicallshow.databinding.SijiFragmentMineBinding
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/siji/SiJiMineFragment")
class SiJiMineFragment : AbstractFragment<SijiFragmentMineBinding>() {

    /**
     * The view model is created lazily on first access and is scoped to this fragment; here it
     * only supplies the Application.
     */
    private val viewModel by viewModels<CommonMineViewModel>()

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): SijiFragmentMineBinding {
        return SijiFragmentMineBinding.inflate(inflater)
    }

    override fun initData() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.tvAppVersion.setOnClickListener(AppVersionClickListener.INSTANCE)
        // Example: a version name of 1.2.0 is shown as v1.2.0.
        binding.tvAppVersion.text = "v" + AppUtils.getAppVersionName()
        binding.policyView.setOnClickListener {
            FunctionEntrance.launchPolicyPage(requireActivity())
        }
        binding.agreementView.setOnClickListener {
            FunctionEntrance.launchAgreementPage(requireContext())
        }
        binding.settingView.setOnClickListener {
            FunctionEntrance.launchSettingActivity(viewModel.getApplication(), null)
        }
    }

}
