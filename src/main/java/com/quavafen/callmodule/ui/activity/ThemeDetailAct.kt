/*
 * Hosts a ThemeShowFragment that shows theme details, passing it the options read from the
 * launching intent. handleIntent must run first in initView, because it inflates the binding, sets
 * the content view and fills every field from the extras, keeping the defaults when extras are
 * missing. initView then records a screen-view analytics event, adds the fragment only when the
 * container is empty, and subscribes to an event-bus key whose events finish the activity.
 * Activity results are forwarded to every attached fragment. In onDestroy, bus events are posted,
 * and one more is posted when AdLoader2's saved count is at least three.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {
    /**
     * These defaults stay in place for any extra that is absent, such as page number and page type
     * falling back to 1.
     */
    private var themePosition: Int = 0
    private var themeClass: String = ""
    private var newPrecessType: String = ""
    private var pageNumber: Int = 1
    private var pageType: Int = 1
    private var dataSource: String = ""
    private var dataSourceThemeId: String = ""
    private var dataSourceCategoryName: String = ""
    private var dataSourceFromWallpaper = false
    private var isStaticWallpaper: Boolean = false
    private var dataSourceFromTab = false
    private var dataSourceCategory: String = ""

    /**
     * 处理传过来的数据
     */
    private fun handleIntent() {
        // Assigns binding and sets the content view here, so nothing may use binding before
        // handleIntent has run.
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras at all, every field keeps its initial value.
        intent.extras?.let {
            themeClass = it.getString(StringDecoder.decode(""), "")
            newPrecessType = it.getString(StringDecoder.decode(""), "")
            // Falls back to an int extra when the string is blank. For example, an int of 5 gives
            // "5", and a missing int gives "0".
            if (themeClass.isBlank()) {
                themeClass = it.getInt(StringDecoder.decode(""), 0).toString()
            }
            themePosition = it.getInt(StringDecoder.decode(""), 0)
            pageNumber = it.getInt(StringDecoder.decode(""), 1)
            pageType = it.getInt(StringDecoder.decode(""), 1)
            dataSource = it.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            dataSourceThemeId = it.getString(StringDecoder.decode(""),  "")
            dataSourceCategoryName = it.getString(StringDecoder.decode(""),  "")
            dataSourceCategory = it.getString(StringDecoder.decode(""), "")
            dataSourceFromWallpaper = it.getBoolean(StringDecoder.decode(""), false)
            dataSourceFromTab = it.getBoolean(StringDecoder.decode(""), false)
            isStaticWallpaper =  it.getBoolean(StringDecoder.decode(""), false)
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        handleIntent()
        val data = StringDecoder.decode("")
        // Any exception from the analytics call is caught and dropped, so a tracking failure
        // cannot stop the screen from opening.
        try {
            SensorsDataAPI.sharedInstance()
                    .track("AppViewScreen", JSONObject().apply {
                        put("title", data)
                        put("screen_name", localClassName)
                        put("app_version", AppUtils.getAppVersionCode())
                    })
        } catch (e: Exception) {
            "${e.message}"
        }
        // After recreation, the fragment manager restores the existing fragment, and this check
        // stops a second copy from being added on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fc_container) == null) {
            val fragment = ThemeShowFragment.newInstance(themeClass, themePosition,
                newPrecessType, pageNumber, pageType,
                dataSource, dataSourceThemeId, dataSourceCategoryName, dataSourceFromWallpaper, isStaticWallpaper, fromTab = dataSourceFromTab, dataSourceCategory =  dataSourceCategory
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.fc_container, fragment).commitNowAllowingStateLoss()
        }
        // The subscription is tied to this activity as lifecycle owner, and any post on this key
        // closes the screen.
        EventBus.observe<String>(StringDecoder.decode(""), this) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to each attached fragment, so whichever fragment started the
        // request can react to it.
        if (supportFragmentManager.fragments != null && supportFragmentManager.fragments.size > 0) {
            val fragments = supportFragmentManager.fragments

            // 可能当前Activity中有多个Fragment，只要通知Fragment刷新即可
            for (fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDestroy() {
        // These posts let other screens react once the detail screen has closed.
        super.onDestroy()
        EventBus.post(StringDecoder.decode(""),"")
        EventBus.postInt(StringDecoder.decode(""), 1)

        val sum = AdLoader2.getSavedCount()
        // The extra post fires only when the saved count reaches three or more. For example, a
        // count of 3 posts it, and a count of 2 does not.
        if (sum >= 3) {
            EventBus.post(StringDecoder.decode(""), "")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
