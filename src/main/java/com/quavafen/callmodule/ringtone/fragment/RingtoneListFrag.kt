/*
 * Shows one category's ringtones in a paged, pull-to-refresh list and sends each row action (open,
 * play, pause, set) to its handler. Loaded pages arrive from RingtoneViewModel.themes in
 * onDataLoaded. The refreshing and loadingMore flags, set by the refresh-layout listeners, decide
 * whether a page replaces or extends the rows. The activity-scoped RingtonePlayingViewModel's
 * playlist is kept in step with the adapter, and its playingStateData is applied to the rows only
 * for this fragment's category. Setting a ringtone can go through a reward-ad dialog, then a
 * permission check, then a download whose result comes back on settingState.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding

import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.util.ext.arguments as applyArguments
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

import unnamed.ActivityNavigator
import unnamed.EventTracker

class RingtoneListFrag : AbstractFragment<FragmentRingtoneListBinding>() {

    companion object {
        /**
         * Only the category's id goes into the arguments, under the same key that categoryId reads
         * back.
         */
        fun newInstance(categoryId: CategoryBean): RingtoneListFrag = RingtoneListFrag().apply {
            applyArguments(StringDecoder.decode("") to categoryId.id)
        }
    }

    /**
     * Read once from the arguments set by newInstance; requireArguments throws if the fragment was
     * created without arguments.
     */
    private val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt(StringDecoder.decode(""))
    }
    /**
     * Both of these view models are scoped to this fragment, unlike playingViewModel.
     */
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()
    /**
     * Scoped to the host activity, so every RingtoneListFrag in that activity shares one playback
     * model. Every use goes through ?. because activity is null while the fragment is detached,
     * and the lazy value keeps whatever its first read produced.
     */
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let {
            ViewModelProvider(it).get(RingtonePlayingViewModel::class.java)
        }
    }
    /**
     * Recomputed on each read, so tracked events carry the member status at the time of the event.
     */
    private val activityType: String
        get() = StringDecoder.decode(if (ThresholdMemberManager.getMember()) "" else "")
    /**
     * These flags tell onDataLoaded which request the next themes emission answers; when both are
     * false it is handled as the first load.
     */
    private var refreshing = false
    private var loadingMore = false

    // 视图相关
    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(requireContext())
    }
    /**
     * Row actions go through this one listener; the position is the adapter position, which still
     * counts advertisement rows.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            setOnItemClickListener { position, action, ringtone ->
                when (action) {
                    RingtoneItemAdapter.ClickType.OPEN -> {
                        EventTracker.track(ringtone.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        openThemeDetail(position, ringtone)
                    }

                    RingtoneItemAdapter.ClickType.PLAY -> {
                        EventTracker.track(ringtone.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playRingtone(position, ringtone)
                    }

                    RingtoneItemAdapter.ClickType.PAUSE -> {
                        stopPlaying()
                    }

                    RingtoneItemAdapter.ClickType.SET -> {
                        EventTracker.track(ringtone.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        // When isPaidThemeAvailable is true, the dialog's confirm leads to
                        // setRingtone, which shows a reward ad before checkAndSetRingtone.
                        // Otherwise the permission step runs at once.
                        if (AdLoader2.isPaidThemeAvailable(ringtone)) {
                            RewardAdTipDialog.createAndShow(childFragmentManager) {
                                setRingtone(position, ringtone)
                            }
                        } else {
                            // Value 1 is posted before setting starts. onSettingResult and the
                            // refused-permission branch post value 2.
                            EventBus.post(StringDecoder.decode(""), 1)
                            checkAndSetRingtone(position, ringtone)
                        }
                    }
                }
            }
        }
    }


    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRingtoneListBinding = FragmentRingtoneListBinding.inflate(inflater)

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed.
     */
    override fun initData() {
        ringtoneViewModel.themes.observe(viewLifecycleOwner) { ringtones ->
            onDataLoaded(ringtones)
        }
        playingViewModel?.playingStateData?.observe(viewLifecycleOwner, Observer { playingState ->
            onPlayingStateChanged(playingState)
        })

        // 观察设置结果
        ringtoneViewModel.settingState.observe(viewLifecycleOwner) { state ->
            onSettingResult(state)
        }
        // Called without a page, the same way load-more calls it; only refresh passes page 1.
        ringtoneViewModel.loadRingtoneItems(categoryId)
    }


    override fun initView() {
        (binding as FragmentRingtoneListBinding).recyclerView.layoutManager = layoutManager
        (binding as FragmentRingtoneListBinding).recyclerView.adapter = adapter
        ((binding as FragmentRingtoneListBinding).recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (binding as FragmentRingtoneListBinding).recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last row gets the extra bottom space. With 20 rows, position 19 gets
                // base_dp_62 and all others get 0.
                if (parent.getChildAdapterPosition(view) == adapter.data.size - 1) {
                    outRect.bottom =
                        resources.getDimensionPixelOffset(com.quavafen.callmodule.R.dimen.base_dp_62)
                } else {
                    outRect.bottom = 0
                }
            }
        })
        (binding as FragmentRingtoneListBinding).refreshLayout.setRefreshHeader(
            CallShowRefreshHeader(requireContext())
        )
        (binding as FragmentRingtoneListBinding).refreshLayout.setRefreshFooter(
            CallShowRefreshFooter(requireContext())
        )
        (binding as FragmentRingtoneListBinding).refreshLayout.setOnRefreshListener {
            // The flag is set before the request so the result replaces the list instead of being
            // appended.
            refreshing = true
            ringtoneViewModel.loadRingtoneItems(categoryId, 1)
        }
        (binding as FragmentRingtoneListBinding).refreshLayout.setOnLoadMoreListener {
            loadingMore = true
            ringtoneViewModel.loadRingtoneItems(categoryId)
        }
    }

    /**
     * Rebuilds the shared cached theme list from the rows that have no advertisement, and maps the
     * clicked position into that list. For rows [A, ad, B, ad, C] and a click on C at position 4,
     * two ads come before it, so the detail screen gets index 2, which is C's place in [A, B, C].
     */
    private fun openThemeDetail(position: Int, ringtone: ThemeData) {
        ThemeListViewModel.getCachedThemeList().clear()
        val gifts = mutableListOf<ThemeData>()
        var newPosition = position
        // ads are left out, so the position moves back by the ads before it
        var adCount = 0
        adapter.data.forEachIndexed { index, t ->
            if (index == position) {
                // The subtraction happens before the current row is counted, so only ads strictly
                // before the clicked row shift it.
                newPosition -= adCount
            }
            if (t.advertisement == null) {
                gifts.add(t)
            } else {
                adCount++
            }
        }
        ThemeListViewModel.getCachedThemeList().addAll(gifts)
        // The detail screen is given the same page counter, so it can keep paging from where this
        // list stopped.
        ThemeListViewModel.currentPage = ringtoneViewModel.page.toLong()
        val positionInReward = newPosition
        ActivityNavigator.startActivity(
            requireActivity(), ThemeDetailAct::class.java, arrayOf(
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to positionInReward,
            StringDecoder.decode("") to ringtoneViewModel.page,
            StringDecoder.decode("") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to ringtone.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false
        ))
    }

    private fun playRingtone(position: Int, ringtone: ThemeData) {
        updatePlayingState(position, ringtone)
    }

    /**
     * Logs the set action, posts value 1, then continues to checkAndSetRingtone only from the
     * reward-ad callback.
     */
    private fun setRingtone(position: Int, ringtone: ThemeData) {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to ringtone.songName,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to activityType
        )
        EventBus.post(StringDecoder.decode(""), 1)
        ringtoneViewModel.showRewardAd(
            requireActivity()
        ) { checkAndSetRingtone(position, ringtone) }
    }

    private fun checkAndSetRingtone(position: Int, ringtone: ThemeData) {
        // On a grant, downloadRingtone runs and its result comes back through settingState to
        // onSettingResult. On a refusal, the event is logged, the main ad is loaded and value 2 is
        // posted.
        RingtonePermissionImpl().checkAndRequestPermission(requireActivity()) {
            if (it) {
                ringtoneViewModel.downloadRingtone(position, ringtone)
            } else {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to ringtone.songName,
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to activityType
                )
                themeShowAdViewModel.loadMainAd(requireActivity())
                EventBus.post(StringDecoder.decode(""), 2)
            }
        }
    }

    private fun stopPlaying() {
        // The adapter is not touched here; it changes only if playingStateData then emits.
        playingViewModel?.pausePlayback()
    }

    /**
     * The row is marked as playing first. The adapter's own data list is then handed over as the
     * playlist with the tapped index, and playback starts.
     */
    private fun updatePlayingState(position: Int, ringtone: ThemeData) {
        adapter.setPlayingState(PlayingState(categoryId, true, position))

        val playList = adapter.data
        playingViewModel?.setPlaylist(categoryId, playList, position)
        playingViewModel?.playTheme(categoryId, ringtone)
    }
    
    private fun onPlayingStateChanged(playingState: PlayingState) {
        // States from this category with a negative position are ignored, so the rows keep their
        // current marking. A state from any other category clears the marking here.
        if (categoryId == playingState.categoryId) {
            if (playingState.position >= 0) {
                adapter.setPlayingState(playingState)
            }
        } else {
            // 其他分类播放时，都看做停止播放
            adapter.clearPlayingState()
        }
    }

    private fun showSettingSuccessDialog() {
        // The close callback loads the main ad whatever isOk is.
        SettingSuccessDialog(requireActivity(), StringDecoder.decode(""), { isOk ->
            themeShowAdViewModel.loadMainAd(
                requireActivity()
            )
        }).show()
    }

    private fun onSettingResult(state: RingtoneSettingState) {
        // Value 2 is posted for both success and failure. On success every row is rebound before
        // the dialog opens.
        EventBus.post(StringDecoder.decode(""), 2)
        
        if (state.isSuccess) {
            adapter.notifyDataSetChanged()
            showSettingSuccessDialog()
        } else {
            ToastUtils.showLong(state.message)
        }
    }

    /**
     * A refresh replaces the rows and resets the playlist with index -1. A load-more calls
     * updateThemes with adapter.data before addData appends the new page. The first load replaces
     * the rows and sets the playlist at index 0 with the extra true flag. If both flags are set,
     * the refresh branch wins.
     */
    private fun onDataLoaded(themes: List<ThemeData>) {
        if (refreshing) {
            adapter.setData(themes.toMutableList())
            playingViewModel?.setPlaylist(
                categoryId, adapter.data, -1
            )
            (binding as FragmentRingtoneListBinding).refreshLayout.finishRefresh()
            refreshing = false
        } else if (loadingMore) {
            playingViewModel?.updateThemes(categoryId, adapter.data)
            adapter.addData(themes.toMutableList())
            (binding as FragmentRingtoneListBinding).refreshLayout.finishLoadMore()
            loadingMore = false
        } else {
            // 首次加载
            adapter.setData(themes.toMutableList())
            playingViewModel?.setPlaylist(
                categoryId, adapter.data, 0, true
            )
        }
    }


}
