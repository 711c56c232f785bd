/*
 * Backs a theme list and theme detail screen. It loads paged theme lists from a shared cache, the
 * server or the local ObjectBox store, and downloads the selected theme's video, image, ringtone
 * or wallpaper on the IO dispatcher. Each outcome is posted to a MutableLiveData that the UI
 * observes. The selected `theme` is lateinit and must be set through prepareSetTheme or
 * selectTheme first; most download methods return quietly without it, but the two saved-video
 * queries and startSetting read it directly. loadFirstPage and getNextPageThemeList share the
 * paging fields, and the lower block exposes the same state under the names the detail page uses.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.util.AdLoader2
import com.quavafen.callmodule.util.ReportSwitch
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestUtils
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SettingsStore
import unnamed.StoragePaths2

class ThemeShowViewModel : ViewModel() {

    /**
     * Supplies the download flows and the stored setting theme; every flow below is collected
     * inside a coroutine launched on Dispatchers.IO.
     */
    internal val repository = CallShowRepository()

    /**
     * Receives the first page from the cache or server, or every local record; themeListData
     * returns this same object.
     */
    internal val themeListLiveData: MutableLiveData<List<ThemeData>> by lazy {
        MutableLiveData()
    }

    /**
     * Gets the result of downVideo and of startSetting, so observers cannot tell which one posted
     * it; resultData and getResultLiveData return this same object.
     */
    internal val setThemeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Gets the apply flag from applyWechatTheme; successData returns this same object.
     */
    internal val setWechatShowLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    internal val setWallpaperLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    internal val setRingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Gets the outcome of downWxVideo, and false when downloadVideoInAlbum is refused a
     * permission.
     */
    internal val downloadLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    internal val firstSetThemeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Untyped form of the same repository lookup that queryCurrentTheme runs off the main thread.
     */
    fun loadSettingTheme(): Any? {
        return repository.getSettingThemeData()
    }

    private var wallpaperName: String = ""

    private var pageNumberText: String = ""

    private var themeIndex: Int = 1

    private var firstPage = true

    private var autoDownload: Boolean = true

    /**
     * While empty, a downloaded video goes to the shared files folder and is saved as the current
     * theme; with contacts it goes to a per-theme folder and is not saved (see downVideo and
     * needsCache).
     */
    private var contactList: ArrayList<ContactInfo> = ArrayList()

    lateinit var theme: ThemeData

    private var imageWallpaper = false

    private var pendingWechat = false

    private var refreshing = false

    private var themeDataList = ArrayList<ThemeData>()

    /**
     * One-based page number. loadFirstPage sends it as it is, getNextPageThemeList increments it
     * before sending, and refreshThemes puts it back to 1.
     */
    internal var pageIndex: Long = 1

    /**
     * While true, getNextPageThemeList returns without a request; this class clears it only
     * through setLoadingNext.
     */
    private var loadingNext: Boolean = false

    private var networkAvailable: Boolean = true

    private var themeType: String = ""

    /**
     * Sent as the last list parameter, except when themeType matches the special type, which
     * always sends 5 instead.
     */
    private var wallpaperType: Int = 1

    /**
     * Sent with every list request; loadThemeListByType overwrites it before loading, with 12 or
     * with the cached index.
     */
    internal var ringType: Int = 1

    private var wallpaperSource: String = ""

    private var downloadTitle: String = ""

    fun setWallpaperSource(source: String) {
        this.wallpaperSource = source
    }

    fun setDownloadTitle(title: String) {
        this.downloadTitle = title
    }

    /**
     * The response handler is built with no reference to this view model, so this call changes
     * neither the list LiveData nor the paging state.
     */
    fun reloadThemeList() {
        RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
            .execute(EmptyResponse())
    }

    fun setNetworkAvailable(networkAvailable: Boolean) {
        this.networkAvailable = networkAvailable
    }

    /**
     * Only ever sets true. setValue must run on the main thread, and nothing in this class resets
     * the flag that isThemeChanged reads.
     */
    fun notifyThemeChanged(type: String) {
        if (type == StringDecoder.decode("") || type == StringDecoder.decode("")) {
            themeChangeLiveData.setValue(true)
        }
    }

    /**
     * Answers from the shared cache unless it is empty or isCache is true; otherwise it requests
     * the page at pageIndex. For example, a cache of 18 items with isCache false is posted at once
     * and no request is made.
     */
    private fun loadFirstPage(isCache: Boolean = false) {
        val cachedList = CommonPageListViewModel.getThemeList()

        if (cachedList.isNotEmpty() && !isCache) {
            // A cache hit counts as online, so a later getNextPageThemeList is not stopped by the
            // network check.
            setNetworkAvailable(true)
            getThemeListLiveData().postValue(cachedList)
        } else {
            // 两个开关任一打开时改用 paper 接口
            val request = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(
                if (!(SettingsStore.getAllowed() || SettingsStore.getCachedFlag())) {
                    "tool-activity-service/api/lazyWallPaper/new/list"
                } else {
                    "tool-activity-service/api/lazyWallPaper/new/paper"
                }))
            // The page-number text is parsed leniently: "3" sends 3, and "" or "abc" sends null.
            request.addParam(StringDecoder.decode(""), pageNumberText.toIntOrNull())
            request.addParam(StringDecoder.decode(""), false)
            request.addParam(StringDecoder.decode(""), pageIndex)
            // Fixed page size of 18; getNextPageThemeList sends the same number.
            request.addParam(StringDecoder.decode(""), 18)
            request.addParam(StringDecoder.decode(""), ringType)
            request.addParam(StringDecoder.decode(""),
                if (themeType == StringDecoder.decode("")) {
                    5
                } else {
                    wallpaperType
                })
            // The response handler gets this view model, so the list and paging state are updated
            // from outside this method.
            request.execute(ThemeListResponse(this))
        }
    }

    fun hasTheme(): Boolean {
        return ::theme.isInitialized
    }

    /*
    下载视频、壁纸
     */
    fun downVideo(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        // Returns quietly without a selected theme, so no result is posted at all.
        if (!hasTheme()) return@launch
        if (!theme.isVideo) {
            // A non-video theme is fetched as an image into the cache root, and its result is
            // posted without saving anything to the database.
            repository.downThemeImage(theme.videoUrl, StoragePaths2.getCacheRootPath())
                .collect { success -> setThemeLiveData.postValue(success) }
        } else {
            repository.downThemeVideo(
                theme.videoUrl,
                if (getContactList().isEmpty()) {
                    StoragePaths2.getFilesDirPath()
                } else {
                    StoragePaths2.buildFilesChildPath(theme.id)
                }
            ).collect { file ->
                val success = file != null
                // Only a global setting (no contacts chosen) is saved as the current theme. Saving
                // happens before the post, so observers find the database already updated.
                if (success && needsCache()) {
                    saveCurrentTheme()
                }
                setThemeLiveData.postValue(success)
            }
        }
    }

    /**
     * Deletes whole records that are flagged current, not just their flag, and then stores the
     * selected theme as the only current one.
     */
    fun saveCurrentTheme() {
        if (!hasTheme()) return
        ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentTheme,
            true
        ).build().remove()

        theme.isCurrentTheme = true
        theme.isTheme = true
        theme.isVideoDownloadSuccess = true
        // This query runs after the removal above, so a record that was both current and
        // wechat-current has already been deleted and no longer counts here.
        theme.isCurrentWechatTheme = isCurrentWechatVideoSaved()
        ThemeDao.put(theme)
    }

    /*
    下载铃声视频
     */
    fun downRing() = viewModelScope.launch(Dispatchers.IO) {
        // Saves into the same files folder that getRingtonePath returns, which is also the target
        // of downWxVideo and of downVideo when no contacts are chosen.
        if (!hasTheme()) return@launch
        repository.downThemeVideo(theme.videoUrl, StoragePaths2.getFilesDirPath())
            .collect { file -> setRingLiveData.postValue(file != null) }
    }

    fun downWallpaper() = viewModelScope.launch(Dispatchers.IO) {
        if (!hasTheme()) return@launch
        // A video wallpaper downloads videoUrl into the files path named by the theme title. An
        // image wallpaper downloads detailCoverUrl, not videoUrl, into the pictures path.
        // getWallpaperPath follows the same choice.
        if (!isImageWallpaper()) {
            repository.downThemeVideo(theme.videoUrl, StoragePaths2.buildFilesPath(theme.title))
                .collect { file -> setWallpaperLiveData.postValue(file != null) }
        } else {
            repository.downThemeImage(theme.detailCoverUrl, StoragePaths2.buildPicturesPath(theme.title))
                .collect { success -> setWallpaperLiveData.postValue(success) }
        }
    }

    fun downWxVideo(activity: FragmentActivity?, requestCode: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            if (!hasTheme()) return@launch
            // Stores the theme before downloading so that applyWechatTheme can later read it back
            // and then clear it.
            StoragePaths2.setCurrentTheme(theme)
            repository.downThemeVideo(theme.videoUrl, StoragePaths2.getFilesDirPath())
                .collect { file -> downloadLiveData.postValue(file != null) }
        }

    fun getThemeListLiveData(): MutableLiveData<List<ThemeData>> {
        return themeListLiveData
    }

    fun getSetThemeLiveData(): MutableLiveData<Boolean> {
        return setThemeLiveData
    }

    fun getSetWechatShowLiveData(): MutableLiveData<Boolean> {
        return setWechatShowLiveData
    }

    fun getSetWallpaperLiveData(): MutableLiveData<Boolean> {
        return setWallpaperLiveData
    }

    fun getDownloadLiveData(): MutableLiveData<Boolean> {
        return downloadLiveData
    }

    fun getSetRingLiveData(): MutableLiveData<Boolean> {
        return setRingLiveData
    }

    /** The file that downRing downloads the ringtone to. */
    fun getRingtonePath(): String = StoragePaths2.getFilesDirPath()

    /** The file that downWallpaper downloads to: the picture, or the video of a live wallpaper. */
    fun getWallpaperPath(): String =
        if (isImageWallpaper()) StoragePaths2.buildPicturesPath(theme.title) else StoragePaths2.buildFilesPath(theme.title)

    /** Whether the page is setting a wallpaper (set type 4). */
    fun isWallpaperMode(): Boolean = setType == 4

    fun getFirstSetThemeLiveData(): MutableLiveData<Boolean> {
        return firstSetThemeLiveData
    }

    /**
     * Counts records flagged current whose videoUrl matches the selected theme's URL, ignoring
     * case. It reads `theme` without a hasTheme check, so calling it before selection throws
     * UninitializedPropertyAccessException.
     */
    fun isCurrentVideoSaved(): Boolean {

        val localTheme = ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentTheme,
            true
        ).and()
            .equal(
                ThemeData_.videoUrl,
                theme.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count()

        return localTheme > 0
    }

    /**
     * The apply result is posted and the stored theme is cleared in both cases, so the handoff
     * from downWxVideo works only once.
     */
    fun applyWechatTheme(apply: Boolean) {
        if (apply) {
            // Deletes every record flagged wechat-current so that only the stored theme carries
            // the flag after the put.
            ThemeDao.getThemeDataBox()
                .query().equal(ThemeData_.isCurrentWechatTheme, true)
                .build().remove()

            val theme = StoragePaths2.getCurrentTheme()
            theme?.let {
                it.isCurrentWechatTheme = true
                // This compares against the field `theme`, not against the stored theme `it`, so
                // the field must already be set.
                it.isCurrentTheme = isCurrentVideoSaved()
                ThemeDao.put(it)
            }
        }
        getSetWechatShowLiveData().postValue(apply)
        StoragePaths2.setCurrentTheme(null)
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun onRingTypeChanged(ringType: Int) {

    }

    fun onPageTextChanged(text: String) {

    }

    fun isRefreshing(): Boolean {
        return refreshing
    }

    /**
     * @return true when the wallpaper is downloaded as an image
     */
    fun isImageWallpaper(): Boolean {
        return imageWallpaper
    }

    /**
     * @param imageWallpaper whether the wallpaper is downloaded as an image
     */
    fun setImageWallpaper(imageWallpaper: Boolean) {
        this.imageWallpaper = imageWallpaper
    }

    /**
     * @return the themeIndex
     */
    fun getThemeIndex(): Int {
        return themeIndex
    }

    /**
     * @return the pendingWechat
     */
    fun isPendingWechat(): Boolean {
        return pendingWechat
    }

    /**
     * @param pendingWechat the pendingWechat to set
     */
    fun setPendingWechat(pendingWechat: Boolean) {
        this.pendingWechat = pendingWechat
    }

    /**
     * @param themeIndex the themeIndex to set
     */
    fun setThemeIndex(themeIndex: Int) {
        this.themeIndex = themeIndex
    }

    /**
     * @return the wallpaperName
     */
    fun getWallpaperName(): String {
        return wallpaperName
    }

    /**
     * @param wallpaperName the wallpaperName to set
     */
    fun setWallpaperText(wallpaperName: String) {
        this.wallpaperName = wallpaperName
    }

    /**
     * @return the pageNumberText
     */
    fun getWallpaperNameText(): String {
        return pageNumberText
    }

    /**
     * @param wallpaperName the pageNumberText to set
     */
    fun setPageNumberText(wallpaperName: String) {
        this.pageNumberText = wallpaperName
    }

    /**
     * @return the firstPage
     */
    fun isFirstPage(): Boolean {
        return firstPage
    }

    /**
     * @return the autoDownload
     */
    fun isAutoDownload(): Boolean {
        return autoDownload
    }

    /**
     * @param autoDownload the autoDownload to set
     */
    fun setAutoDownload(autoDownload: Boolean) {
        this.autoDownload = autoDownload
    }

    /**
     * @return the contactList
     */
    fun getContactList(): ArrayList<ContactInfo> {
        return contactList
    }

    fun getThemeDataList(): ArrayList<ThemeData> {
        return themeDataList
    }

    fun getPageIndex(): Long {
        return pageIndex
    }

    fun isLoadingFlag(): Boolean {
        return false
    }

    fun isNetworkAvailable(): Boolean {
        return networkAvailable
    }

    fun getThemeType(): String {
        return themeType
    }

    fun getWallpaperType(): Int {
        return wallpaperType
    }

    fun getRingType(): Int {
        return ringType
    }

    fun getWallpaperSourceText(): String {
        return wallpaperSource
    }

    fun getDownloadTitle(): String {
        return downloadTitle
    }

    /**
     * @return the loadingNext
     */
    fun isLoadingNext(): Boolean {
        return loadingNext
    }

    /**
     * @param loadingNext the loadingNext to set
     */
    fun setLoadingNext(loadingNext: Boolean) {
        this.loadingNext = loadingNext
    }

    /**
     * @param pageIndex the pageIndex to set
     */
    fun setPageIndex(pageIndex: Long) {
        this.pageIndex = pageIndex
    }

    fun setThemeType(themeType: String) {
        this.themeType = themeType
    }

    fun setWallpaperType(wallpaperType: Int) {
        this.wallpaperType = wallpaperType
    }

    fun setRingType(ringType: Int) {
        this.ringType = ringType
    }

    /**
     * The same query as isCurrentVideoSaved, but it matches the wechat-current flag instead.
     */
    fun isCurrentWechatVideoSaved(): Boolean {

        val localTheme = ThemeDao.getThemeDataBox().query().equal(
            ThemeData_.isCurrentWechatTheme,
            true
        ).and()
            .equal(
                ThemeData_.videoUrl,
                theme.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count()

        return localTheme > 0
    }

    /**
     * Asks for two permissions and continues only when every one is granted; a partial grant is
     * handled as a denial, which posts false and shows a long toast.
     */
    fun downloadVideoInAlbum(fragmentActivity: FragmentActivity) {
        val callback: (Boolean) -> Unit = { allGranted ->
            if (allGranted) {
                viewModelScope.launch(Dispatchers.IO) {
                    downloadVideoInAlbumAction(this@ThemeShowViewModel, fragmentActivity)
                }
            } else {
                downloadLiveData.postValue(false)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }

        // The permission request is tied to the given activity, so the result callback runs only
        // while that activity is able to receive it.
        PermissionMediator(fragmentActivity)
            .permissions(listOf(StringDecoder.decode(""), StringDecoder.decode("")))
            .request { allGranted, grantedList, deniedList ->
                onPermissionResult(callback, allGranted, grantedList, deniedList)
            }
    }

    /**
     * Sends the watch time, id and duration with one fixed parameter, and discards the response.
     */
    fun reportPlayback(
        time: Long,
        wallpaperId: Long,
        duration: String,
        type: String
    ) {
        val request = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
        request.addParam(StringDecoder.decode(""), StringDecoder.decode(""))
        request.addParam(StringDecoder.decode(""), time)
        request.addParam(StringDecoder.decode(""), wallpaperId)
        request.addParam(StringDecoder.decode(""), duration)
        request.execute(EmptyResponse())
    }

    /**
     * The first matching branch wins, and a type that matches no branch loads nothing. Three
     * branches set ringType and go through loadFirstPage; one posts the local records instead.
     */
    fun loadThemeListByType() {
        when (themeType) {
            StringDecoder.decode("") -> {
                ringType = CommonPageListViewModel.cachedIndexValue
                loadFirstPage()
            }
            StringDecoder.decode("") -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Reads every stored record, with no paging or network, on the IO dispatcher.
                    getThemeListLiveData().postValue(ThemeDao.getThemeDataBox().all)
                }
            }
            StringDecoder.decode("") -> {
                ringType = 12
                loadFirstPage()
            }
            StringDecoder.decode("") -> {
                ringType = CommonPageListViewModel.cachedIndexValue
                loadFirstPage()
            }
        }
    }

    fun getNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        // Together with setLoadingNext(true) below, this stops overlapping page requests when the
        // list scroll fires repeatedly.
        if (isLoadingNext()) return@launch
        val isRealNetwork = isNetworkAvailable()
        if (isRealNetwork.not()) return@launch
        setLoadingNext(true)
        val request = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(
            if (!(SettingsStore.getAllowed() || SettingsStore.getCachedFlag())) {
                "tool-activity-service/api/lazyWallPaper/new/list"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            }))
        request.addParam(StringDecoder.decode(""), getWallpaperNameText().toIntOrNull())
        request.addParam(StringDecoder.decode(""), false)
        // Pre-increment: with pageIndex 1, page 2 is requested and pageIndex is left at 2.
        request.addParam(StringDecoder.decode(""), ++this@ThemeShowViewModel.pageIndex)
        request.addParam(StringDecoder.decode(""), 18)
        request.addParam(StringDecoder.decode(""), getRingType())
        request.addParam(StringDecoder.decode(""),
            if (getThemeType() == StringDecoder.decode("")) {
                5
            } else {
                getWallpaperType()
            })
        // The handler gets this view model, so the list, loadingNext and hasMore are updated from
        // outside this method.
        request.execute(NextPageThemeResponse(this@ThemeShowViewModel))
    }

    // ---- 主题详情页（ThemeShowFragment）用到的状态与操作 ----

    private var pageThemeId: String = ""
    private var pagePosition: Int = 0
    private var pageThemeTitle: String = ""
    private var pageSourceName: String = ""
    private var pageFrom: String = ""
    private var pageType: Int = 0
    private var repeatCount: Int = 1
    private var autoPlay: Boolean = false
    private var showTip: Boolean = false
    private var caller: String = ""
    private var extra: String = ""
    private var pageSource: String = ""
    private var pageSize: Int = 18
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    private var finished: Boolean = false
    /**
     * 3 means setting a call show (the default, see isSettingCallShow), and 4 means setting a
     * wallpaper (see isWallpaperMode).
     */
    private var setType: Int = 3
    private var authCheckResult: Any? = null
    private var defaultTheme: Boolean = false
    /**
     * Set to true by notifyThemeChanged and read by isThemeChanged and themeChangeEvent.
     */
    private val themeChangeLiveData = MutableLiveData<Boolean>()

    /**
     * themeId and getCategory both read pageThemeId; source, sourceType and getSourceTag all read
     * pageSourceName; sourceName and getPageName read pageFrom.
     */
    val themeId: String get() = pageThemeId
    val source: String get() = pageSourceName
    val sourceType: String get() = pageSourceName
    val sourceName: String get() = pageFrom
    val scrollPosition: Int get() = pagePosition

    /** 详情页正在展示的主题列表 */
    @get:JvmName("pageThemeList")
    val themeList: MutableList<ThemeData> get() = getThemeDataList()

    /** 正要设置的主题 */
    @get:JvmName("pageCurrentTheme")
    val currentTheme: ThemeData get() = if (hasTheme()) theme else ThemeData()

    /** 设为来电秀后还没下载完的其他主题 */
    val pendingList: MutableList<ThemeData> = ArrayList()

    /**
     * themeListData, resultData and successData are aliases of the lazy LiveData fields above, not
     * separate streams.
     */
    val themeListData: MutableLiveData<List<ThemeData>> get() = themeListLiveData
    val loadingData: MutableLiveData<Boolean> = MutableLiveData()
    val resultData: MutableLiveData<Boolean> get() = setThemeLiveData
    val successData: MutableLiveData<Boolean> get() = setWechatShowLiveData
    val errorData: MutableLiveData<String> = MutableLiveData()
    val dismissData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Posted by checkGuide when showTip is set.
     */
    val voiceTipData: MutableLiveData<Boolean> = MutableLiveData()

    fun setThemeId(id: String) { pageThemeId = id }
    fun setPosition(position: Int) { pagePosition = position }
    fun setThemeTitle(title: String) { pageThemeTitle = title }
    fun setSource(source: String) { pageSourceName = source }
    fun setFrom(from: String) { pageFrom = from }
    fun setType(type: Int) { pageType = type }
    fun setRepeatCount(count: Int) { repeatCount = count }
    fun setAutoPlay(auto: Boolean) { autoPlay = auto }
    fun setShowTip(show: Boolean) { showTip = show }
    fun setCaller(caller: String) { this.caller = caller }
    fun setExtra(extra: String) { this.extra = extra }
    fun setLoading(loading: Boolean) { this.loading = loading }
    fun setFinished(finished: Boolean) { this.finished = finished }
    fun setPageSize(size: Int) { pageSize = size }
    fun setHasMore(hasMore: Boolean) { this.hasMore = hasMore }
    fun setPageSource(source: String) { pageSource = source }
    /**
     * setSetType and updateSetType write the same field.
     */
    fun setSetType(type: Int) { setType = type }
    fun updateSetType(type: Int) { setType = type }
    fun setAuthCheckResult(result: Any) { authCheckResult = result }
    fun setDefaultTheme(isDefault: Boolean) { defaultTheme = isDefault }

    fun getThemeList(): MutableList<ThemeData> = themeList
    fun getCurrentTheme(): ThemeData = currentTheme
    fun getThemeData(): ThemeData = currentTheme
    fun getCurrentPosition(): Int = pagePosition
    /**
     * Takes the title of the item at pagePosition, and an empty string when the position is out of
     * range; for example, position 5 in a list of 3 gives "".
     */
    fun getClassifyTitle(): String = themeList.getOrNull(pagePosition)?.title.orEmpty()
    fun getPageName(): String = pageFrom
    fun getPageType(): Int = pageType
    fun getPageSource(): String = pageSource
    fun getCategory(): String = pageThemeId
    fun getSourceTag(): String = pageSourceName
    /**
     * These getters go through currentTheme, which falls back to a fresh ThemeData when none is
     * selected, so unlike `theme` they never throw.
     */
    fun getDownloadUrl(): String = currentTheme.videoUrl
    fun getPreviewExtra(): ThemeData = currentTheme
    fun getPreviewLabel(): String = currentTheme.title
    fun getSelectedList(): ArrayList<ContactInfo> = getContactList()

    /** 只看一个主题（按主题 id 打开）时不翻页 */
    fun isSingleTheme(): Boolean = pageThemeId.isNotEmpty() && !hasMore
    fun isLoadingMore(): Boolean = isLoadingNext()
    fun isSettingCallShow(): Boolean = setType == 3
    fun isBackHidden(): Boolean = showTip
    fun isBlockedByVip(): Boolean = AdLoader2.isPaidThemeAvailable(currentTheme)
    /**
     * Checks only the video-wallpaper path built from the title, so an image wallpaper in the
     * pictures folder is not detected.
     */
    fun isDownloaded(): Boolean = java.io.File(StoragePaths2.buildFilesPath(currentTheme.title)).exists()
    fun isThemeChanged(): Boolean = themeChangeLiveData.value == true
    fun themeChangeEvent(): MutableLiveData<Boolean> = themeChangeLiveData

    /** 主题只给选中的联系人设置时不作为全局当前主题缓存 */
    fun needsCache(): Boolean = getContactList().isEmpty()
    fun shouldSetRingtone(): Boolean = currentTheme.ringtone.isNotEmpty()

    fun checkGuide() {
        if (showTip) voiceTipData.postValue(true)
    }

    /** 标出列表里已设为来电秀的主题 */
    fun checkCurrentVideo() {
        // Returns without changes when no theme is stored. It matches by id and changes flags in
        // memory only, without writing to the database.
        val current = StoragePaths2.getCurrentTheme() ?: return
        for (item in themeList) {
            item.isCurrentTheme = item.id == current.id
        }
    }

    /**
     * Must be called before any download, startSetting or saved-video query, because they read
     * this lateinit field.
     */
    fun prepareSetTheme(theme: ThemeData) {
        this.theme = theme
    }

    fun selectTheme(theme: ThemeData) = prepareSetTheme(theme)

    /** Sets the selected theme as the call show (the fake detail pages); the result goes to getResultLiveData. */
    fun startSetting(activity: FragmentActivity) {
        // Reads `theme` directly, so it throws if nothing is selected. Its result goes to the same
        // LiveData as downVideo.
        CallShowSettingHelper().apply { setOnResultListener { setThemeLiveData.postValue(it) } }
            .setCallShow(activity, "", theme)
    }

    fun getResultLiveData(): MutableLiveData<Boolean> = setThemeLiveData

    /** 下载当前主题到相册 */
    fun prepareSetting(activity: FragmentActivity) {
        if (hasTheme()) downloadVideoInAlbum(activity)
    }

    fun startCallShow(context: Context) {
        downVideo(context)
    }

    fun applyRingtone() {
        downRing()
    }

    fun applyWallpaper() {
        downWallpaper()
    }

    fun showRewardAd(activity: FragmentActivity?, requestCode: Int) {
        // Delegates to downWxVideo with the same arguments.
        downWxVideo(activity, requestCode)
    }

    fun loadNextPage() {
        // hasMore starts true and is changed only through setHasMore, so paging continues until
        // that setter turns it off.
        if (hasMore) getNextPageThemeList()
    }

    fun refreshThemes() {
        // Only resets the page number; it neither clears the list nor sends a request, so
        // requestThemeData has to follow.
        pageIndex = 1
    }

    fun requestThemeData() {
        loadThemeListByType()
    }

    suspend fun queryCurrentTheme(): ThemeData? = kotlinx.coroutines.withContext(Dispatchers.IO) {
        repository.getSettingThemeData()
    }

    fun reportVideoWatch(watchSeconds: Long, durationSeconds: Long, id: String, title: String) {
        // An id that is not numeric is reported as 0 ("42" gives 42, "abc" gives 0), and the title
        // is passed as the type.
        reportPlayback(watchSeconds, id.toLongOrNull() ?: 0L, durationSeconds.toString(), title)
    }

    /** 用户在权限说明里点了确认：开始新一轮设置 */
    fun onPermissionConfirmed() {
        finished = false
    }

    fun onAccessibilityGranted() {
        applyRingtone()
    }

    fun resetData() {
        // Drops any theme stored by downWxVideo, so a later applyWechatTheme(true) finds nothing
        // to flag.
        StoragePaths2.setCurrentTheme(null)
    }

    fun updateSelectState(selected: Boolean) {
        // Changes the selection flag in memory only; nothing is written to the database.
        for (item in themeList) {
            item.isSelect = selected
        }
    }

    companion object {
        /**
         * Alias of sendThemeParams for callers that use the shorter name.
         */
        @JvmStatic
        fun report(first: String, second: String, third: String) = sendThemeParams(first, second, third)

        @JvmStatic
        fun sendThemeParams(first: String, second: String, third: String) {
            // When reporting is turned off, no request is built at all.
            if (ReportSwitch.isEnabled()) {
                val request = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(StringDecoder.decode("")))
                request.addParam(StringDecoder.decode(""), first)
                request.addParam(StringDecoder.decode(""), second)
                request.addParam(StringDecoder.decode(""), third)
                request.execute(EmptyResponse())
            }
        }

        /**
         * Forwards only the overall result; the lists of granted and denied permissions are
         * dropped.
         */
        private fun onPermissionResult(
            callback: (Boolean) -> Unit,
            allGranted: Boolean,
            grantedList: MutableList<String>,
            deniedList: MutableList<String>
        ) {
            callback.invoke(allGranted)
        }
    }
}
