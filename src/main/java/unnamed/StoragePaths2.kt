/*
 * Builds file paths for cached themes, pictures and downloads, and holds theme state shared across
 * the app. Paths combine StorageUtils.getCachePath, external storage or the external pictures
 * directory with decoded segments. Some builders create directories with mkdir or mkdirs as a side
 * effect, while others only return a string. The in-memory theme list and current theme feed the
 * async helpers, which run on Dispatchers.IO, and registerThemePath saves the latest theme path to
 * preferences.
 */
package unnamed

import android.content.Context
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.util.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.os.Build
import android.os.Environment
import com.blankj.utilcode.util.PathUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @description: 本地存储文件管理类
 */
object StoragePaths2 {
    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    /**
     * Iterators work on a snapshot, so getCacheTaskAsync can filter on an IO thread while others
     * change the list; getThemeList hands out this same instance, so changes made by callers are
     * seen everywhere.
     */
    private var themeList: CopyOnWriteArrayList<ThemeData> = CopyOnWriteArrayList<ThemeData>()

    /**
     * In-memory current theme. While it is null, getCurrentThemeAsync falls back to the database
     * but getCurrentTheme returns null.
     */
    private var currentTheme: ThemeData? = null

    // key under which the last theme path is stored
    private var themeKey = StringDecoder.decode("")

    private var themeCacheDir = StringDecoder.decode("")

    private val decimalFormat = DecimalFormat(StringDecoder.decode(""))

    init {
        // Halves round away from zero instead of to the even neighbour, which is DecimalFormat's
        // default. getDecimalFormat returns this shared instance itself, so any change a caller
        // makes affects every user.
        decimalFormat.roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Returns a string only and creates no directory, unlike buildCacheFile, which calls
     * ensureCacheDir first.
     */
    @JvmStatic
    fun buildCachePath(fileName: String): String {
        val path = (StorageUtils.getCachePath() + File.separator + StringDecoder.decode("") + fileName
                + StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
        return path
    }

    /**
     * Goes through getFilesDir, so the parent directory is created as a side effect, but the file
     * itself is not.
     */
    @JvmStatic
    fun buildFilesChildPath(fileName: String): String {
        val path = (getFilesDir() + File.separator + StringDecoder.decode("") + fileName
                + StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
        return path
    }

    @JvmStatic
    fun getFilesDirPath(): String {
        val path = getFilesDir() + File.separator + StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    @JvmStatic
    fun getCacheRootPath(): String {
        val path = StorageUtils.getCachePath() + File.separator + StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    fun getThemeList(): CopyOnWriteArrayList<ThemeData> {
        val list = themeList
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return list
    }

    /**
     * mkdirs returns false both when the directory already exists and when creation fails. The
     * result is ignored, and the path is returned either way.
     */
    fun ensureCacheDir(): String {
        val cachePath: String = StorageUtils.getCachePath() + File.separator + StringDecoder.decode("")
        val file: File = File(cachePath)
        file.mkdirs()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return cachePath
    }

    /**
     * Reads only the in-memory value and never queries the database, unlike getCurrentThemeAsync.
     */
    fun getCurrentTheme(): ThemeData? {
        val theme = currentTheme
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return theme
    }

    /**
     * mkdir creates only the last level and its result is ignored, so the path comes back whether
     * or not the directory could be made.
     */
    fun buildExternalStoragePath(fileName: String): String {
        val filePath: String = (Environment.getExternalStorageDirectory()
            .toString() + File.separator + StringDecoder.decode(""))
        val file: File = File(filePath)
        if (!file.exists()) {
            file.mkdir()
        }
        val dirPath: String = "" + filePath + File.separator
        val dir: File = File(dirPath)
        if (!dir.exists()) {
            dir.mkdir()
        }
        val path = "" + dirPath + File.separator + fileName
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return path
    }

    fun getDecimalFormat(): DecimalFormat {
        val format = decimalFormat
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return format
    }

    fun buildCacheFile(fileName: String): String {
        val path = (ensureCacheDir() + File.separator + StringDecoder.decode("") + fileName
                + StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    fun getThemeCacheDir(): String {
        val dir = themeCacheDir
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return dir
    }

    /**
     * mkdirs creates every missing level under the external pictures path. The returned path is
     * absolute and ends with fileName plus a decoded suffix.
     */
    fun buildPicturesPath(fileName: String): String {
        val picPath = PathUtils.getExternalPicturesPath() + File.separator
        val dir = File(picPath + StringDecoder.decode(""))
        dir.mkdirs()
        val path = dir.absolutePath + File.separator + fileName + StringDecoder.decode("")
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return path
    }

    fun buildFilesPath(fileName: String): String {
        val filePath = StorageUtils.getCachePath() + File.separator
        val dir = File(filePath + StringDecoder.decode(""))
        dir.mkdirs()
        val path = dir.absolutePath + File.separator + fileName + StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    fun buildCacheChildPath(fileName: String): String {
        val path = (StorageUtils.getCachePath() + File.separator + StringDecoder.decode("") + fileName
                + StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return path
    }

    /**
     * When the directory is missing, a single mkdirs call creates both decoded segments.
     */
    fun buildExternalDownloadPath(fileName: String): String {
        val filePath: String = (Environment.getExternalStorageDirectory()
            .toString() + File.separator + StringDecoder.decode("") + File.separator + StringDecoder.decode(""))

        val file: File = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }

        val path = "" + filePath + File.separator + fileName
        for (i in 0 until 10) {
        }
        return path
    }

    /**
     * Ensures the cache directory exists, then stores the path under themeKey, replacing any path
     * registered earlier. The theme file itself is not created.
     */
    fun registerThemePath(themeName: String): String {
        val themePath: String = ensureCacheDir() + File.separator + themeName + StringDecoder.decode("")
        com.obraren.tool.utils.PreferenceUtils.putString(themeKey, themePath)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return themePath
    }

    /**
     * Runs mkdirs on every call, so buildFilesChildPath and getFilesDirPath never create this
     * directory themselves.
     */
    fun getFilesDir(): String {
        val dirPath = StorageUtils.getCachePath() + File.separator + StringDecoder.decode("")
        File(dirPath).mkdirs()
        for (i in 0 until 10) {
        }
        return dirPath
    }

    /** 已设为来电秀的主题（库里查） */
    suspend fun getCurrentThemeAsync(): ThemeData? = withContext(Dispatchers.IO) {
        // The database result is not written back into currentTheme, so each call made while it is
        // null runs the query again.
        currentTheme ?: ThemeDao.getCurrentSettingTheme()
    }

    /** 用主题视频的铃声设为系统铃声 */
    fun setRingtoneByVideo(context: Context, theme: ThemeData): Boolean =
        SystemUtil.setSystemRingtone(context, theme.ringtone)

    /** 还没下载完的缓存主题，没有时为 null */
    suspend fun getCacheTaskAsync(): List<ThemeData>? = withContext(Dispatchers.IO) {
        // Example: three themes with one video still downloading give a one-element list. If all
        // three succeeded, ifEmpty turns the empty result into null.
        getThemeList().filter { !it.isVideoDownloadSuccess }.ifEmpty { null }
    }

    /**
     * Passing null clears the cache, so the next getCurrentThemeAsync call falls back to the
     * database.
     */
    fun setCurrentTheme(currentTheme: ThemeData?) {
        StoragePaths2.currentTheme = currentTheme
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
