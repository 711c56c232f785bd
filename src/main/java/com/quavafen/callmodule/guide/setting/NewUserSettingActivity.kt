/*
 * Runs a full-screen page for setting a theme video as the call show, with its work split between
 * the activity and NewUserSettingViewModel. The view model's playTheme emissions create and start
 * a VideoPlayerView. Tapping the countdown starts a looping animation and, depending on membership
 * status, either caches or downloads the theme. Each settingResult value goes to onSettingResult,
 * which stops the animation and either opens the success preview or reports the failure. On
 * resume, a pending check reads the system's current in-call video path and turns a change in that
 * path into a result.
 */
package com.quavafen.callmodule.guide.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityNewUserSettingBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import kotlin.Pair
import unnamed.AppProviderManager
import unnamed.BehaviorLogger
import unnamed.CachedStringStore

@Route(path = "/guide/NewUserSettingActivity")
class NewUserSettingActivity : AbstractActivity<ActivityNewUserSettingBinding>(), View.OnClickListener {

    /**
     * Defaults to true and is overwritten by the injector; it picks the countdown text and the
     * screen name, is passed to viewModel.load, and when true also clears the pending guide.
     */
    @JvmField
    @Autowired
    var newUser = true

    /**
     * Only read for returning users, to pick between two screen names.
     */
    @JvmField
    @Autowired
    var fromGuide = false

    /**
     * Stays null until playTheme first emits, which is why every lifecycle call on it uses a safe
     * call.
     */
    private var videoPlayer: VideoPlayerView? = null
    /**
     * Kept so it can be passed to the success preview activity.
     */
    private var themeData: ThemeData? = null
    /**
     * Last in-call video path read from the theme provider; empty means no path has been recorded
     * yet.
     */
    private var lastPath = ""
    /**
     * Registered in initView; onSettingResult launches through it with a safe call, so nothing
     * opens if it was never registered.
     */
    private var settingResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Activity-scoped, so the same instance survives configuration changes.
     */
    private val viewModel by viewModels<NewUserSettingViewModel>()

    override fun getBinding(inflater: LayoutInflater): ActivityNewUserSettingBinding {
        val viewBinding = ActivityNewUserSettingBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initData() {
        // Reads newUser as it stands when initData runs; if no extra was injected, the default
        // true applies.
        viewModel.load(newUser)
        viewModel.setContainer(binding.flContainer)
        viewModel.getSingleData()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        // The countdown label differs between new and returning users.
        binding.tvCountDown.text = if (newUser)
            StringDecoder.encode("")
        else
            StringDecoder.encode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        // 监听播放视频结果
        viewModel.playTheme.observe(this) {
            showThemeVideo(it)
        }

        // 监听设置结果
        viewModel.settingResult.observe(this) {
            // Every result, success or failure, is handled by onSettingResult on the main thread.
            onSettingResult(it)
        }
    }

    override fun initView() {
        // New users take the first name whatever fromGuide holds; otherwise fromGuide picks
        // between the other two.
        val screenName = if (newUser) {
            StringDecoder.encode("")
        } else {
            val name = StringDecoder.encode(
                if (fromGuide) ""
                else ""
            )
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            name
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        val guideState = StringDecoder.encode(if (GuideManager.isGuideCompleted()) "" else "")
        for (i in 0 until 10) {
        }
        // Both logs run once per initView, and the page view carries the membership-dependent
        // price text.
        BehaviorLogger.browse(screenName, guideState)
        BehaviorLogger.pageView(
            StringDecoder.encode(""),
            Pair(StringDecoder.encode(""), getPriceText())
        )

        // Clears the decor padding and stretches the window to match its parent so the page fills
        // the screen.
        val attributes = window.also {
            it.decorView.setPadding(0, 0, 0, 0)
        }.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        val brand = Build.BRAND
        if (brand == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

        // Only RESULT_OK from the launched page triggers updateSettingResult; a cancelled return
        // leaves the state unchanged.
        settingResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 返回当前页面才更新铃声视频
                    viewModel.updateSettingResult(this)
                }
                for (i in 0 until 10) {
                }
            }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        // 隐藏新用户引导
        GuideManager.setGuideEnabled(false)

        binding.videoLoading.show(StringDecoder.encode(""))
        // All three views share this activity as their listener and are told apart by id in
        // onClick.
        binding.tvCountDown.setOnClickListener(this)
        binding.flIap.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        val spannableString = SpannableString(StringDecoder.encode(""))
        val foregroundColorSpan =
            ForegroundColorSpan(Color.parseColor(StringDecoder.encode("")))
        // Colors characters 0 to 4; the decoded text must be at least five characters long,
        // otherwise setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvIapFree.text = spannableString

        if (newUser) {
            // 新用户关闭引导
            GuideManager.setPendingGuide(false)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        // The purchase entry is hidden when either membership check is true.
        if (ThresholdMemberManager.getThresholdStatus() || ThresholdMemberManager.shouldShowAlipayTip(this)) {
            ViewVisibilityHelper.hide(binding.flIap)
        }

        // 设置渐变色
        binding.tvTitle.post {
            // Posting delays the gradient until tvTitle has been laid out; run earlier, its width
            // and height would still be 0 and the shader would be empty.
            applyGradient()
        }
        if (brand == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun applyGradient() {
        // The gradient runs diagonally from the top-left to the bottom-right corner. With null
        // positions, the three colors sit at 0, 0.5 and 1, and CLAMP repeats the end colors beyond
        // the view.
        val shader = LinearGradient(
            0f,
            0f,
            binding.tvTitle.width.toFloat(),
            binding.tvTitle.height.toFloat(),
            intArrayOf(
                Color.parseColor(StringDecoder.encode("")),
                Color.parseColor(StringDecoder.encode("")),
                Color.parseColor(StringDecoder.encode(""))
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.tvTitle.paint.shader = shader
        // Forces a redraw so the new shader shows.
        binding.tvTitle.invalidate()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 10086, whatever its result code, re-runs the animation and
        // set-up flow.
        if (requestCode == 10086) {
            setupAnimationView()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Never calls super, so the back key does nothing; the page is left through the close button,
     * which calls viewModel.close.
     */
    override fun onBackPressed() {
        // 禁用返回事件
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // A null view matches no branch but is still passed to the click tracker below.
        when (view?.id) {
            R.id.fl_iap -> {
                BehaviorLogger.pageView(
                    StringDecoder.encode(""),
                    Pair(StringDecoder.encode(""), getPriceText()),
                    Pair(
                        StringDecoder.encode(""),
                        StringDecoder.encode("")
                    )
                )
                // 购买会员
                ThresholdMemberManager.openVipPage(this, "")
            }

            R.id.tv_count_down -> {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                BehaviorLogger.pageView(
                    StringDecoder.encode(""),
                    Pair(StringDecoder.encode(""), getPriceText()),
                    Pair(
                        StringDecoder.encode(""),
                        StringDecoder.encode(if (ThresholdMemberManager.getThresholdStatus()) "" else "")
                    )
                )
                // Logs the tap first, then starts the set-up flow; the result comes back later
                // through settingResult.
                setupAnimationView()
            }

            R.id.iv_close -> {
                BehaviorLogger.pageView(
                    StringDecoder.encode(""),
                    Pair(StringDecoder.encode(""), getPriceText()),
                    Pair(
                        StringDecoder.encode(""),
                        StringDecoder.encode("")
                    )
                )
                // 关闭新用户设置页面
                viewModel.close(this)
            }
        }
        // Runs after every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Hides the content and the close button, pauses the preview video, and shows the looping
     * animation under a mask. Members get cacheTheme and everyone else gets download. The
     * animation keeps running until onSettingResult calls hideAnimation.
     */
    private fun setupAnimationView() {
        ViewVisibilityHelper.hide(binding.clContent)
        ViewVisibilityHelper.hide(binding.ivClose)
        videoPlayer?.pause()
        binding.vpAnim.apply {
            imageAssetsFolder = StringDecoder.encode("")
            setAnimation(StringDecoder.encode(""))
            // -1 keeps the animation repeating until hideAnimation cancels it.
            repeatCount = -1
            visibility = View.VISIBLE
        }
        binding.vMask.visibility = View.VISIBLE
        // The empty listener consumes taps on the mask, so the views beneath can't be clicked
        // while a set-up runs.
        binding.vMask.setOnClickListener { }
        binding.vpAnim.playAnimation()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (ThresholdMemberManager.getThresholdStatus()) {
            viewModel.cacheTheme(this)
        } else {
            viewModel.download(this)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Yields one of two labels depending on membership status; every analytics call on this page
     * sends it.
     */
    private fun getPriceText(): String {
        val text = StringDecoder.encode(if (ThresholdMemberManager.getThresholdStatus()) "" else "")
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return text
    }

    override fun onDestroy() {
        // Releases the player before super tears the activity down; the safe call skips it when no
        // video was ever shown.
        videoPlayer?.release()
        super.onDestroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes and pauses the player in step with onStart and onStop, so playback stops while
        // the page is not visible.
        videoPlayer?.onResume()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onStop() {
        super.onStop()
        videoPlayer?.onPause()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onResume() {
        super.onResume()
        // pendingRingtoneCheck is shared across instances and is cleared before the query, so each
        // time it is set the check runs on at most one resume.
        if (pendingRingtoneCheck && RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(this)) {
            pendingRingtoneCheck = false
            // A null path posts failure and stops there. Otherwise, if nothing is recorded, it
            // posts failure and records the path; a path that differs from the recorded one posts
            // success; a matching path posts failure only while a download is still flagged. For
            // example, reading "a" and then "b" on later checks gives false, then true.
            val callback: (Boolean, String?) -> Unit = callback@{ _, path ->
                if (path == null) {
                    viewModel.settingResult.postValue(false)
                    for (i in 0 until 10) {
                    }
                    return@callback
                }
                if (lastPath.isEmpty()) {
                    viewModel.settingResult.postValue(false)
                    lastPath = path
                } else if (lastPath != path) {
                    // Clears the current theme and turns the ringtone off before posting, so when
                    // onSettingResult handles this value it skips the ringtone step.
                    SettingCallShowManager.resetCurrentTheme()
                    SettingCallShowManager.setRingtoneEnabled(false)
                    viewModel.settingResult.postValue(true)
                    lastPath = path
                } else {
                    if (SettingCallShowManager.isVideoDownloading) {
                        viewModel.settingResult.postValue(false)
                    }
                }
                // Reached on every non-null path, so the download flag is cleared whichever branch
                // ran.
                SettingCallShowManager.setVideoDownloading(false)
                for (i in 0 until 10) {
                }
            }
            // 查询系统主题中当前设置的来电视频路径
            try {
                val cursor = contentResolver
                    .query(Uri.parse("content://com.android.thememanager.incall"), null, null, null, null)
                if (cursor == null) {
                    callback(false, null)
                } else {
                    var path = ""
                    // When the cursor has several rows, the path from the last row wins. An empty
                    // cursor leaves path empty, so the callback records an empty path and posts
                    // failure.
                    if (cursor.moveToFirst()) {
                        do {
                            // When the provider has no "path" column, getColumnIndex returns -1
                            // and getString throws; the catch below then reports it as a null
                            // path.
                            path = cursor.getString(cursor.getColumnIndex("path"))
                        } while (cursor.moveToNext())
                    }
                    callback(true, path)
                }
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false, null)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Acts only while the animation is visible, so repeat calls do nothing.
     */
    private fun hideAnimation() {
        // 隐藏动画
        if (binding.vpAnim.visibility == View.VISIBLE) {
            binding.vpAnim.cancelAnimation()
            binding.vMask.visibility = View.GONE
            binding.vpAnim.visibility = View.GONE
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    private fun showThemeVideo(themeData: ThemeData) {
        // The theme is kept so onSettingResult can attach it to the preview intent.
        this.themeData = themeData

        videoPlayer = VideoPlayerView(this)
        binding.clRoot.addView(videoPlayer)
        // The loading view is hidden only once the player reports that its load is complete.
        videoPlayer?.setLoadCompleteListener {
            binding.videoLoading.hide()
        }
        videoPlayer?.start(themeData)
    }

    private fun onSettingResult(isSuccess: Boolean) {
        // Skipped when getAppProvider returns null.
        AppProviderManager.getInstance().getAppProvider()?.setLifecycleEnabled(true)
        hideAnimation()
        binding.settingLoading.show(StringDecoder.encode(""))
        // On success, it logs the result. When the ringtone is enabled, it also saves the theme
        // title and sets the system ringtone. Then it opens the preview page through the launcher,
        // which later reports RESULT_OK back.
        if (isSuccess) {
            // 视频设置成功
            BehaviorLogger.logSettingResult(
                StringDecoder.encode(""),
                SettingCallShowManager.currentTheme.title,
                StringDecoder.encode(""),
                StringDecoder.encode("")
            )
            if (SettingCallShowManager.isRingtoneEnabled) {
                // 保存当前视频主题
                FlagStore.writeString(
                    StringDecoder.encode(""),
                    SettingCallShowManager.currentTheme.title
                )
                // 下载主题成功，设置铃声
                if (SystemUtil.setSystemRingtone(
                        this,
                        SettingCallShowManager.currentTheme.ringtone
                    )
                ) {
                    // 保存系统铃声，用来判断有没有和设置的视频所属
                    CachedStringStore.instance.cachedValue = SettingCallShowManager.currentTheme.videoUrl
                }
            }
            BehaviorLogger.logEvent(
                10739,
                StringDecoder.encode("")
            )
            val intent = Intent(this, SettingSuccessPreviewActivity::class.java)
            intent.putExtra(StringDecoder.encode(""), themeData)
            intent.putExtra(
                StringDecoder.encode(""),
                StringDecoder.encode("")
            )
            settingResultLauncher?.launch(intent)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        } else {
            // 视频设置失败
            val isDefaultRingtone = SettingCallShowManager.hasCurrentTheme
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            if (isDefaultRingtone) {
                BehaviorLogger.logSettingResult(
                    StringDecoder.encode(""),
                    SettingCallShowManager.currentTheme.title,
                    StringDecoder.encode(""),
                    StringDecoder.encode("")
                )
            } else {
                BehaviorLogger.logSettingResult(
                    StringDecoder.encode(""),
                    "",
                    StringDecoder.encode(""),
                    StringDecoder.encode("")
                )
            }
            viewModel.handleSettingFailed(this)
            ToastUtils.showLong(StringDecoder.encode(""))
        }
        // Turns the ringtone back on after every result, so the off state set in onResume lasts
        // for a single result.
        SettingCallShowManager.setRingtoneEnabled(true)
    }

    companion object {
        /**
         * Shared by all instances and read and cleared in onResume; while it is false, onResume
         * makes no provider query.
         */
        var pendingRingtoneCheck = false
        const val DEFAULT_INDEX = 0
    }
}
