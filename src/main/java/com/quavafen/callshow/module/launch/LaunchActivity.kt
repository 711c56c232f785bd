/*
 * Runs the launch screen: it decides when and where to leave for the main screen. onCreate first
 * reads a ShortcutParcel from the intent and logs an entry event for its type, then binds the
 * views, registers the LaunchHelper with OperationManager and calls its startApp. When
 * doSomethingAfterAuditRequest runs, it sets up widgets, permissions and caching, then either
 * opens a member page or starts a countdown and a permission check. Once the view model's ready
 * flag turns true, the startup view shows an ad or finishes. Its finish callback leads to
 * navigateToMain, which may wait for onResume through startPending.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.iap.ThresholdMemberManager
import callshow.common.function.permission.notification.ViewVisibilityHelper
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.ClickTracker
import callshow.common.util.DeviceUtil
import callshow.common.util.ext.toDateString
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.biogr.gtsextran.R
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.hide
import com.quavafen.callmodule.R.mipmap
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.guide.GuideTimer
import com.quavafen.callmodule.util.VideoCacheManager
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ProcessChecker
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomDeviceInfo
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomPermissionManager2
import com.xm.ark.adcore.core.AdCoreManager
import com.xm.ark.deviceActivate.operation.OperationManager
import com.xm.push.LocalPushManager
import com.xm.widget.ReHiUtils
import com.xm.widget.Widget1x1
import com.xm.widget.WidgetCall
import com.xm.widget.WidgetFunction
import com.xm.widget.WidgetManager
import com.obraren.tool.bucket.AppConfigStore
import com.obraren.tool.utils.PreferenceUtils
import com.obraren.tool.utils.ThreadUtils2

import java.util.Calendar

import org.json.JSONObject

import unnamed.ActivateListener
import unnamed.AdPathResolver
import unnamed.BehaviorLogger
import unnamed.EventTracker
import unnamed.LaunchHelper
import unnamed.ChannelReader

@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {

	/**
	 * Set once in initIntent; navigateToMain uses it to choose the target, and null means a plain
	 * MainActivity start.
	 */
	private var shortcutParcel: ShortcutParcel? = null
	private var startupView: StartupView? = null
	internal var progressBar: ProgressBar? = null

	/**
	 * Holds at most one live timer: cancelCountdown cancels it and nulls it, and startCountdown
	 * calls that before each new start.
	 */
	private var countdownTimer: CountDownTimer? = null

	/**
	 * Marks a navigation that fell due while the activity was not resumed and no ad path was
	 * available; onResume consumes it and clears it. Volatile keeps the write visible to whichever
	 * thread reads it.
	 */
	@Volatile
	private var startPending = false

	internal var loadingText: TextView? = null
	private val label = StringDecoder.decode("")

	private val viewModelLazy = viewModels<LaunchViewModel>()
	private var delaySeconds = 10
	/**
	 * Added as a lifecycle observer in initIntent and later handed to the view model's addWidget
	 * once the ready flag turns true.
	 */
	private val widgetManager = WidgetManager()

	/**
	 * Nullable so onDestroy can drop it; after that, the iStart?. calls in this class do nothing.
	 */
	private var iStart: LaunchHelper? = object : LaunchHelper {
		override fun loadStartupAd() {
			StringDecoder.decode("")
			startupView?.loadAd()
		}

		// The isFirstLaunch flag only gates the shortcut, ad and push steps; everything else runs
		// on every launch.
		override fun doSomethingAfterAuditRequest(isFirstLaunch: Boolean) {
			StringDecoder.decode("") + isFirstLaunch

			GuideTimer.markShown()
			CommonABTestManager.init()

			val model = launchViewModel
			val available = AdPathResolver.isAdAvailable()
			val context = model.getApplication<Application>()
			// The same ad-availability flag is passed for each of the three widget providers, so
			// all of them get the same setting.
			ReHiUtils.reflectHi(context, ComponentName(context, WidgetCall::class.java), available)
			ReHiUtils.reflectHi(context, ComponentName(context, Widget1x1::class.java), available)
			ReHiUtils.reflectHi(context, ComponentName(context, WidgetFunction::class.java), available)

			ProcessChecker.saveStartupFlag(this@LaunchActivity)
			if (!isFirstLaunch) {
				ShortcutManagerHelper.createShortcut(this@LaunchActivity)
				loadStartupAd()

				// The preference defaults to true, so the first pass enters this block and then
				// writes false, which limits the push disable to one run.
				if (PreferenceUtils.getBoolean(StringDecoder.decode(""), true)) {
					LocalPushManager.setPushEnabled(application, false)
					PreferenceUtils.putBoolean(StringDecoder.decode(""), false)
				}
			}

			VideoCacheManager.initCache(this@LaunchActivity.getApplicationContext())

			// Hand the device's ROM permission list to the permission matcher once
			val appContext = this@LaunchActivity.getApplicationContext()
			RomPermissionManager2.getInstance()
			// Device info is built only while RomPermissionManager reports that it is not
			// initialized, and it is handed to RomPermissionManager2.
			if (!RomPermissionManager.isInitialized()) {
				val builder = RomDeviceInfo.Builder()
				builder.setDebug(false)
				builder.setAutoRequest(true)
				builder.setProductId(AppConfigStore.getInstance().getProductId())
				builder.setChannel(ChannelReader.getChannel(appContext))
				val oaid = AdCoreManager.getMdidInfo().getOaid()
				// A null OAID becomes an empty string, so the builder never receives null.
				builder.setOaid(oaid ?: "")
				builder.setSource(9)
				// Keyed by permission id, so a later entry with the same id replaces an earlier
				// one. For example, a Huawei device on SDK 24 without video ringtone support gets
				// ids 31 and 1, while the same device on SDK 26 gets only 31.
				val permissions = HashMap<Int, AutoPermission>()
				if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
					val ringPermission = AutoPermission()
					ringPermission.setPermissionId(31)
					ringPermission.setIconRes(mipmap.ic_permission_set_ring)
					ringPermission.setTitle(StringDecoder.decode(""))
					permissions[31] = ringPermission
					if (!VideoRingtoneHelper.isSupported(appContext) && Build.VERSION.SDK_INT < 26) {
						val floatPermission = AutoPermission()
						floatPermission.setPermissionId(1)
						floatPermission.setIconRes(mipmap.ic_permission_floatwindow)
						floatPermission.setTitle(StringDecoder.decode(""))
						permissions[1] = floatPermission
					}
				}
				// Vivo and Oppo devices always get both the float-window entry (id 1) and the ring
				// entry (id 31).
				if (RomUtils.isVivo() || RomUtils.isOppo()) {
					val floatPermission = AutoPermission()
					floatPermission.setPermissionId(1)
					floatPermission.setIconRes(mipmap.ic_permission_floatwindow)
					floatPermission.setTitle(StringDecoder.decode(""))
					permissions[1] = floatPermission
					val ringPermission = AutoPermission()
					ringPermission.setPermissionId(31)
					ringPermission.setIconRes(mipmap.ic_permission_set_ring)
					ringPermission.setTitle(StringDecoder.decode(""))
					permissions[31] = ringPermission
				}
				builder.setPermissions(permissions)
				val deviceInfo = builder.build()
				RomPermissionManager2.getInstance().initDeviceInfo(appContext, deviceInfo)
			}

			// The intent names CallReceiver as its component, so it is an explicit broadcast to
			// that receiver only.
			this@LaunchActivity.sendBroadcast(
				Intent(this@LaunchActivity, CallReceiver::class.java).apply {
					setAction(StringDecoder.decode(""))
				}
			)

			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				println("code to eat roast chicken")
			}

			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				println("code to eat roast chicken")
			}

			// The member lookup finishes before the threshold lookup starts. The member page
			// opens, with ads switched off, only when all four conditions hold; any other result
			// starts the countdown instead. A request code of 10086 in onActivityResult switches
			// ads back on and restarts the countdown.
			ThresholdMemberManager.fetchMemberInfo { isPayMember ->
				ThresholdMemberManager.fetchThresholdStatus { shouldShowThreshold ->
					if (AdPathResolver.isAdAvailable() && !isPayMember &&
						ThresholdMemberManager.isAlipayInstalled(this@LaunchActivity) && shouldShowThreshold
					) {
						ActivityLifecycle.updateAdEnabled(false)
						ThresholdMemberManager.openVipPage(this@LaunchActivity, StringDecoder.decode(""))
					} else {
						startCountdown()
					}
				}
			}
		}
	}

	/**
	 * With an ad path available, navigation happens at once. Without one, it happens only if the
	 * activity is resumed; otherwise it is deferred to onResume through startPending.
	 */
	private fun navigateWhenReady() {
		if (AdPathResolver.isAdAvailable()) {
			navigateToMain()
		} else if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
			navigateToMain()
		} else {
			startPending = true
		}
	}

	/**
	 * The target is started before the analytics calls and finish, so the launch screen leaves the
	 * back stack only after the next screen is requested.
	 */
	private fun navigateToMain() {
		StringDecoder.decode("")

		PreferenceUtils.putBoolean(StringDecoder.decode(""), false)
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			println("code to eat roast chicken")
		}

		val parcel = shortcutParcel
		if (parcel != null) {
			// An empty jumpPath falls back to the main route, so a shortcut without a path still
			// lands on the main screen.
			val target = if (TextUtils.isEmpty(parcel.jumpPath)) "/app/MainActivity" else parcel.jumpPath
			ViewVisibilityHelper.navigateTo(target, "shortcut_parcel" to parcel)
		} else {
			startActivity(Intent(this, MainActivity::class.java))
		}

		val model = launchViewModel
		// Tablets and Vivo phones each report one of two events, depending on whether
		// notifications are enabled; other phones report none.
		if (DeviceUtil.isTablet()) {
			if (ViewVisibilityHelper.isNotificationEnabled(model.getApplication<Application>())) {
				EventTracker.track(
					StringDecoder.decode(""),
					null,
					StringDecoder.decode(""),
					null,
					10
				)
			} else {
				EventTracker.track(
					StringDecoder.decode(""),
					null,
					StringDecoder.decode(""),
					null,
					10
				)
			}
		} else {
			if (RomUtils.isVivo()) {
				if (ViewVisibilityHelper.isNotificationEnabled(model.getApplication<Application>())) {
					EventTracker.track(
						StringDecoder.decode(""),
						null,
						StringDecoder.decode(""),
						null,
						10
					)
				} else {
					EventTracker.track(
						StringDecoder.decode(""),
						null,
						StringDecoder.decode(""),
						null,
						10
					)
				}
			}
		}

		finish()
	}

	/**
	 * On a destroyed activity no timer is created, but the permission step below still runs.
	 */
	private fun startCountdown() {
		if (this.isDestroyed) {
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				println("code to eat roast chicken")
			}
		} else {
			StringDecoder.decode("")

			cancelCountdown()

			val durationMs = 40000L
			// 40000 / 100 = 400, so the timer ticks every 400 ms, 100 times over 40 seconds.
			val tickMs = durationMs / 100
			countdownTimer = LaunchCountdown(durationMs, tickMs, this, 100)
			countdownTimer?.start()
		}

		// A started activity asks the view model to check permissions; otherwise the view model is
		// marked ready directly, which still triggers the observer in observe.
		if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
			launchViewModel.checkStartupPermissions(this)
		} else {
			launchViewModel.markReady()
		}
	}

	/**
	 * Backed by the viewModels delegate, so each access returns the same activity-scoped instance.
	 */
	private val launchViewModel: LaunchViewModel
		private get() {
			return viewModelLazy.value
		}

	private fun cancelCountdown() {
		countdownTimer?.cancel()
		countdownTimer = null
	}

	/**
	 * Called back by the startup view. The timer is stopped first so it cannot fire again, and
	 * navigation is posted to the main thread.
	 */
	override fun onFinish() {
		cancelCountdown()
		ThreadUtils2.runOnMainThread {
			navigateWhenReady()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A request code of 10086 switches ads back on and restarts the countdown.
		if (requestCode == 10086) {
			ActivityLifecycle.updateAdEnabled(true)
			startCountdown()
		}
	}

	/**
	 * super runs first, so the activity is already finishing when the event is tracked. The
	 * preference defaults to true and is written false after its first read here.
	 */
	override fun onBackPressed() {
		super.onBackPressed()
		val isSkip = PreferenceUtils.getBoolean(StringDecoder.decode(""), true)
		EventTracker.track(StringDecoder.decode(""), if (isSkip) StringDecoder.decode("") else StringDecoder.decode(""), StringDecoder.decode(""), null, 8)
		if (PreferenceUtils.getBoolean(StringDecoder.decode(""), true)) {
			PreferenceUtils.putBoolean(StringDecoder.decode(""), false)
			if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				println("code to eat roast chicken")
			}
		}
		if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			println("code to eat roast chicken")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.ium6)
		initIntent()
		initView()
		observe()
	}

	private fun initIntent() {
		val intent = this.intent
		// A parceled extra wins. Otherwise a parcel is built from the string extras, and a missing
		// path or tab becomes an empty string.
		val parcel = intent?.getParcelableExtra<ShortcutParcel>("shortcut_parcel") ?: run {
			if (intent != null) {
				val typeStr = intent.getStringExtra("shortcut_type")
				val name = intent.getStringExtra("shortcut_name")
				val jumpPath = intent.getStringExtra("shortcut_jump_path") ?: ""
				val jumpTab = intent.getStringExtra("shortcut_jump_tab") ?: ""
				// Both type and name are required, or no parcel is built. valueOf throws
				// IllegalArgumentException for a type string that matches no ShortcutType
				// constant.
				if (typeStr != null && name != null) {
					ShortcutParcel(
						type = ShortcutType.valueOf(typeStr),
						name = name,
						jumpPath = jumpPath,
						jumpTab = jumpTab
					)
				} else null
			} else null
		}

		// Each entry type logs its own event; types in the else branch log nothing.
		parcel?.let {
			when (it.type) {
				ShortcutType.THEME_SHORTCUT, ShortcutType.RINGTONE_SHORTCUT -> EventTracker.track(
					"\u684c\u9762\u5feb\u6377\u5165\u53e3\u70b9\u51fb",
					it.name,
					null,
					null,
					12
				)

				ShortcutType.DESKTOP_ICON -> {
					val date = Calendar.getInstance().toDateString()
					ViewVisibilityHelper.reportClick(
						"\u684c\u9762\u70b9\u51fb\u8fdb\u5165",
						date,
						it.id.toString()
					)
				}

				ShortcutType.WIDGET_1X1, ShortcutType.WIDGET_CALL, ShortcutType.WIDGET_FUNCTION, ShortcutType.WIDGET_OTHER -> EventTracker.track(
					"widget\u5c0f\u7ec4\u4ef6",
					it.name,
					"",
					null,
					8
				)

				ShortcutType.RESIDENT_NOTIFICATION -> {
					BehaviorLogger.logEvent(10740, "1")
					EventTracker.track("\u5e38\u9a7b\u901a\u77e5\u680f", it.id.toString(), "\u70b9\u51fb", null, 8)
				}

				ShortcutType.NOTIFICATION, ShortcutType.PUSH_NOTIFICATION -> {
					val date = Calendar.getInstance().toDateString()
					ViewVisibilityHelper.reportClick(
						"\u901a\u77e5\u680f\u70b9\u51fb\u8fdb\u5165",
						date,
						it.id.toString()
					)
				}

				ShortcutType.CALL_PUSH ->
					EventTracker.track(
						"\u6765\u7535\u63a8\u9001",
						it.name,
						"\u70b9\u51fb",
						null,
						8
					)

				ShortcutType.PINNED_SHORTCUT -> {
					EventTracker.track(
						"\u684c\u9762\u5feb\u6377\u5165\u53e3",
						null,
						"\u70b9\u51fb",
						null,
						10
					)
					// Besides the click event, a pinned-shortcut entry also calls pinShortcut with
					// true.
					ShortcutManagerHelper.pinShortcut(this, true)
				}

				else -> {}
			}
		}
		shortcutParcel = parcel
		lifecycle.addObserver(widgetManager)
		// The tracker is reset before recording, so this record starts a new sequence.
		ClickTracker.Tracker.reset()
		ClickTracker.record(StringDecoder.decode(""), false, 2)
		// The track call sits in try so that an exception from the analytics SDK does not stop
		// onCreate.
		try {
			// 1. 准备要存入的数据 (JSON格式)
			val properties = JSONObject()

			// 2. 记录事件
			// 参数1：事件名称
			// 参数2：具体参数
			SensorsDataAPI.sharedInstance().track("AppStart", properties)
		} catch (e: Exception) {
			"\u5f02\u5e38" + e.message
		}
	}

	private fun initView() {
		// The three view fields stay null if the layout lacks these ids, and every later use goes
		// through safe calls.
		startupView = findViewById<StartupView>(R.id.launch_layout_star)
		loadingText = findViewById<TextView>(R.id.tv_start_loading)
		progressBar = findViewById<ProgressBar>(R.id.launch_process)
		startupView?.setFinishCallback(this)
		// The helper is registered before startApp, so the listener is already in place when
		// startApp runs.
		iStart?.let { OperationManager.getInstance().register(ActivateListener(it)) }
		iStart?.startApp(this)
	}

	private fun observe() {
		// Runs the push-permission request, widget addition and ad-or-finish step on each true
		// value; false values are ignored.
		launchViewModel.ready.observe(this) { ready: Boolean ->
			if (ready) {
				launchViewModel.requestPushPermission()
				launchViewModel.addWidget(widgetManager)

				startupView?.showAdOrFinish()
			}
		}
	}

	override fun onDestroy() {
		iStart = null
		super.onDestroy()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		StringDecoder.decode("")
	}

	override fun onResume() {
		super.onResume()
		// Completes a deferred navigation only when ads are still unavailable, and clears the flag
		// first so it runs once.
		if (!AdPathResolver.isAdAvailable() && startPending) {
			startPending = false
			navigateToMain()
		}
	}

	/**
	 * Called back by the startup view. It hides the loading text and progress bar and stops the
	 * countdown, so the timer cannot fire while the view is showing.
	 */
	override fun show() {
		StringDecoder.decode("")
		loadingText.hide()
		progressBar.hide()
		cancelCountdown()
	}
}
