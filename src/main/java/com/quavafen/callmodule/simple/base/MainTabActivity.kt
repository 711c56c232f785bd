/*
 * Base activity for screens with a bottom tab bar. initView inflates its own binding, styles the
 * bottom bar, passes the subclass's tabItems to the tab layout, and zeroes the content container's
 * margins. Subclasses supply tabItems, and tab clicks arrive through onTabClick.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabLayout
import com.quavafen.callmodule.simple.view.TabConfig
import com.quavafen.callshow.StringDecoder

import unnamed.AdPathResolver

abstract class MainTabActivity :
    SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab), BottomTabLayout.OnTabClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化vb
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //设置数据
        val data = tabItems
        //设置底部导航栏背景颜色
        binding.bottomBar.setBackgroundColor(Color.WHITE)
        val bottomParams = binding.bottomBar.layoutParams
        // 53 dp, converted to pixels by AdPathResolver.dpToPx.
        bottomParams.height = AdPathResolver.dpToPx(53f).toInt()
        binding.bottomBar.layoutParams = bottomParams
        binding.tabLayout.setup(this, 0, data, -1, null, this)

        // 设置内容区的margin
        val contentParams = binding.contentContainer.layoutParams
            ?: throw NullPointerException(StringDecoder.decode(""))
        (contentParams as ConstraintLayout.LayoutParams).setMargins(0,0,0,0)
        // The cast above requires the container's parent to be a ConstraintLayout; a null
        // layoutParams throws NullPointerException before the cast.
        binding.contentContainer.layoutParams = contentParams

    }

    override fun onTabClick(position: Int, data: List<TabConfig?>): Boolean {
        // 不处理点击事件
        return false
    }

    protected abstract val tabItems: List<TabConfig?>
}
