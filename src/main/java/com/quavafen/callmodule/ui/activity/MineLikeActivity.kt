/*
 * Shows the liked themes in a three-column grid. It reads them again from ThemeDao on every
 * onResume, so likes removed on other pages are gone when the user comes back, and the empty view
 * shows when none remain.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.ActivityMineLikeBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The favourites page: the themes the user liked, from the theme store; a tap opens one in the detail pager, the delete mark unlikes it. */
class MineLikeActivity : SimpleActivity<ActivityMineLikeBinding>(R.layout.activity_mine_like) {

    /**
     * Lazy, so the adapter is built once with this activity, on first use in initView.
     */
    private val adapter by lazy { MineLikeAdapter(this) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The store is read on IO, and the adapter and empty view are touched only after switching
        // back to Main.
        launch(Dispatchers.IO) {
            val likes = ThemeDao.getLikeThemeList()
            withContext(Dispatchers.Main) {
                // toMutableList gives the adapter its own list, apart from the one the store
                // returned.
                adapter.setData(likes.toMutableList())
                binding.emptyView.visibility = if (likes.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
