/*
 * Shows a contact list with an empty-state hint, a pair of views that reflect whether
 * notifications are enabled, and three buttons, each of which ends by finishing the activity.
 * Setup runs through initView(savedInstanceState), which builds listeners, the list and the
 * adapter before getData hands the list to the adapter. onResume repeats the notification check
 * each time the screen returns to the foreground.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationHelper
import com.quavafen.callshow.StringDecoder

import com.obraren.tool.utils.AndroidUtils

/**
 * 设置来电主题
 */
class ContactModifyActivity :
    SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact), View.OnClickListener {

    /**
     * Theme list from ThemeDao, fetched once at construction and fetched again in getData.
     */
    private var mThemeDataList: List<ThemeData> = ThemeDao.getContactThemeList()
    /**
     * Assigned in initView(). Reading it earlier throws UninitializedPropertyAccessException, and
     * the same holds for mContactAdapter.
     */
    private lateinit var mContactThemeList: List<ContactInfo>
    private lateinit var mContactAdapter: ContactAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // Order matters here: initView() assigns the lateinit list and adapter that getData()
        // reads.
        initView()
        getData()
    }

    private fun getData() {
        mThemeDataList = ThemeDao.getContactThemeList()
        mContactAdapter.setNewData(mContactThemeList)
        // With the empty list created in initView, the hint becomes VISIBLE. Any non-empty list
        // would set it to GONE.
        binding.tvHotcallSetHint.visibility =
            if (mContactThemeList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun initActionBar() {
        // 标题
        binding.tvTitle.text = StringDecoder.decode("")
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_theme_setting -> {
                ThemeDao.getCurrentSettingTheme()
                finish()
            }
            R.id.btn_ring_setting -> finish()
        }
        // Reports the click to the Sensors analytics SDK after dispatch, for every view id,
        // including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onResume() {
        super.onResume()
        // 刷新通知状态
            if (!NotificationHelper.isNotificationEnabled(this)) {
                binding.ffRunOff3.visibility = View.VISIBLE
                binding.ffRunNormal3.visibility = View.GONE
            } else {
                binding.ffRunOff3.visibility = View.GONE
                binding.ffRunNormal3.visibility = View.VISIBLE
            }
    }

    private fun initView() {
        // 状态栏样式
        AndroidUtils.setStatusBarTransparent(this, true)
        initActionBar()
        // This activity is the single listener for all three buttons, and onClick dispatches on
        // the view id.
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.btn_theme_setting).setOnClickListener(this)
        findViewById<View>(R.id.btn_ring_setting).setOnClickListener(this)
        // Same toggle as in onResume, applied once during setup.
        if (!NotificationHelper.isNotificationEnabled(this)) {
            binding.ffRunOff3.visibility = View.VISIBLE
            binding.ffRunNormal3.visibility = View.GONE
        } else {
            binding.ffRunOff3.visibility = View.GONE
            binding.ffRunNormal3.visibility = View.VISIBLE
        }

        // 联系人列表，条目点击不做处理
        mContactThemeList = arrayListOf()
        // The adapter starts with an empty list in MODIFY mode, and getData later supplies
        // mContactThemeList.
        mContactAdapter = ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.MODIFY, this)
        mContactAdapter.setOnItemClickListener { _, _, _ -> }
    }

}
