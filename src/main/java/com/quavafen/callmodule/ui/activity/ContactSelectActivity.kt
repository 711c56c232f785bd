/*
 * Lets the user pick contacts from the device list, then either applies a theme to them through
 * the view model or hands the picks back to the caller. initView registers the view model
 * observers, reads intent extras into mThemeData and mRing, builds the list and action bar, then
 * loads contacts on the IO dispatcher and posts them to the adapter on the main thread. Item
 * clicks keep mSelectedList in step with each item's select flag and show the count on the right
 * button. Tapping that button calls setContactTheme, which picks its path by whether a theme was
 * passed in.
 */
package com.quavafen.callmodule.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obraren.tool.utils.AndroidUtils

class ContactSelectActivity : SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {

    /**
     * Activity-scoped view model, created lazily on first access, which happens in initView when
     * the observers are registered.
     */
    private val viewModel by lazy { getActivityScopeViewModel(ContactSeletViewModel::class.java) }
    /**
     * Assigned on the IO dispatcher in getData and read only there.
     */
    private lateinit var contactList: List<ContactInfo>               // 联系人数据
    private lateinit var mContactAdapter: ContactAdapter                 // 适配器
    /**
     * Set only when the intent bundle carries a parcelable under the decoded key; setContactTheme
     * checks isInitialized to choose between applying the theme here and returning a result.
     */
    private lateinit var mThemeData: ThemeData
    private var mRing = false                                       // 是否使用来电铃声
    /**
     * Kept in step with the adapter items' select flags by the click listener, then passed to the
     * view model or returned in the result intent.
     */
    private var mSelectedList = ArrayList<ContactInfo>()          // 已选联系人

    /**
     * Shown when theme work starts; dismissed when the theme result arrives or the activity is
     * destroyed.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this, "", false)
    }

    // 处理intent传参
    private fun handleIntent() {
        // With no bundle, mThemeData stays uninitialized and mRing keeps its default of false.
        intent?.getBundleExtra(StringDecoder.decode(""))?.let {
            //主题资源
            if (it.getParcelable<Parcelable>(StringDecoder.decode("")) != null) {
                // The cast throws ClassCastException if the stored parcelable is of another type.
                mThemeData = it.getParcelable<Parcelable>(StringDecoder.decode(""))!! as ThemeData
            }
            // 是否使用来电铃声
            mRing = it.getBoolean(StringDecoder.decode(""))
        }
    }

    // 初始化actionBar样式
    private fun initActionBar() {
        // The right button text here matches the text the click listener restores when the
        // selection becomes empty.
        binding
            .actionBar
            .setTitle(binding.actionBar.getString(R.string.choose_contacts_title))
            .setRightBtnText(StringDecoder.decode(""))
            .setOnLeftIvClickListener {
                finish()
            }
    }


    private fun initData() {
        //初始化ActionBar
        initActionBar()
        //联系人列表
        val linearLayoutManager = LinearLayoutManager(this)
        binding.contactList.apply {
            this.setLayoutManager(linearLayoutManager)
            // With no item animator, select-state changes redraw without change animations.
            this.itemAnimator = null
            // The adapter starts empty; getData fills it once contacts are loaded.
            mContactAdapter = ContactAdapter.newInstance(emptyList(), ContactAdapter.Type.SELECT, this@ContactSelectActivity).also { adapter ->
                //绑定适配器
                this.adapter = adapter
                adapter.mOnItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        val contactInfo = mContactAdapter.getItem(position)!!
                        contactInfo.let {
                            if (it.select) {
                                mSelectedList.add(it)
                            } else {
                                if (mSelectedList.contains(it)) {
                                    mSelectedList.remove(contactInfo)
                                }
                            }
                            // An empty selection restores the initial button text.
                            if (mSelectedList.isEmpty()) {

                              binding
                                .actionBar
                                .setTitle(binding.actionBar.getString(R.string.choose_contacts_title))
                                .setRightBtnText(StringDecoder.decode(""))
                            } else {

                                // For example, with two contacts picked the button shows the
                                // decoded prefix followed by 2.
                                binding
                                .actionBar
                                .setTitle(binding.actionBar.getString(R.string.choose_contacts_title))
                                .setRightBtnText(StringDecoder.decode("") + mSelectedList.size)
                            }
                        }
                    }
            }
        }
        // 有已选联系人时才设置主题
        binding.actionBar.setOnRightTvClickListener {
            // Taps while nothing is selected are ignored.
            if (mSelectedList.isNotEmpty()) {
                setContactTheme()
            }
        }

    }

    // 加载联系人数据
    private suspend fun getData() {
        // Runs on the IO dispatcher from initView; only the adapter update switches to Main,
        // because views must be touched on the main thread.
        contactList = SystemUtil.getContactInfoList(this)
        withContext(Dispatchers.Main) {
            // The adapter gets a mutable copy, not contactList itself.
            mContactAdapter.setNewData(contactList.toMutableList())
        }
    }

    /***
     * 联系人数据处理，设置主题
     */
    @SuppressLint("WrongConstant")
    private fun setContactTheme() {
        // In the result-intent branch the activity finishes right after this, and onDestroy
        // dismisses the dialog.
        loadingDialog.show()
        if (::mThemeData.isInitialized) {
            viewModel.themeData = mThemeData
            viewModel.setSelectedContacts(mSelectedList)
            viewModel.setRing(mRing)
            // Completion comes back through the getSetThemeResult observer registered in initView.
            viewModel.applyContactTheme()
        } else {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            // The caller receives the ring flag and the selected contacts under decoded keys.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AndroidUtils.setStatusBarTransparent(this, true)
        // The screen finishes on both success and failure; the boolean only picks which toast is
        // shown.
        viewModel.getSetThemeResult().observe(this) {
            loadingDialog.dismiss()
            this@ContactSelectActivity.finish()
            if (it) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        viewModel.getContactUpdateResult().observe(this) {
            // The list then holds only the selected contacts, and the adapter shares the same list
            // instance as mSelectedList.
            mContactAdapter.setNewData(mSelectedList)
        }

        //处理传参
        handleIntent()
        //初始化布局
        initData()
        // Must come after initData, because getData uses the lateinit mContactAdapter.
        launch(Dispatchers.IO) {
            getData()
        }
    }

    override fun onDestroy() {
        // Reading the lazy dialog here creates it if it was never shown.
        loadingDialog.dismiss()
        super.onDestroy()
    }

    companion object {

        const val REQUEST_CODE_CONTACT = 0x40
    }
}
