/*
 * Shows the active-call screen. initView puts the in-call menu into a child container, shows the
 * caller's contact name or raw number with an optional province/city lookup, and wires hang-up to
 * CallManager. After that, EventBus MessageEvents delivered on the main thread drive the screen:
 * the event's what code selects between swapping child fragments, showing typed digits, refreshing
 * the caller, and showing a call count. The subscription runs from onCreate to onDestroy.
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
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionLists
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialFragment : SimpleFragment<FragmentDialBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // replace removes whatever already sits in inCallContainer, so only one menu fragment ends
        // up there. commitAllowingStateLoss lets the commit run even after state is saved, at the
        // cost of the transaction being lost if the activity is later restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.inCallContainer, InCallMenuFragment(), StringDecoder.decode(""))
            .commitAllowingStateLoss()

        val number =
            CallManager.getInstance().getPhoneNumber()

        // Falls back to the raw number when no contact name is found, so an unsaved number is
        // shown as dialled.
        binding.tvCallerName.text = SystemUtil.getContactName(number, requireActivity()) ?: number

        // The location lookup runs only for a non-empty number and only when every phone
        // permission is granted; otherwise tvLocation keeps its layout visibility.
        if (!TextUtils.isEmpty(number)) {
            if (PermissionLists.hasAllPermissions(
                    PermissionLists.getPhonePermissions(), requireContext()
                )
            ) {
                SystemUtil.queryPhoneNumberInfo(
                    requireContext(), number
                ) { info ->

                    info?.let {
                        // tvLocation is revealed only when province or city is non-empty; province
                        // "Zhejiang" with city "Hangzhou" gives "Zhejiang Hangzhou".
                        if (!TextUtils.isEmpty(it.province) || !TextUtils.isEmpty(it.city)) {
                            binding.tvLocation.visibility = View.VISIBLE
                            binding.tvLocation.text = it.province + " " + it.city
                        }
                    }
                }
            }
        }

        // Ends the call through CallManager first, then records the click with SensorsData.
        binding.btnHangUp.setOnClickListener(View.OnClickListener {
            CallManager.getInstance().endCall()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {

        // event.what picks the action and the event data carries its argument; codes not listed
        // here change nothing.
        when (event.what) {
            4 -> {
                // Code 4 acts only when the first tagged fragment is attached: it is hidden and
                // the second tagged fragment is shown, which must already be attached.
                childFragmentManager.findFragmentByTag(StringDecoder.decode(""))
                    ?.let {
                        childFragmentManager.beginTransaction().hide(it)
                            .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                            .commitAllowingStateLoss()
                    }
            }
            5 -> {

                // Code 5 creates KeyboardFragment lazily. The first time, one transaction adds it
                // to inCallContainer and hides the other fragment. Later times reuse the attached
                // instances with hide and show instead of adding another.
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {

                    childFragmentManager.beginTransaction().add(
                        R.id.inCallContainer, KeyboardFragment(), StringDecoder.decode("")
                    ).hide(
                        childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                    ).commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction().hide(
                        childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                    ).show(
                        childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!
                    ).commitAllowingStateLoss()
                }
            }
            21 -> {
                // Code 21 copies the event text straight into the number display.
                binding.tvInputNumber.text = event.getData()
            }
            8 -> {
                // requireActivity() would throw when the fragment is detached, and the contact
                // lookup needs a live activity, so code 8 is skipped while the activity is gone or
                // finishing.
                if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    // Code 8 re-resolves the caller from the number in the event, with the same
                    // name-or-number fallback as initView.
                    binding.tvCallerName.text =
                        SystemUtil.getContactName(event.getData(), requireActivity())
                            ?: event.data

                    if (!TextUtils.isEmpty(event.getData())) {
                        SystemUtil.queryPhoneNumberInfo(requireActivity(), event.getData()) { info ->

                            if (!TextUtils.isEmpty(info!!.province) || !TextUtils.isEmpty(info.city)) {
                                binding.tvLocation.visibility = View.VISIBLE
                                binding.tvLocation.text = info.province + " " + info.city
                            }
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("code to eat roast chicken")
                            }
                        }

                    }
                }

            }
            7 -> {
                binding.tvCallCount.visibility = View.VISIBLE
                // Code 7 parses the data as an integer and shows one more: data "2" displays "3".
                // Non-numeric data makes Integer.valueOf throw NumberFormatException.
                binding.tvCallCount.text = (Integer.valueOf(event.getData()) + 1).toString()
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with the unregister in onDestroy; the subscription covers the whole
        // fragment lifetime, not just its view.
        EventBus.getDefault().register(this)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops EventBus from keeping a reference to the destroyed fragment and delivering further
        // events to it.
        EventBus.getDefault().unregister(this)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
