/*
 * Shows the app's permissions in a two-group expandable list, with ungranted items first and
 * granted ones second, and opens the matching system or ROM settings page when an item is tapped.
 * onCreate binds the views and calls init, which reads shouldShowOneKey and wires the adapter;
 * every onResume then sets the one-key overlay and calls showDialog, which always ends in initData
 * rebuilding the list. mPermissionItemInfo is the shared state: the click handler sets it before
 * leaving for a settings page, and showDialog uses it on return to ask whether the setting was
 * made. When fromPath matches a decoded path, leaving the page reports through setResult whether
 * the access checker grants access.
 */
package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import callshow.common.bean.FunctionManager
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.obraren.tool.utils.AndroidUtils
import com.obraren.tool.utils.StatusBarUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySettings
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.hide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.fragment.PermissionCallbackHandler
import com.test.rommatch.util.RomDetector
import com.test.rommatch.util.RomPermissionManager
import com.test.rommatch.util.RomPermissionManager2
import org.json.JSONObject
import unnamed.AdPathResolver
import unnamed.PermissionChecker
import unnamed.ShowStateManager

/**
 * 修复权限页面
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Item whose settings page was opened last; while non-null, showDialog checks it on the next
     * resume, and it is reset to null once a dialog button handles it or the id-15 path runs.
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null

    /**
     * Ids built by getOtherPermissionItem instead of RomPermissionManager; initData may append 16
     * or replace the array with just 16, and because the field is reassigned the change carries
     * into later rebuilds of this instance.
     */
    private var otherPermissionIds = intArrayOf(14, 15)

    /**
     * When true, every item builder picks the "_trial" icon variant instead of the normal one.
     */
    private var isStoreCheckHide = false

    /**
     * 虚线动画
     */
    private var mDashLineAnim: ValueAnimator? = null

    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    private lateinit var mAdapter: FixToolAdapter
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView // 立即修复按钮
    private lateinit var mOneKeyBtn: View
    /**
     * One-key overlay; shown only while shouldShowOneKey is set, the ROM is not vivo and not all
     * permissions are granted.
     */
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    private lateinit var mAllPermissionsAllowView: View // 权限全部打开后的界面
    private lateinit var mBtnSetCallshow: TextView // 去设置

    /**
     * Clicking it makes mOneKeyView run slowlyDisappear instead of hiding it at once.
     */
    private lateinit var mFlyingUpTv: TextView

    /**
     * Filled from the "fromPath" extra by ARouter.inject in onCreate; compared with a decoded path
     * to switch initData, setAllPermissionsAllowViewVisible and setWxServiceCallback into the
     * access-checker flow.
     */
    @JvmField
    @Autowired(name = "fromPath")
    var fromPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, because initView already reads fromPath through
        // setAllPermissionsAllowViewVisible.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        val title = StringDecoder.decode("")
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            // 埋点失败不影响页面
        }
        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)
        // Every lateinit view above must be bound before this call, since initView and
        // initBottomView use them and an unbound one throws UninitializedPropertyAccessException.
        init()
    }

    /**
     * Sets shouldShowOneKey to true first so a stale value from an earlier instance is dropped;
     * the intent extra can then turn it off, and initView reads it afterwards.
     */
    fun init() {
        val romPermissionManager = RomPermissionManager2.getInstance()
        // Starts the ROM permission manager with an empty list and shows its guide toast with a
        // no-op callback.
        romPermissionManager.init(this, ArrayList(1))
        romPermissionManager.showGuideToast(this, PermissionCallbackHandler()) { }
        shouldShowOneKey = true
        intent.run {
            if (this.hasExtra(StringDecoder.decode(""))) {
                // getBooleanExtra falls back to true, so the overlay stays enabled unless the
                // extra is explicitly false.
                shouldShowOneKey = this.getBooleanExtra(StringDecoder.decode(""), true)
            }
        }
        initView()
        initBottomView()
    }

    override fun onResume() {
        super.onResume()
        val isVivo = RomUtils.isVivo()
        // vivo or an all-granted state always hides the overlay, whatever shouldShowOneKey says.
        if (isVivo || RomPermissionManager.areAllPermissionsGranted()) {
            mOneKeyView.visibility = View.GONE
        } else {
            if (shouldShowOneKey) {
                mOneKeyView.visibility = View.VISIBLE
            } else {
                mOneKeyView.visibility = View.GONE
            }
        }
        // Cleared after the first resume, so coming back from a settings page never brings the
        // overlay back.
        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        ShowStateManager.getInstance().reset()
        ToastHelper.init()
        // Runs last, and every path through showDialog ends in initData or a dialog whose buttons
        // call it, so the list reflects permission changes made while away.
        showDialog()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling fires the listener's onAnimationEnd, which hides the dash line; the next
        // initData restarts it through showAnim.
        mDashLineAnim?.cancel()
    }

    /**
     * Android calls this before onResume, so the guide toast is dismissed and ShowStateManager is
     * refreshed, reset and committed, in that order, before showDialog and initData run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        RomPermissionManager2.setEnabled(true)
        RomPermissionManager2.getInstance().dismissGuideToast()
        ShowStateManager.getInstance().refresh()
        ShowStateManager.getInstance().reset()
        ShowStateManager.getInstance().commit()
    }

    /**
     * Three cases: no pending item, a granted one (checkOpMode gives 3) or id 16 go straight to
     * initData; id 15 records the battery-optimization state and rebuilds with no dialog; any
     * other ungranted id gets a confirmation dialog. In the granted and 16 cases
     * mPermissionItemInfo stays set, so the same check repeats on the next resume.
     */
    private fun showDialog() {
        mPermissionItemInfo?.let {
            if (AccessibilityPermissionChecker.checkOpMode(this, it.permissionId, 2) != 3
                    && !(mPermissionItemInfo != null && mPermissionItemInfo?.permissionId == 16)) {
                mPermissionItemInfo?.let { item ->
                    if (item.permissionId == 15) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Below API M no flag is written, but the pending item is still
                            // cleared.
                            val grant = (getSystemService(StringDecoder.decode("")) as PowerManager)
                                .isIgnoringBatteryOptimizations(packageName)
                            FlagStore.writeFlag(StringDecoder.decode(""), grant)
                        }
                        mPermissionItemInfo = null
                        initData()
                        // Returns so the dialog code and the trailing initData are skipped;
                        // initData has already run just above.
                        return
                    }
                    val builder = AlertDialog.Builder(this)
                    if (item.permissionId == 14) {
                        builder.setMessage(StringDecoder.decode(""))
                    } else {
                        // Message is a decoded prefix plus RomPermissionManager2's tip text for
                        // this id plus a decoded suffix.
                        builder.setMessage(StringDecoder.decode("")
                                + RomPermissionManager2.getTipText(item.permissionId)
                                + StringDecoder.decode(""))
                    }
                    // Confirming stores a boolean in AccessibilitySettings for ids 1, 3, 31, 32
                    // and 100; any other id stores nothing there.
                    builder.setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                        when (item.permissionId) {
                            1 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                            3 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                            100 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                            31 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                            32 -> AccessibilitySettings.getInstance(this).putBoolean(StringDecoder.decode(""), true)
                            else -> {

                            }
                        }
                        // Id 14 has no op-mode state, so confirmation is kept as a FlagStore flag
                        // instead.
                        if (item.permissionId == 14) {
                            FlagStore.writeFlag(StringDecoder.decode(""), true)
                        }
                        mPermissionItemInfo = null
                        initData()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    // Declining writes no flag; it only clears the pending item and rebuilds the
                    // list.
                    builder.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                        mPermissionItemInfo = null
                        initData()
                        dialog.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    // If the dialog is cancelled without a button, neither handler runs, so the
                    // pending item stays set and the list is rebuilt only on the next resume.
                    builder.show()
                }
                return
            }
        }
        initData()
    }

    /**
     * Granted means checkOpMode returns 3; icon and name depend on the id, and an id outside the
     * cases gets only its id and granted state.
     */
    private fun getPermissionItem(permission: Int): PermissionItemInfo {
        val item = PermissionItemInfo()
        item.permissionId = permission
        val state = AccessibilityPermissionChecker.checkOpMode(this, permission, 2)
        item.isGranted = state == 3
        when (permission) {
            1 -> { // 悬浮窗
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                item.name = StringDecoder.decode("")
            }
            2 -> { // 通知栏
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                item.name = StringDecoder.decode("")
            }
            3 -> { // 自启动
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                item.name = StringDecoder.decode("")
            }
            31 -> { // 来电铃声
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                item.name = StringDecoder.decode("")
            }
            32 -> { // 锁屏显示
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                item.name = StringDecoder.decode("")
            }
            100 -> { // 后台弹出界面
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                else R.mipmap.ic_permission_background_jump
                item.name = StringDecoder.decode("")
            }
            else -> {

            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return item
    }

    /**
     * Granted state comes from FlagStore under a decoded prefix joined with the id, so id 15 reads
     * prefix + "15". Id 14 returns null below API M and unknown ids always return null, so
     * initData skips them.
     */
    private fun getOtherPermissionItem(permission: Int): PermissionItemInfo? {
        val item = PermissionItemInfo()
        item.permissionId = permission
        item.isGranted = FlagStore.readFlag(StringDecoder.decode("") + permission)
        when (permission) {
            14 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                    else R.mipmap.ic_permission_set_stable
                    item.name = StringDecoder.decode("")
                } else {
                    return null
                }
            }
            15 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial
                else R.mipmap.ic_permission_set_battery
                item.name = StringDecoder.decode("")
            }
            16 -> {
                item.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial
                else R.mipmap.ic_permission_loacksrc
                item.name = StringDecoder.decode("")
                // For 16 the flag read above is overwritten by the access checker's live result.
                item.isGranted = PermissionChecker.getInstance().getAccessChecker().isGranted(this)
            }
            else -> return null
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return item
    }

    /**
     * Items are gathered in a fixed order: RomPermissionManager ids, then otherPermissionIds, then
     * the default-dialer item. Groups are added only when non-empty, ungranted first; with 2
     * ungranted and 3 granted the adapter gets [ungranted(2), granted(3)], but with none ungranted
     * group 0 is the granted group.
     */
    private fun initData() {
        val groupItems = ArrayList<String>()
        val childItems = ArrayList<List<PermissionItemInfo>>()
        val childGranted = ArrayList<PermissionItemInfo>()
        val childUngranted = ArrayList<PermissionItemInfo>()
        val permissions = RomPermissionManager.checkPermissionStates(this)
        // Only the map's keys are used; each id is checked again through getPermissionItem.
        for (permission in permissions.keys) {
            val item = getPermissionItem(permission)
            if (item.isGranted) {
                childGranted.add(item)
            } else {
                childUngranted.add(item)
            }
        }

        // Counts stored themes whose isCurrentWechatTheme is true.
        val store = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true).build()
            .count()
        // && binds tighter than ||, so this is fromPath matching OR (such a theme exists AND the
        // access checker is not granted); either way 16 is appended once.
        if (StringDecoder.decode("") == this.fromPath || store > 0 && !PermissionChecker.getInstance().getAccessChecker().isGranted(this)) {
            if (!otherPermissionIds.contains(16)) {
                otherPermissionIds = otherPermissionIds.plus(16)
            }
        }
        val hasVideoRingtone = VideoRingtoneHelper.hasVideoRingtone(this)
        // With a video ringtone on the matching path, the list shrinks to item 16 alone, the
        // overlay is hidden, and the dialer item below is skipped too because hasVideoRingtone is
        // true.
        if (hasVideoRingtone && StringDecoder.decode("") == this.fromPath) {
            otherPermissionIds = intArrayOf(16)
            childGranted.clear()
            childUngranted.clear()
            mOneKeyView.visibility = View.GONE
        }
        for (id in otherPermissionIds) {
            // A null item, from an unknown id or id 14 below API M, is dropped.
            val item = getOtherPermissionItem(id) ?: continue
            if (item.isGranted) {
                childGranted.add(item)
            } else {
                childUngranted.add(item)
            }
        }

        // The dialer item needs every displayed permission granted plus API above M on the
        // quaternary ROM, or API M or above elsewhere; at API 23 exactly it shows on other ROMs
        // only.
        val isShowCall = RomPermissionManager.areAllDisplayedGranted() && if (RomDetector.isQuaternaryRom()) {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.M
        } else {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        }
        if (isShowCall && !VideoRingtoneHelper.hasVideoRingtone(this)) {
            val item = PermissionItemInfo()
            // -1 marks the default-dialer item; the click handler branches on it.
            item.permissionId = -1
            item.resId =
                if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            item.name = StringDecoder.decode("")
            if (SystemUtil.isDefaultDialer(this)) {
                item.isGranted = true
                childGranted.add(item)
            } else {
                item.isGranted = false
                childUngranted.add(item)
                val permissionSize = childUngranted.size
            }
        }

        if (childUngranted.isNotEmpty()) {
            groupItems.add(StringDecoder.decode(""))
            childItems.add(childUngranted)
        }
        if (childGranted.isNotEmpty()) {
            groupItems.add(StringDecoder.decode(""))
            childItems.add(childGranted)
        }

        mAdapter.setData(groupItems, childItems)
        // Setting the adapter again rebinds the list to the new data; every group is then
        // expanded, and the group click listener keeps them open.
        mExpandListView.setAdapter(mAdapter)

        for (i in 0 until mAdapter.groupCount) {
            mExpandListView.expandGroup(i)
        }

        // Measures and animates the dash line after 500 ms, using the ungranted count from this
        // build.
        mExpandListView.postDelayed({ showLineDashIv(childUngranted.size) }, 500)
    }

    /**
     * Must run in onCreate, because the first onResume reaches initData, which needs mAdapter.
     */
    private fun initView() {
        initActionBar()

        // Same visibility rule as onResume, applied before the first resume.
        if (shouldShowOneKey && !RomPermissionManager.areAllPermissionsGranted() && !RomUtils.isVivo()) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }

        setAllPermissionsAllowViewVisible()

        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)

        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)
        // Ids 14 and 15 check a FlagStore flag, 16 checks the access checker, any other
        // non-negative id opens the ROM settings page with request 1001, and -1 handles the
        // default dialer. Each path that leaves for settings stores the item so showDialog can
        // follow up.
        mAdapter.setOnPermissionClickOpenListener { item ->
            val permissionId = item.permissionId
            if (permissionId != -1) {
                when (permissionId) {
                    14 -> {
                        val isSet = FlagStore.readFlag(StringDecoder.decode(""))
                        // takeIf yields null when the flag is already true, so the elvis shows the
                        // sync toast; when false the block stores the item, shows the guide toast
                        // and launches the activity carrying MyDeviceReceiver's ComponentName.
                        isSet.takeIf { !it }?.let {
                            mPermissionItemInfo = item
                            val info = getString(R.string.permission_toast_device)
                            ToastHelper.showGuideToast(info)
                            val intent = Intent(StringDecoder.decode(""))
                            intent.putExtra(StringDecoder.decode(""),
                                ComponentName(this, MyDeviceReceiver::class.java))
                            // Started without a request code, so only onResume and showDialog
                            // follow up on return.
                            startActivity(intent)
                        } ?: ToastHelper.showSyncToast(StringDecoder.decode(""))

                    }
                    15 -> {
                        val isSet = FlagStore.readFlag(StringDecoder.decode(""))
                        isSet.takeIf { !it }?.let {
                            mPermissionItemInfo = item
                            // ignoreBatteryOptimization either opens the exemption request or, if
                            // already exempt, sets the flag for 15.
                            ignoreBatteryOptimization(15)
                        } ?: ToastHelper.showSyncToast(StringDecoder.decode(""))
                    }
                    16 -> {
                        val isGranted = PermissionChecker.getInstance().getAccessChecker().isGranted(this)
                        if (isGranted) {
                            ToastHelper.showSyncToast(StringDecoder.decode(""))
                        } else {
                            mPermissionItemInfo = item
                            PermissionChecker.getInstance().getAccessChecker().openSettings(this)
                        }
                    }
                    else -> {
                        mPermissionItemInfo = item
                        val rom = RomPermissionManager2.getInstance()
                        // onActivityResult treats every request code the same, so 1001 and 100
                        // differ only in what is passed here.
                        rom.openSettingPage(this, 1001, item.permissionId)
                    }
                }
            } else {// 来电秀
                // No pending item is stored, so no confirmation dialog follows the dialer change.
                mPermissionItemInfo = null
                if (!SystemUtil.isDefaultDialer(this)) {
                    val intent = Intent()
                    var opened = false
                    val romVersion = RomUtils.getRomInfo().version
                    if (RomUtils.isHuawei()) {
                        if (romVersion.isNotEmpty()) {
                            // Only Huawei ROMs whose version string contains "5.0.1" try the
                            // preferred-list settings screen; a failed launch is caught and leaves
                            // opened false.
                            if (romVersion.contains("5.0.1")) {
                                intent.component = ComponentName("com.android.settings",
                                    "com.android.settings.Settings\$PreferredListSettingsActivity")
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    startActivity(intent)
                                    opened = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    if (!opened) {
                        // Fallback for every other case: the platform change-default-dialer
                        // request with this package name, launched through startActivitySafely.
                        intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                        intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", packageName)
                        AndroidUtils.startActivitySafely(this, intent)
                    }
                } else {
                    // Already the default dialer, yet requestDefaultDialer is still called.
                    SystemUtil.requestDefaultDialer(this)
                }
            }
        }
        mExpandListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(
                parent, v, groupPosition)
            // Returning true consumes the click, so groups cannot be collapsed by the user.
            true
        }
    }

    /*** 是否显示全部开启的界面  */
    private fun setAllPermissionsAllowViewVisible() {
        // On the matching path or with a flagged theme, the all-allowed view also needs the access
        // checker granted; otherwise all permissions granted is enough.
        val store = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true).build()
            .count()
        if (StringDecoder.decode("") == this.fromPath || store > 0) {
            if (RomPermissionManager.areAllPermissionsGranted()
                && PermissionChecker.getInstance().getAccessChecker().isGranted(this)) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {
            if (RomPermissionManager.areAllPermissionsGranted()) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }
        for (i in 0 until 10) {
        }
    }

    override fun onBackPressed() {
        // handleBack sets the result and finishes before the default back handling runs.
        handleBack()
        super.onBackPressed()
    }

    /*** 处理返回按钮  */
    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }

    /**
     * 从指定来源进入时，通过结果回调告知权限是否已开启
     */
    private fun setWxServiceCallback() {
        // Outside the matching path no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (StringDecoder.decode("") == this.fromPath) {
            if (PermissionChecker.getInstance().getAccessChecker().isGranted(this)) {
                setResult(RESULT_OK)
            } else {
                setResult(RESULT_CANCELED)
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Height is the adapter header plus 60 dp per ungranted item: with a 120 px header and 60 dp =
     * 180 px, two items give 480 px. With no ungranted items the line is hidden and no animation
     * starts.
     */
    private fun showLineDashIv(permissionSize: Int) {
        if (permissionSize > 0) { // 只有存在未开启的权限时才显示虚线
            val layoutParams = mLineDashIv.getLayoutParams()
            val headerSize = mAdapter.getHeaderHeight() + AdPathResolver.dpToPx(60f).times(permissionSize)
            layoutParams.height = headerSize
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.visibility = View.GONE
        }
    }

    /**
     * 启动虚线动画
     */
    private fun showAnim() {
        if (mDashLineAnim == null) {
            // Created once and reused; the keyframes 0,1,0,1,0,1,0 give three fade-in/fade-out
            // pulses per 8 s cycle, about 1.33 s per segment, repeated without end.
            mDashLineAnim = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f).apply {
                duration = 1000 * 8L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation ->
                    mLineDashIv.alpha = animation.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mLineDashIv.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mLineDashIv.visibility = View.VISIBLE
                    }
                })
            }
        }
        // Calling start on a running animator restarts it from the beginning.
        mDashLineAnim?.start()
    }

    private fun initActionBar() {
        // Back and action buttons both go to onClick, where the FAQ ids call
        // FunctionManager.question.
        StatusBarUtils.setStatusBarFlag(this, true)
        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val builder = SpannableStringBuilder(StringDecoder.decode(""))
        // Colours characters 6 to 8 (end index 9 is exclusive); the decoded text must be at least
        // 9 characters or setSpan throws.
        builder.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mOnKeyTipsTv.text = builder
        mOnKeyFixTv.setOnClickListener(this)
    }

    companion object {

        /**
         * Static, so the value is shared by every instance; init sets it, and onResume and the
         * circle_out click clear it.
         */
        @JvmField
        var shouldShowOneKey: Boolean = false

        var otherPermissionTips: MutableMap<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> handleBack()
            // Bottom view, help text and action button all open the FAQ, after which the help text
            // is hidden.
            R.id.fix_bottom_view, R.id.tv_help, R.id.btn_action_right -> {
                FunctionManager.question()
                findViewById<View>(R.id.tv_help).hide()
            }
            R.id.circle_out -> {
                // Only this button clears shouldShowOneKey; the one_key_fix_tv path opens the same
                // default page with request 100 but leaves the flag alone.
                shouldShowOneKey = false
                ShowStateManager.getInstance().reset()
                RomPermissionManager2.getInstance().openSettingPageDefault(this, 100)
            }
            R.id.one_key_fix_tv -> {
                ShowStateManager.getInstance().reset()
                RomPermissionManager2.getInstance().openSettingPageDefault(this, 100)
            }
            R.id.btn_set_call_show -> {
                // Sets the result like back navigation and finishes, without super.onBackPressed.
                setWxServiceCallback()
                finish()
            }
            R.id.view_fling_up -> {
                mOneKeyView.slowlyDisappear()
            }
            else -> {

            }
        }
        // Tracked after every click, including the ones that finish the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 忽略电源优化
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permission: Int) {
        // Does nothing below API M. If the app is not exempt, opens a request page with the
        // package Uri; if already exempt, sets the flag under prefix + permission (prefix + "15"
        // here) and opens a separate settings page.
        val powerManager = getSystemService(StringDecoder.decode("")) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(StringDecoder.decode(""))
                intent.data = Uri.parse(StringDecoder.decode("") + packageName)
                startActivity(intent)
            } else {
                FlagStore.writeFlag(StringDecoder.decode("") + permission, true)
                val intent = Intent(StringDecoder.decode(""))
                packageManager.resolveActivity(intent, 0)
                startActivity(intent)
            }
        }
    }

}
