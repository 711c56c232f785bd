/*
 * Writes ThemeData objects into an ObjectBox store through its native cursor. At class load, the
 * static block copies every property id from the ThemeData_ metadata into constants, so each put
 * reuses them instead of looking them up. ObjectBox obtains instances through the nested Factory,
 * one per transaction and native cursor handle. put streams the object's fields to native code in
 * nine collect calls: the first is flagged as the start of an object and the last as complete. It
 * then writes the id the store returns back onto the object.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ThemeDataCursor extends Cursor {
    /**
     * Each __ID_ constant holds one ThemeData property id, fixed once by the static block. put
     * pairs each id with its value, or passes 0 instead when a string is null.
     */
    private static final int __ID_adId;
    private static final int __ID_adLabel;
    private static final int __ID_addType;
    private static final int __ID_author;
    private static final int __ID_categoryId;
    private static final int __ID_classifyId;
    private static final int __ID_coverColor;
    private static final int __ID_coverUrl;
    private static final int __ID_currentPage;
    private static final int __ID_detailCoverUrl;
    /**
     * Reads the long object key from a ThemeData instance; getId(ThemeData) uses it rather than
     * the String returned by ThemeData.getId().
     */
    private static final ThemeData_.ThemeDataIdGetter __ID_GETTER;
    private static final int __ID_id;
    private static final int __ID_imageUrl;
    private static final int __ID_isCurrentTheme;
    private static final int __ID_isCurrentWechatTheme;
    private static final int __ID_isDown;
    private static final int __ID_isImageDownloadSuccess;
    private static final int __ID_isLike;
    private static final int __ID_isLocal;
    private static final int __ID_isNew;
    private static final int __ID_isPlayingRingtone;
    private static final int __ID_isRecordAudio;
    private static final int __ID_isSelect;
    private static final int __ID_isShowSetShowBtn;
    private static final int __ID_isTheme;
    private static final int __ID_isVideoDownloadSuccess;
    private static final int __ID_likeCount;
    private static final int __ID_number;
    private static final int __ID_path;
    private static final int __ID_payEnable;
    private static final int __ID_phoneNumber;
    private static final int __ID_ringUrl;
    private static final int __ID_ringtone;
    private static final int __ID_ringtoneHot;
    private static final int __ID_showLikeCount;
    private static final int __ID_showTitle;
    private static final int __ID_shareUrl;
    private static final int __ID_songName;
    private static final int __ID_status;
    private static final int __ID_tag;
    private static final int __ID_templateType;
    private static final int __ID_time;
    private static final int __ID_title;
    private static final int __ID_type;
    private static final int __ID_videoDownloadID;
    private static final int __ID_videoUrl;

    /**
     * Marked internal to ObjectBox: the store calls createCursor whenever a transaction needs a
     * ThemeData cursor, and each call wraps the given native handle in a new ThemeDataCursor.
     */
    @Internal
    static final class Factory implements CursorFactory<ThemeData> {
        @Override
        public Cursor<ThemeData> createCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
            ThemeDataCursor themeDataCursor = new ThemeDataCursor(transaction, cursorHandle, boxStore);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return themeDataCursor;
        }
    }

    static {
        // Runs once when the class loads; reading ThemeData_ here triggers that class's own
        // initialisation first. The ids copied here are the ones put later passes to native code,
        // for example __ID_videoDownloadID taken from videoDownloadID.
        ThemeData_.ThemeDataIdGetter themeDataIdGetter = ThemeData_.__ID_GETTER;
        __ID_GETTER = themeDataIdGetter;
        int idPropertyId = ThemeData_.id.id;
        __ID_id = idPropertyId;
        int coverUrlPropertyId = ThemeData_.coverUrl.id;
        __ID_coverUrl = coverUrlPropertyId;
        int detailCoverUrlPropertyId = ThemeData_.detailCoverUrl.id;
        __ID_detailCoverUrl = detailCoverUrlPropertyId;
        int shareUrlPropertyId = ThemeData_.shareUrl.id;
        __ID_shareUrl = shareUrlPropertyId;
        int titlePropertyId = ThemeData_.title.id;
        __ID_title = titlePropertyId;
        int showTitlePropertyId = ThemeData_.showTitle.id;
        __ID_showTitle = showTitlePropertyId;
        int ringUrlPropertyId = ThemeData_.ringUrl.id;
        __ID_ringUrl = ringUrlPropertyId;
        int videoUrlPropertyId = ThemeData_.videoUrl.id;
        __ID_videoUrl = videoUrlPropertyId;
        int likeCountPropertyId = ThemeData_.likeCount.id;
        __ID_likeCount = likeCountPropertyId;
        int showLikeCountPropertyId = ThemeData_.showLikeCount.id;
        __ID_showLikeCount = showLikeCountPropertyId;
        int typePropertyId = ThemeData_.type.id;
        __ID_type = typePropertyId;
        int categoryIdPropertyId = ThemeData_.categoryId.id;
        __ID_categoryId = categoryIdPropertyId;
        int statusPropertyId = ThemeData_.status.id;
        __ID_status = statusPropertyId;
        int addTypePropertyId = ThemeData_.addType.id;
        __ID_addType = addTypePropertyId;
        int imageUrlPropertyId = ThemeData_.imageUrl.id;
        __ID_imageUrl = imageUrlPropertyId;
        int authorPropertyId = ThemeData_.author.id;
        __ID_author = authorPropertyId;
        int templateTypePropertyId = ThemeData_.templateType.id;
        __ID_templateType = templateTypePropertyId;
        int isNewPropertyId = ThemeData_.isNew.id;
        __ID_isNew = isNewPropertyId;
        int adLabelPropertyId = ThemeData_.adLabel.id;
        __ID_adLabel = adLabelPropertyId;
        int pathPropertyId = ThemeData_.path.id;
        __ID_path = pathPropertyId;
        int isLikePropertyId = ThemeData_.isLike.id;
        __ID_isLike = isLikePropertyId;
        int isDownPropertyId = ThemeData_.isDown.id;
        __ID_isDown = isDownPropertyId;
        int isCurrentThemePropertyId = ThemeData_.isCurrentTheme.id;
        __ID_isCurrentTheme = isCurrentThemePropertyId;
        int isThemePropertyId = ThemeData_.isTheme.id;
        __ID_isTheme = isThemePropertyId;
        int isLocalPropertyId = ThemeData_.isLocal.id;
        __ID_isLocal = isLocalPropertyId;
        int coverColorPropertyId = ThemeData_.coverColor.id;
        __ID_coverColor = coverColorPropertyId;
        int videoDownloadIdPropertyId = ThemeData_.videoDownloadID.id;
        __ID_videoDownloadID = videoDownloadIdPropertyId;
        int isVideoDownloadSuccessPropertyId = ThemeData_.isVideoDownloadSuccess.id;
        __ID_isVideoDownloadSuccess = isVideoDownloadSuccessPropertyId;
        int isImageDownloadSuccessPropertyId = ThemeData_.isImageDownloadSuccess.id;
        __ID_isImageDownloadSuccess = isImageDownloadSuccessPropertyId;
        int isShowSetShowBtnPropertyId = ThemeData_.isShowSetShowBtn.id;
        __ID_isShowSetShowBtn = isShowSetShowBtnPropertyId;
        int phoneNumberPropertyId = ThemeData_.phoneNumber.id;
        __ID_phoneNumber = phoneNumberPropertyId;
        int ringtonePropertyId = ThemeData_.ringtone.id;
        __ID_ringtone = ringtonePropertyId;
        int isSelectPropertyId = ThemeData_.isSelect.id;
        __ID_isSelect = isSelectPropertyId;
        int classifyIdPropertyId = ThemeData_.classifyId.id;
        __ID_classifyId = classifyIdPropertyId;
        int currentPagePropertyId = ThemeData_.currentPage.id;
        __ID_currentPage = currentPagePropertyId;
        int isRecordAudioPropertyId = ThemeData_.isRecordAudio.id;
        __ID_isRecordAudio = isRecordAudioPropertyId;
        int adIdPropertyId = ThemeData_.adId.id;
        __ID_adId = adIdPropertyId;
        int tagPropertyId = ThemeData_.tag.id;
        __ID_tag = tagPropertyId;
        int isCurrentWechatThemePropertyId = ThemeData_.isCurrentWechatTheme.id;
        __ID_isCurrentWechatTheme = isCurrentWechatThemePropertyId;
        int timePropertyId = ThemeData_.time.id;
        __ID_time = timePropertyId;
        int songNamePropertyId = ThemeData_.songName.id;
        __ID_songName = songNamePropertyId;
        int isPlayingRingtonePropertyId = ThemeData_.isPlayingRingtone.id;
        __ID_isPlayingRingtone = isPlayingRingtonePropertyId;
        int ringtoneHotPropertyId = ThemeData_.ringtoneHot.id;
        __ID_ringtoneHot = ringtoneHotPropertyId;
        int numberPropertyId = ThemeData_.number.id;
        __ID_number = numberPropertyId;
        int payEnablePropertyId = ThemeData_.payEnable.id;
        __ID_payEnable = payEnablePropertyId;
    }

    /**
     * Binds the base Cursor to the given transaction and native handle, and to
     * ThemeData_.__INSTANCE, which supplies the entity's metadata.
     */
    public ThemeDataCursor(Transaction transaction, long cursorHandle, BoxStore boxStore) {
        super(transaction, cursorHandle, ThemeData_.__INSTANCE, boxStore);
    }

    /**
     * Returns the long object key through the cached id getter rather than reading a field
     * directly.
     */
    public final long getId(ThemeData themeData) {
        long id = __ID_GETTER.getId(themeData);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return id;
    }

    /**
     * Entry point for the untyped Cursor API; the cast means anything other than a ThemeData
     * throws ClassCastException before any data is written.
     */
    @Override
    public long put(Object obj) {
        long put = put((ThemeData) obj);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return put;
    }

    /**
     * Uses the same cast as put(Object): a non-ThemeData argument fails with ClassCastException.
     */
    @Override
    public long getId(Object obj) {
        long id = getId((ThemeData) obj);
        for (int i = 0; i < 10; i++) {
        }
        return id;
    }

    /**
     * Flattens one ThemeData into nine native calls that must run in this order on the same
     * cursor: four calls of four strings each, four mixed calls, then collect004000, which
     * finishes the object and returns its id. The first call's flag 1 opens a new object, the last
     * call's flag 2 commits it under the key from getEntityId, and the calls in between pass 0 for
     * both key and flags. A key of 0 makes the store assign a fresh id, while an existing key
     * overwrites that row.
     */
    public final long put(ThemeData themeData) {
        String id = themeData.getId();
        // A null string gets property id 0, which tells native code to skip the slot, so null
        // fields are left out of the stored object.
        int idPropertyId = id != null ? __ID_id : 0;
        String coverUrl = themeData.getCoverUrl();
        int coverUrlPropertyId = coverUrl != null ? __ID_coverUrl : 0;
        String detailCoverUrl = themeData.getDetailCoverUrl();
        int detailCoverUrlPropertyId = detailCoverUrl != null ? __ID_detailCoverUrl : 0;
        String shareUrl = themeData.getShareUrl();
        int shareUrlPropertyId = shareUrl != null ? __ID_shareUrl : 0;
        // First call for the object: key 0 and flag 1 start a fresh write, then four string slots
        // carry id, coverUrl, detailCoverUrl and shareUrl.
        Cursor.collect400000(this.cursor, 0, 1, idPropertyId, id, coverUrlPropertyId, coverUrl, detailCoverUrlPropertyId, detailCoverUrl, shareUrlPropertyId, shareUrl);
        String title = themeData.getTitle();
        int titlePropertyId = title != null ? __ID_title : 0;
        String showTitle = themeData.getShowTitle();
        int showTitlePropertyId = showTitle != null ? __ID_showTitle : 0;
        String ringUrl = themeData.getRingUrl();
        int ringUrlPropertyId = ringUrl != null ? __ID_ringUrl : 0;
        String videoUrl = themeData.getVideoUrl();
        int videoUrlPropertyId = videoUrl != null ? __ID_videoUrl : 0;
        // The middle string batches pass 0 for key and flags, only adding properties to the object
        // opened above.
        Cursor.collect400000(this.cursor, 0, 0, titlePropertyId, title, showTitlePropertyId, showTitle, ringUrlPropertyId, ringUrl, videoUrlPropertyId, videoUrl);
        String imageUrl = themeData.getImageUrl();
        int imageUrlPropertyId = imageUrl != null ? __ID_imageUrl : 0;
        String author = themeData.getAuthor();
        int authorPropertyId = author != null ? __ID_author : 0;
        String path = themeData.getPath();
        int pathPropertyId = path != null ? __ID_path : 0;
        String phoneNumber = themeData.getPhoneNumber();
        int phoneNumberPropertyId = phoneNumber != null ? __ID_phoneNumber : 0;
        Cursor.collect400000(this.cursor, 0, 0, imageUrlPropertyId, imageUrl, authorPropertyId, author, pathPropertyId, path, phoneNumberPropertyId, phoneNumber);
        String ringtone = themeData.getRingtone();
        int ringtonePropertyId = ringtone != null ? __ID_ringtone : 0;
        String classifyId = themeData.getClassifyId();
        int classifyIdPropertyId = classifyId != null ? __ID_classifyId : 0;
        String adId = themeData.getAdId();
        int adIdPropertyId = adId != null ? __ID_adId : 0;
        String tag = themeData.getTag();
        int tagPropertyId = tag != null ? __ID_tag : 0;
        Cursor.collect400000(this.cursor, 0, 0, ringtonePropertyId, ringtone, classifyIdPropertyId, classifyId, adIdPropertyId, adId, tagPropertyId, tag);
        String songName = themeData.getSongName();
        // Only songName fills a string slot here; the other three object slots, the last of which
        // takes a byte array, carry id 0 and null. The next six pairs always carry their real ids,
        // so numbers are stored even when zero. The first three of those pairs take long values
        // and the last three take int values, and the trailing float and double slots stay unused
        // with id 0.
        collect313311(this.cursor, 0, 0, songName != null ? __ID_songName : 0, songName, 0, null, 0, null, 0, null, __ID_videoDownloadID, themeData.getVideoDownloadID(), __ID_currentPage, themeData.getCurrentPage(), __ID_likeCount, themeData.getLikeCount(), __ID_showLikeCount, themeData.getShowLikeCount(), __ID_type, themeData.getType(), __ID_categoryId, themeData.getCategoryId(), 0, 0.0f, 0, 0.0d);
        Cursor.collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_status, themeData.getStatus(), __ID_addType, themeData.getAddType(), __ID_templateType, themeData.getTemplateType(), __ID_adLabel, themeData.getAdLabel(), __ID_coverColor, themeData.getCoverColor(), __ID_time, themeData.getTime(), 0, 0.0f, 0, 0.0d);
        // Booleans are stored as 1 or 0: as 1L in the three long slots and as plain 1 in the three
        // int slots.
        Cursor.collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_ringtoneHot, themeData.getRingtoneHot(), __ID_number, themeData.getNumber(), __ID_isNew, themeData.isNew() ? 1L : 0L, __ID_isLike, themeData.isLike() ? 1 : 0, __ID_isDown, themeData.isDown() ? 1 : 0, __ID_isCurrentTheme, themeData.isCurrentTheme() ? 1 : 0, 0, 0.0f, 0, 0.0d);
        Cursor.collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_isTheme, themeData.isTheme() ? 1L : 0L, __ID_isLocal, themeData.isLocal() ? 1L : 0L, __ID_isVideoDownloadSuccess, themeData.isVideoDownloadSuccess() ? 1L : 0L, __ID_isImageDownloadSuccess, themeData.isImageDownloadSuccess() ? 1 : 0, __ID_isShowSetShowBtn, themeData.isShowSetShowBtn() ? 1 : 0, __ID_isSelect, themeData.isSelect() ? 1 : 0, 0, 0.0f, 0, 0.0d);
        // Final call: flag 2 marks the object complete, the key comes from getEntityId, and the
        // four remaining booleans fill its four long slots. The returned id is the one the store
        // used, newly assigned when the key was 0.
        long collect004000 = Cursor.collect004000(this.cursor, themeData.getEntityId(), 2, __ID_isRecordAudio, themeData.isRecordAudio() ? 1L : 0L, __ID_isCurrentWechatTheme, themeData.isCurrentWechatTheme() ? 1L : 0L, __ID_isPlayingRingtone, themeData.isPlayingRingtone() ? 1L : 0L, __ID_payEnable, themeData.getPayEnable() ? 1L : 0L);
        // Writing the id back makes a later put of the same instance update this row instead of
        // inserting a new one.
        themeData.setEntityId(collect004000);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return collect004000;
    }
}
