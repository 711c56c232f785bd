/*
 * Shows a full-screen fake in-call page, reached through its ARouter route, with three options
 * injected from the intent. initView makes the status bar transparent and puts a
 * FakeVirtualInCallFragment into the container, passing finishOnClick as an argument. It shows a
 * working close icon only when finishOnClick is true. initData swaps in the background and close
 * images when their resource ids were supplied.
 */
package com.quavafen.callmodule.fakepage.activity

import android.os.Build
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.makeVisible
import callshow.common.util.ext.arguments
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AndroidUtils

@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity : AbstractActivity<ViewBinding>() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * When true, the close icon is shown and finishes the activity on click; the flag is also
     * handed to the fragment as an argument.
     */
    @Autowired
    @JvmField
    var finishOnClick: Boolean = false

    /**
     * -1 means no resource was supplied; in that case initData leaves the layout's own image in
     * place.
     */
    @Autowired
    @JvmField
    var backgroundResId: Int = -1

    @Autowired
    @JvmField
    var closeIconResId: Int = -1

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding: ActivityFakeVirtualInCallBinding = ActivityFakeVirtualInCallBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return viewBinding
    }

    override fun initData() {
        if (backgroundResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).backgroundImage.setImageResource(backgroundResId)
        }

        if (closeIconResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).closeIcon.setImageResource(closeIconResId)
        }
    }

    override fun initView() {
        AndroidUtils.setStatusBarTransparent(this, true)

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FakeVirtualInCallFragment()
        fragment.arguments(StringDecoder.decode("") to finishOnClick)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // commitNow runs the replace synchronously, so the fragment is attached before initView
        // continues. Using replace drops any fragment already in that container.
        transaction.replace(
            R.id.fl_container,
            fragment,
            StringDecoder.decode("")
        ).commitNow()

        if (finishOnClick) {
            (binding as ActivityFakeVirtualInCallBinding).closeIcon.run {
                makeVisible()
                setOnClickListener(FakeVirtualInCallCloseListener(this@FakeVirtualInCallActivity))
            }
        }
    }

}
