/*
 * Hosts a list fragment under a back button. initView wires the button to close the screen and
 * adds the fragment from the subclass's createListFragment into the container, and initData does
 * nothing. Subclasses only choose which list fragment to show.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.obraren.tool.base.activity.AbstractActivity

abstract class BaseFakeVideoListActivity : AbstractActivity<ViewBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityBaseFakeVideoListBinding.inflate(inflater)
    }

    override fun initView() {
        (binding as ActivityBaseFakeVideoListBinding).backButton.setOnClickListener(BaseFakeVideoListCloseListener(this))
        // A fragment already in the container means the fragment manager restored it after
        // recreation, so adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, createListFragment())
                .commit()
        }
        (binding as ActivityBaseFakeVideoListBinding).backButton.setImageResource(R.drawable.icon_common_back_white)
    }

    override fun initData() {
    }

    abstract fun createListFragment(): BaseFakeVideoListFragment<*>

}
