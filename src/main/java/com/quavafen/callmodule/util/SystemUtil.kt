/*
 * Gathers stateless helpers that read contacts, change ringtones, and check or request the default
 * dialer role. Every ringtone change follows one path. First cacheDefaultRingtone saves the
 * current default once in preferences. Then the audio file is found or added in MediaStore, and
 * the resulting content URI is given to a contact or set as the system ringtone.
 * getContactInfoList joins contact phone rows with theme records from ThemeDao, and
 * restoreToThemeRingtone feeds that list and the current theme back into the two setters. Column
 * names, keys, actions and schemes are produced at run time by StringDecoder.decode.
 */
package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import callshow.common.util.PhoneNumberFormatter

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ThreadUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.AndroidUtils
import com.obraren.tool.utils.PreferenceUtils

import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySettings

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ResultConsumer
import unnamed.StorageUtils

object SystemUtil {

    /**
     * Preference key for the backed-up default ringtone path; cacheDefaultRingtone is the only
     * shown code that writes it, and it writes at most one non-empty value.
     */
    private val defaultRingtonePathKey = StringDecoder.decode("c056b224f2be2935ccdbf5f9202124f3e41f28231bea27428fe7a404")

    @JvmStatic
    @SuppressLint("Recycle")
    fun getContactName(phoneNumber: String?, context: Context): String? {
        // On API 23 and above the permission named by the decoded string is checked at run time,
        // and without it the lookup returns null instead of querying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            context.checkSelfPermission(StringDecoder.decode("3aab0090d60f06dadb0e9b0a9483827804d4a59b0d2284c8546023ecc170")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        val projection = arrayOf(StringDecoder.decode("c056b224f2be2935ccdbf5f920030f8895e69334e88bd97ef877e8aae0dc30dc"), StringDecoder.decode("c056b224f2be2935ccdbf5f9200a029d987c2b6c6788bf33f7ad37fb"))
        val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
        // Scans every phone row in order and stops at the first match, so with duplicate numbers
        // the earliest row's name wins; a null cursor ends the loop at once and gives null.
        while (cursor != null && cursor.moveToNext()) {
            val mobile: String = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("c056b224f2be2935ccdbf5f920030f8895e69334e88bd97ef877e8aae0dc30dc")))
            // Only spaces are stripped, and only from the stored number, so stored "138 0000 1111"
            // matches a caller passing "13800001111" but not "138-0000-1111", and a caller value
            // containing spaces never matches.
            if (!TextUtils.isEmpty(mobile) && TextUtils.equals(phoneNumber, mobile.replace(" ", ""))) {
                return cursor.getString(cursor.getColumnIndex(StringDecoder.decode("c056b224f2be2935ccdbf5f9200c1ed8d33773d4c14480746dbbe90e89798860")))
            }
        }
        return null
    }

    /**
     * 备份系统默认来电铃声路径
     */
    private fun cacheDefaultRingtone(context: Context) {
        // Only a missing or empty saved value triggers a new read, so the first saved path is kept
        // even after later ringtone changes and stays the pre-theme default.
        var defaultRingtonePath = PreferenceUtils.getString(defaultRingtonePathKey, "")
        if (TextUtils.isEmpty(defaultRingtonePath)) {
            defaultRingtonePath = getDefaultRingtonePath(context)
            // A null or empty path is not stored, so the next call tries again instead of caching
            // an empty backup.
            if (!defaultRingtonePath.isNullOrEmpty()) {
                PreferenceUtils.putString(defaultRingtonePathKey, defaultRingtonePath)
            }
        }
    }

    /**
     * Returns an extra settings key only on Oppo, Vivo or Huawei ROMs, and null on any other ROM;
     * setSystemRingtone writes the ringtone URI under this key as well.
     */
    private fun getRingtoneSettingKey(): String? {
        var settingKey: String? = null
        if (RomUtils.isOppo() || RomUtils.isVivo()) {
            settingKey = StringDecoder.decode("928d169095c78aa0c65f92b5d426962df819fcdfc0f4d5fe2686ec32ab8bd4d3")
        } else if (RomUtils.isHuawei()) {
            settingKey = StringDecoder.decode("708080ec7c03616130e00e1546c461e35afbf5d1eef032a1db0312c8")
        }
        return settingKey
    }

    fun requestDefaultDialer(context: Context): Boolean {
        // Below API 23 nothing is requested and the result stays true.
        var ret = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager =
                (context.getSystemService(StringDecoder.decode("c056b224f2be2935ccdbf5b8d48cefa7bc1cfc59d6ca257008e56e2f"))
                        ?: throw NullPointerException(StringDecoder.decode("6c7d54e3d2ad98b352c9530b9cd78b8eb804983f702b626a650b5242cbe5fd3e536776377fb5f2af"))) as TelecomManager
            ret = try {
                // A no-argument method named by the decoded string is looked up and called by
                // reflection on the TelecomManager, and its String result becomes the package
                // placed in the change-default-dialer intent.
                val methodParam = telecomManager.javaClass.getMethod(StringDecoder.decode("05dc5d6c409b947af8a3d5e3f496f90aa2bb712835c105e10bd5642d00edf1b555831fd0431a15d6"))
                val packageName = (methodParam.invoke(telecomManager)
                    ?: throw NullPointerException(StringDecoder.decode("6c7d54e3d2ad98b352c9530b9cd78b8eb804983f702b626a650b5242c1a8c347f9b843b6b6672a7"))) as String
                val intent =
                    Intent("android.telecom.action.CHANGE_DEFAULT_DIALER").putExtra(
                        "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                        packageName
                    )
                // The result of startActivitySafely becomes the return value; any of the three
                // caught reflection failures returns false instead.
                AndroidUtils.startActivitySafely(context, intent)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                false
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                false
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                false
            }
        }
        return ret
    }

    /** 该类型的系统铃声是否仍是系统自带的（未换成主题铃声） */
    fun isDefaultRingTone(context: Context, type: Int): Boolean {
        // A null URI, meaning no ringtone is set for the type, counts as still default.
        val uri = android.media.RingtoneManager.getActualDefaultRingtoneUri(context, type) ?: return true
        return uri.toString().startsWith("content://media/internal")
    }

    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        // Below API 23 there is no dialer role to compare, so the method falls through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager =
                (context.getSystemService(StringDecoder.decode("c056b224f2be2935ccdbf5b8d48cefa7bc1cfc59d6ca257008e56e2f"))
                        ?: throw NullPointerException(StringDecoder.decode("6c7d54e3d2ad98b352c9530b9cd78b8eb804983f702b626a650b5242cbe5fd3e536776377fb5f2af"))) as TelecomManager
            // Compares the system's default dialer package with this app's package; a null default
            // package is unequal and gives false.
            if (TextUtils.equals(telecomManager.defaultDialerPackage, context.packageName)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the title of the first theme whose number equals phoneNumber with spaces stripped,
     * or "" when none matches; callers treat "" as no theme.
     */
    private fun getThemeTitleByNumber(phoneNumber: String, themeList: List<ThemeData>): String {
        themeList.forEach {
            if (TextUtils.equals(it.phoneNumber, phoneNumber.replace(" ", ""))) {
                return it.title
            }
        }
        return ""
    }

    @JvmStatic
    fun dialNumber(context: Context, phoneNumber: String) {
        try {
            // The action and the URI prefix come from decoded strings, and the raw phoneNumber is
            // appended to the prefix without escaping.
            val callIntent = Intent(
                StringDecoder.decode("81ac715ffbd80acf1b6bb4f89c34b933632a96c079916939220659f21bb9c9ca0f66935fb12ae1e4d416c2c090d860cb37"),
                Uri.parse(StringDecoder.decode("5f15c6b66114ac0e6550108cd6a8c11c") + phoneNumber)
            )
            // NEW_TASK lets the intent start from a non-Activity context such as the application
            // context.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(callIntent)
        } catch (e: Exception) {
            // Any failure, including a missing handler or a refused permission, is only printed,
            // so callers get no signal that nothing was dialed.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun queryPhoneNumberInfo(
        context: Context,
        phoneNumber: String,
        callback: ResultConsumer<PhoneNumberInfo>,
    ) {
        val phoneNumberInfo = PhoneNumberInfo()
        // Only numbers 7 to 11 characters long are looked up. "13800001111" (11) goes to the
        // background pool, while "12345" (5) returns the empty info at once.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length <= 11 && phoneNumber.length >= 7) {
            // The lookup runs on the AsyncTask thread pool, and its result is posted to the main
            // thread before callback sees it.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(
                PhoneNumberLookupTask(context, phoneNumber, ResultConsumer<PhoneNumberInfo> { info ->
                    ThreadUtils.runOnUiThread { callback.accept(info) }
                }, phoneNumberInfo)
            )
        } else {
            // Out of range or empty input calls back synchronously on the caller's thread, unlike
            // the asynchronous branch.
            callback.accept(phoneNumberInfo)
        }
    }

    fun setContactRingtone(context: Context, path: String?, contactId: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        // Backs up the current default before any MediaStore or contact change, so the saved path
        // is never the theme ringtone written below.
        cacheDefaultRingtone(context)
        val file = File(path!!)
        // The same values are used for both the update of an existing MediaStore row and the
        // insert of a new one.
        val values = ContentValues().apply {
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591700cf408171ed3c6d3bde462fb7c88f830c52f"), file.absolutePath)
            put(StringDecoder.decode("b5876023979b6eb04fb0911dec1d74de"), file.name)
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591701aade7e2f1b175786a3a76d0b7f0d1150b40279a58d8da35030177cae0e4af190eda"), StringDecoder.decode(""))
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591701aade7e2f1b175786a3a76d0b7f0d1150b40f73dcfc6777ca5bfd1807926215ad732"), true)
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591700cf408171ed3c6d3bde462fb7c88f830c52f5fab2349c4728e71a4c69831beefb4f8"), false)
            put(StringDecoder.decode("6c76abf9110e0c28695ba491be959dcfde9d6fb7dc6ebe9803d41cbf7197a7cc"), false)
            put(StringDecoder.decode("6c76abf9110e0c2849f705bc27cc59b241bdcf68b6796b3bd5142c1db6556229"), false)
        }
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        val where = StringDecoder.decode("fff1edd17d40cac15c4989f868a5c977181a7b1204341168b3bc98d54dade7e7504221404199b4f2b64141032e8304b1582576af56d894eb")
        val selectionArgs = arrayOf(file.absolutePath)
        // Looks for an existing MediaStore row selected by the file's absolute path, so repeat
        // calls reuse one row instead of adding duplicates.
        val cursor = context.contentResolver.query(uri!!, null, where, selectionArgs, null)
        val ringtoneUri = if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("01fbf59232e6087e33ff8bf80850139e")))
            cursor.close()
            // An existing row is refreshed in place and its URI is rebuilt from the row id,
            // because update does not return a URI.
            context.contentResolver.update(uri, values, where, selectionArgs)
            ContentUris.withAppendedId(uri, id)
        } else {
            //插入数据
            context.contentResolver.insert(uri, values)
        }
        ringtoneUri?.let {
            ContentValues().apply {
                put(StringDecoder.decode("017ea8619c33080db6e6d8edebbe8c0d"), ringtoneUri.toString())
            }.run {
                // The media URI is written to the contacts row selected with contactId, and
                // success means at least one row was updated; the return exits setContactRingtone
                // itself.
                return context.contentResolver.update(
                    ContactsContract.Contacts.CONTENT_URI,
                    this,
                    StringDecoder.decode("6acf1c95b890467a42616f220ccdd80c8d42514205596ad1b092fbdf30bdc682"),
                    arrayOf(contactId)
                ) > 0
            }
        }
        return false
    }

    fun setSystemRingtone(context: Context, path: String?): Boolean {
        // An empty or null path fails at once, which also makes the later path!! non-null.
        if (TextUtils.isEmpty(path)) return false
        cacheDefaultRingtone(context)
        val file = File(path!!)
        val values = ContentValues().apply {
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591700cf408171ed3c6d3bde462fb7c88f830c52f"), file.absolutePath)
            put(StringDecoder.decode("b5876023979b6eb04fb0911dec1d74de"), file.name)
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591701aade7e2f1b175786a3a76d0b7f0d1150b40279a58d8da35030177cae0e4af190eda"), StringDecoder.decode(""))
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591701aade7e2f1b175786a3a76d0b7f0d1150b40f73dcfc6777ca5bfd1807926215ad732"), true)
            put(StringDecoder.decode("e8637aa8786333e6b4d5e1c591700cf408171ed3c6d3bde462fb7c88f830c52f5fab2349c4728e71a4c69831beefb4f8"), false)
            put(StringDecoder.decode("6c76abf9110e0c28695ba491be959dcfde9d6fb7dc6ebe9803d41cbf7197a7cc"), false)
            put(StringDecoder.decode("6c76abf9110e0c2849f705bc27cc59b241bdcf68b6796b3bd5142c1db6556229"), false)
        }
        // The file is matched or registered in MediaStore exactly as in setContactRingtone.
        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)!!
        val where = StringDecoder.decode("fff1edd17d40cac15c4989f868a5c977181a7b1204341168b3bc98d54dade7e7504221404199b4f2b64141032e8304b1582576af56d894eb")
        val selectionArgs = arrayOf(file.absolutePath)
        val cursor = context.contentResolver.query(uri, null, where, selectionArgs, null)
        val ringtoneUri = if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("01fbf59232e6087e33ff8bf80850139e")))
            cursor.close()
            context.contentResolver.update(uri, values, where, selectionArgs)
            ContentUris.withAppendedId(uri, id)
        } else {
            //插入数据
            context.contentResolver.insert(uri, values)
        }
        ringtoneUri?.let {
            try {
                // Setting the system default needs the write-settings permission; if the call
                // throws, a decoded flag in AccessibilitySettings is set to false and the method
                // reports failure.
                RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    RingtoneManager.TYPE_RINGTONE,
                    ringtoneUri
                )
            } catch (e: Exception) {
                AccessibilitySettings.getInstance(context)
                    .putBoolean(StringDecoder.decode("9c2e205a72ecb698cfd71a9bbfa674bed1a396945ace40ff9cf74a8486961fa8de7f8837d718bab2"), false)
                return false
            }
            // The ROM-specific key is written after the standard setting; a failure here is only
            // printed and still returns true, because the standard default was already set.
            getRingtoneSettingKey()?.let {
                if (!TextUtils.isEmpty(it)) {
                    try {
                        Settings.System.putString(context.contentResolver, it, ringtoneUri.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return true
        }
        // Reached only when neither update nor insert produced a URI.
        return false
    }

    /**
     * 恢复成当前主题铃声，包括系统铃声和联系人铃声
     */
    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        // 恢复成当前主题系统铃声
        withContext(Dispatchers.IO) {
            // Re-applies the current theme's ringtone as the system ringtone when the theme exists
            // and has one; the Boolean result is ignored.
            ThemeDao.getCurrentSettingTheme()?.let {
                if (!TextUtils.isEmpty(it.ringtone)) {
                    setSystemRingtone(context, it.ringtone)
                }
            }
            // 恢复成当前主题联系人铃声
            getContactInfoList(context).forEach {
                if (it.state == 1) {
                    if (!TextUtils.isEmpty(it.ringtone)) {
                        setContactRingtone(context, it.ringtone, it.contactId)
                    }
                }
            }
        }
        // inSuccess runs on the main thread once the IO block finishes without throwing, whatever
        // the setters returned.
        withContext(Dispatchers.Main) {
            inSuccess.invoke()
        }
    }

    /**
     * 获取设备中联系人列表
     */
    fun getContactInfoList(context: Context): MutableList<ContactInfo> {
        // The theme list is loaded once and reused for every contact row instead of being queried
        // per row.
        val themeList = ThemeDao.getContactThemeList()
        val contactInfoList: MutableList<ContactInfo> = mutableListOf()
        val projection = arrayOf(
            StringDecoder.decode("c056b224f2be2935ccdbf5f920030f8895e69334e88bd97ef877e8aae0dc30dc"),
            StringDecoder.decode("c056b224f2be2935ccdbf5f9200a029d987c2b6c6788bf33f7ad37fb"),
            StringDecoder.decode("c056b224f2be2935ccdbf5f920020f8788d1cf12c13c40d8ebf22bb2"),
            StringDecoder.decode("c056b224f2be2935ccdbf5f9200c1ed8d33773d4c14480746dbbe90e89798860")
        )
        // Without the decoded permission the method returns an empty list and does not query.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("3aab0090d60f06dadb0e9b0a9483827804d4a59b0d2284c8546023ecc170")) == PackageManager.PERMISSION_GRANTED) {
            val cursor = context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
            // Phone.CONTENT_URI yields one row per phone number, so a contact with two numbers
            // produces two entries.
            while (cursor != null && cursor.moveToNext()) {
                // Rows whose decoded column differs from the decoded value are skipped before any
                // other field is read.
                if (!TextUtils.equals(cursor.getString(cursor.getColumnIndex(StringDecoder.decode("c056b224f2be2935ccdbf5f920009e8d8c70e857ee236075180fafcfc6b0a31e"))), StringDecoder.decode("fa6afb6998cea77587f5e0b6baf553f3"))) {
                    continue
                }
                val id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("c056b224f2be2935ccdbf5f920030f8895e69334e88bd97ef877e8aae0dc30dc")))
                val phone = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("c056b224f2be2935ccdbf5f920020f8788d1cf12c13c40d8ebf22bb2")))
                val name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("c056b224f2be2935ccdbf5f9200a029d987c2b6c6788bf33f7ad37fb")))
                // Rows missing an id, a number or a name are dropped instead of producing partial
                // entries.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(name)) {
                    continue
                }
                // Stores the number with spaces removed, e.g. "138 0000 1111" becomes
                // "13800001111", matching how theme numbers are compared.
                val lastPhoneNumber = phone.replace(" ", "")
                val theme = getThemeTitleByNumber(phone, themeList)
                // Repeats the lookup from the line above, so hasTheme is true exactly when theme
                // is non-empty.
                val hasTheme = getThemeTitleByNumber(phone, themeList).isNotEmpty()
                val formattedName = PhoneNumberFormatter.format(PhoneNumberFormatter.normalize(name))
                var ringtone = ""
                // Takes the ringtone of the first theme whose number matches, and stays "" when no
                // theme matches.
                for (themeData in themeList) {
                    if (TextUtils.equals(themeData.phoneNumber, phone.replace(" ", ""))) {
                        ringtone = themeData.ringtone
                        break
                    }
                }
                contactInfoList.add(
                    ContactInfo(
                        id, name, lastPhoneNumber, theme,
                        if (hasTheme) 1 else 0, false, formattedName, ringtone
                    )
                )
            }
            // Closed only after the loop has read every row.
            cursor?.close()
        }
        return contactInfoList
    }

    /**
     * 获取系统默认铃声路径
     */
    fun getDefaultRingtonePath(context: Context): String? {
        var ringtonePath: String? = null
        // Reads the current default ringtone URI for TYPE_RINGTONE; when it is null the path stays
        // null.
        val ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        if (ringtoneUri != null) {
            val ringtoneFile = StorageUtils.cacheDir
            try {
                // The scheme is compared with a decoded value, ignoring case; a match resolves the
                // URI through the content resolver and reads a path column.
                if (StringDecoder.decode("b7b3bba15d9d6915").equals(ringtoneUri.scheme, ignoreCase = true)) {
                    val projection = arrayOf(StringDecoder.decode("e8637aa8786333e6b4d5e1c591700cf408171ed3c6d3bde462fb7c88f830c52f"))
                    val cursor = context.contentResolver.query(ringtoneUri, projection, null, null,
                        null)
                    if ((cursor != null) && cursor.moveToNext()) {
                        ringtonePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("c056b224f2be2935ccdbf5f9200005af87365951fc8a68f271833a47")))
                    }
                } else if (StringDecoder.decode("b9bbb9f4").equals(ringtoneUri.scheme, ignoreCase = true)) {
                    ringtonePath = ringtoneUri.path
                }
            } catch (e: Exception) {
            }
        }
        // Any exception in either branch is swallowed, leaving null, which cacheDefaultRingtone
        // treats as nothing to store.
        return ringtonePath
    }
}
