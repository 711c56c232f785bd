/*
 * Shows a full-screen dialog with a horizontal, endlessly looping carousel of themes, where
 * tapping an item opens ThemeDetailAct for it. init stops and dismisses at once if there are no
 * themes or no listener. Otherwise it records a timestamp in FlagStore, then wires the carousel,
 * the close button and the reload button. On the first showing only, a Lottie guide covers the
 * reload text. It ends after four seconds or on a tap, and then writes a flag so later dialogs
 * skip it.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import unnamed.ActivityNavigator

/**
 * 老用户推荐新主题弹窗
 */
class OldUserCallShowRecommendDialog : BaseDialog, DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder>,
    DiscreteScrollView.OnItemChangedListener<BaseViewHolder> {
    /**
     * Themes behind the carousel; they are null when the no-arg constructor was used, and init
     * then dismisses.
     */
    private var themeData: List<ThemeData>? = null
    /**
     * Receives reload taps; init also dismisses when this is null.
     */
    private var dialogClickListen: DialogClickListen? = null
    private var lottieAnimationView: LottieAnimationView? = null
    private var groupLottie: Group? = null

    /**
     * Wraps the theme adapter so the picker loops; its real current position maps back to an index
     * in themeData.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null

    private var btnOk: Button? = null

    /**
     * Leaves themeData and the listener null, so init dismisses straight away.
     */
    constructor()

    constructor(themeData: List<ThemeData>, activity: FragmentActivity, dialogClickListen: DialogClickListen) :
        super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    override val layoutId: Int
        get() = R.layout.dialog_old_user_call_show_recommend

    override fun init(view: View?) {
        // Runs before the FlagStore write, so a dialog with nothing to show never records the
        // timestamp.
        if (themeData == null || themeData?.isEmpty() == true || dialogClickListen == null) {
            dismiss()
            return
        }
        //写标识,弹窗弹出,说明是老用户
        FlagStore.writeLong(
            StringDecoder.decode(""),
            System.currentTimeMillis()
        )
        val itemPicker: DiscreteScrollView? = view?.findViewById<DiscreteScrollView?>(R.id.item_picker)
        val closeView: ImageView? = view?.findViewById<ImageView?>(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk =
            view?.findViewById<Button?>(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById<Group?>(R.id.g_lottie)
        // Turns on a vertical fading edge of 100 pixels on the OK button.
        btnOk?.setVerticalFadingEdgeEnabled(true)
        btnOk?.setFadingEdgeLength(100)
        val reloadView: TextView? = view?.findViewById<TextView?>(R.id.tv_dialog_old_user_call_show_recommend_reload)
        val data = themeData
        // Both the themes and the picker view are needed to build the carousel; without them the
        // close and reload buttons are still wired.
        if (data != null && itemPicker != null) {
            itemPicker.setOrientation(DSVOrientation.HORIZONTAL)
            val ar = OldUserCallShowRecommendAdapter(data, object : RecommendDialogClick {
                override fun enter() {
                    infiniteAdapter?.let {
                        // Passes the wrapper's real position rather than its virtual looping
                        // position, so the detail screen gets an index within themeData.
                        ActivityNavigator.startActivity(
                            requireContext(), ThemeDetailAct::class.java, arrayOf(
                            Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                            Pair(StringDecoder.decode(""), it.getRealCurrentPosition()))
                        )
                    }
                }
            })
            infiniteAdapter = InfiniteScrollAdapter(ar)
            infiniteAdapter?.let {
                val adapter: InfiniteScrollAdapter<*> = it
                itemPicker.setAdapter(adapter)
            }
            // Item changes take 200 ms, and items away from the centre are shrunk down to 78% of
            // full size.
            itemPicker.setItemTransitionTimeMillis(200)
            itemPicker.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMinScale(0.78f)
                    .build()
            )
        }
        closeView?.setOnClickListener {
            dismiss()
        }
        reloadView?.setOnClickListener {
            dialogClickListen?.reload()
        }
        // The guide hides the reload text while it plays, so it starts only when that view and the
        // OK button were found.
        if (btnOk != null && reloadView != null) {
            startGuideAnim(reloadView!!)
        }
    }

    /**
     * 引导页面新手指引动画
     */
    private fun startGuideAnim(tvReload: TextView) {
        // stopGuideAnim sets this flag, so the guide plays at most until it has once been stopped.
        if (FlagStore.readFlag(
                StringDecoder.decode("")
            )
        ) {
            return
        }
        val lv: LottieAnimationView? = view
            ?.findViewById(R.id.lv_dialog_old_user_call_show_recommend_guide)
        lottieAnimationView = lv!!
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(StringDecoder.decode(""))
        // Lottie counts repeats after the first run, so 4 means up to five plays in all.
        lottieAnimationView?.repeatCount = 4
        lottieAnimationView?.playAnimation()
        // After 4000 ms the guide stops if it is still running; if a tap already stopped it,
        // isAnimating is false and nothing happens twice.
        ThreadUtils.runInUIThreadDelayed(Runnable {
            if (lottieAnimationView != null) {
                if (lottieAnimationView?.isAnimating == true) {
                    stopGuideAnim(tvReload)
                }
            }
        }, (4 * 1000).toLong())
        // Tapping the animation ends the guide early.
        lottieAnimationView?.setOnClickListener(View.OnClickListener {
            if (lottieAnimationView != null) {
                stopGuideAnim(tvReload)
            }
        })
    }

    /**
     * Shows the reload text again, hides the Lottie group and writes the flag that startGuideAnim
     * checks.
     */
    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.clearAnimation()
        FlagStore.writeFlag(StringDecoder.decode(""), true)
    }

    override fun onClick(i: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the full-screen style without a title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onScroll(
        scrollPosition: Float, currentPosition: Int, newPosition: Int,
        currentHolder: BaseViewHolder?, newCurrent: BaseViewHolder?
    ) {
    }

    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {
    }

    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: MutableList<ThemeData>) {
        // An empty list leaves the carousel as it is; otherwise the wrapped adapter is told to
        // redraw every item.
        if (data.isNotEmpty()) {
            infiniteAdapter?.notifyDataSetChanged()
        }
    }
}
