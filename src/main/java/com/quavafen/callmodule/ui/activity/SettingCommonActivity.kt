/*
 * Shows a settings screen with a call-show switch, a cache-size readout and a clear-cache action.
 * initView sets up the click handling and starts a background size count, and onClick sends each
 * tapped row to its handler. Cache work runs on Dispatchers.Default. It measures Glide's photo
 * cache directory by walking it recursively with getFileSize. It formats the byte total through
 * computeFileSize and computeFileSizeAndUnit, then posts the text to tvCacheSize on the main
 * dispatcher. The switch state is read from FlagStore when the screen opens and written back only
 * from the handlers that follow the user's choice.
 */
package com.quavafen.callmodule.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivitySettingCommonBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.dialog.CheckCloseCallShowDialog
import com.quavafen.callmodule.util.FlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdCoreManager
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obraren.tool.utils.AndroidUtils
import unnamed.StoragePaths2
import unnamed.StorageUtils

/**
 * 设置页面
 */
class SettingCommonActivity : SimpleActivity<ActivitySettingCommonBinding>(R.layout.activity_setting_common),
        View.OnClickListener {
    /**
     * Binary thresholds used by computeFileSizeAndUnit to pick a unit tier; each one is 1024 times
     * the one before it.
     */
    val K_SIZE: Long = 1024

    val M_SIZE: Long = 1024 * 1024

    val G_SIZE: Long = 1024 * 1024 * 1024

    override fun initView(savedInstanceState: Bundle?) {
        AndroidUtils.setStatusBarTransparent(this, true)
        initActionBar()
        getData()
        // Sets the switch from the stored flag before the listeners are attached, so the first
        // state shown comes from FlagStore and not from the layout.
        binding.itemCallShow.isOn = FlagStore.readFlagC()

        binding.apply {
            itemCallShow.setOnClickListener(this@SettingCommonActivity)

            itemCleanCache.setOnClickListener(this@SettingCommonActivity)
        }
    }

    /**
     * 初始化 toolbar
     */
    private fun initActionBar() {

        binding.apply {
            ivBack.setOnClickListener(this@SettingCommonActivity)
            tvTitle.text = StringDecoder.decode("")
        }
    }

    /**
     * 初始化数据
     */
    private fun getData() {
        initCacheCount()
    }

    /**
     * 初始化缓存大小
     */
    private fun initCacheCount() {
        // Runs off the main thread because the recursive directory walk can be slow; the text
        // update switches back to Dispatchers.Main below.
        launch(Dispatchers.Default) {
            // Without a cache name, Glide returns its default disk cache directory, which is the
            // same directory that getCacheDir names explicitly.
            val internalCacheDir = Glide.getPhotoCacheDir(this@SettingCommonActivity)?.absolutePath.toString()
            val customCache = StoragePaths2.ensureCacheDir()
            try {
                StorageUtils.deleteRecursive(customCache)
            } catch (ignore: Exception) {
            }
            // Only the Glide directory is measured here; the custom cache directory, which was
            // just emptied, is not added to the total.
            val cacheSize = getFileSize(internalCacheDir)
            val sizeStr = computeFileSize(cacheSize)

            withContext(Dispatchers.Main) {
                binding.tvCacheSize.text = sizeStr
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.item_call_show -> {
                binding.apply {
                    // isOn is read when the click arrives, so it gives the switch's position after
                    // the tap; true means the user turned the feature on.
                    val useCallShow = itemCallShow.isOn
                    if (useCallShow) {
                        launch {
                            // When the feature is turned on, the flag write and the toast happen
                            // inside the callback passed to restoreToThemeRingtone.
                            SystemUtil.restoreToThemeRingtone(this@SettingCommonActivity) {
                                FlagStore.writeFlagJ(useCallShow)
                                ToastUtils.showLong(StringDecoder.decode(""))
                            }
                        }
                    } else {
                        // Turning the feature off needs confirmation. The flag is written only in
                        // the confirm callback, and cancel just closes the dialog without writing.
                        CheckCloseCallShowDialog().apply {
                            setOnConfirmClickListener {
                                dismiss()
                                FlagStore.writeFlagJ(useCallShow)
                                ToastUtils.showLong(StringDecoder.decode(""))
                            }
                            setOnCancelClickListener {
                                dismiss()
                            }
                        }.show(supportFragmentManager, CheckCloseCallShowDialog::class.java.name)
                    }
                }
            }
            // Asks the user to confirm first; cleanCache runs only from the positive button.
            R.id.item_clean_cache -> {
                AlertDialog.Builder(this)
                    .setMessage(StringDecoder.decode(""))
                    .setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                        dialog.dismiss()
                        cleanCache()
                    }
                    .setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
            R.id.item_logout_account -> {
                AdCoreManager.showPrivacyPolicy(this)
            }

        }
    }

    /**
     * 清理缓存
     */
    private fun cleanCache() {
        // Any exception during clearing or measuring is caught and printed, and in that case the
        // size shown on screen is not updated.
        launch(Dispatchers.Default) {
            try {
                val cacheDir: String = getCacheDir(this@SettingCommonActivity)
                cleanDiskCache(this@SettingCommonActivity)
                val customCacheDir = StoragePaths2.ensureCacheDir()
                StorageUtils.deleteRecursive(customCacheDir)

                // The size is measured after clearing, so the total is what remains in the two
                // directories, and the toast reports that remaining size.
                val cacheSize = getFileSize(cacheDir) + getFileSize(customCacheDir)
                val sizeStr = computeFileSize(cacheSize)

                withContext(Dispatchers.Main) {
                    binding.apply {
                        tvCacheSize.text = sizeStr
                        ToastUtils.showLong(StringDecoder.decode("")
                                + sizeStr
                                + StringDecoder.decode(""))
                    }
                }
            } catch (e: Exception) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                e.printStackTrace()
            }
        }
    }

    /**
     * Glide requires clearDiskCache to run on a background thread; this call meets that rule
     * because cleanCache calls it inside the Default dispatcher.
     */
    private fun cleanDiskCache(context: Context) {
        Glide.get(context).clearDiskCache()
    }

    private fun getCacheDir(context: Context): String {
        return Glide.getPhotoCacheDir(
                context,
                "image_manager_disk_cache"
        )?.absolutePath.toString()
    }

    /**
     * Joins the number and the unit. It returns an empty string unless the array has two entries,
     * and computeFileSizeAndUnit always builds two slots.
     */
    private fun computeFileSize(fileSize: Long): String {
        var strFileSize = ""

        val fileSizeAndUnit: Array<String?> = computeFileSizeAndUnit(fileSize, 1)
        if (fileSizeAndUnit.size == 2) {
            strFileSize = fileSizeAndUnit[0] + fileSizeAndUnit[1]
        }
        return strFileSize
    }

    /**
     * Sums file lengths depth-first. A path that does not exist counts as 0, and a plain file
     * counts its own length.
     */
    private fun getFileSize(path: String): Long {
        var size: Long = 0
        val file = File(path)
        if (file.exists()) {
            if (file.isDirectory) {
                for (child in file.listFiles()) {
                    size += getFileSize(child.absolutePath)
                }
            } else {
                size += file.length()
            }
        }
        return size
    }

    /**
     * Divides by the largest threshold the size reaches and pairs the result with that tier's unit
     * string; scale sets how many decimal places a fractional result keeps.
     */
    private fun computeFileSizeAndUnit(fileSize: Long, scale: Int): Array<String?> {
        val sizeAndUnit = arrayOfNulls<String>(2)
        var size = BigDecimal(fileSize.toDouble())
        if (fileSize < K_SIZE) {
            sizeAndUnit[1] = StringDecoder.decode("")
        } else if (fileSize < M_SIZE) {
            size = BigDecimal(fileSize.toDouble() / K_SIZE)
            sizeAndUnit[1] = StringDecoder.decode("")
        } else if (fileSize < G_SIZE) {
            size = BigDecimal(fileSize.toDouble() / M_SIZE)
            sizeAndUnit[1] = StringDecoder.decode("")
        } else {
            size = BigDecimal(fileSize.toDouble() / G_SIZE)
            sizeAndUnit[1] = StringDecoder.decode("")
        }
        // Whole values print with no decimal part: 2048 bytes gives 2.0 in the K tier, which
        // becomes "2".
        val flag = size.toDouble() % 1 == 0.0
        if (flag) {
            sizeAndUnit[0] = size.toFloat().toLong().toString()
        } else {
            // Fractions round half-up to scale places: 1500 bytes gives 1.46484375 in the K tier,
            // which becomes 1.5 with scale 1.
            sizeAndUnit[0] = size.setScale(scale, RoundingMode.HALF_UP).toFloat()
                .toString()
        }
        return sizeAndUnit
    }
}
