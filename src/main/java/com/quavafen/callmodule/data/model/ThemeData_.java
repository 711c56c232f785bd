/*
 * Describes the ThemeData entity's stored layout to ObjectBox. One shared instance carries the
 * entity id 3, the entity's name and class, a cursor factory and one Property per persisted field,
 * and the EntityInfo getters hand back these static values. Each Property pairs its field with an
 * ordinal and a property id one higher than the ordinal, running from entityId at 0/1 to payEnable
 * at 45/46. Query code can name fields through these Property constants. Stores read an object's
 * id through the nested id getter and write rows through the cursor the factory creates.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ThemeData_ implements EntityInfo<ThemeData> {

    /**
     * getEntityId returns this same value as a literal, so a change here has to be made there too.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = StringDecoder.decode("");

    public static final String __DB_NAME = StringDecoder.decode("");

    public static final Class<ThemeData> __ENTITY_CLASS = ThemeData.class;

    /**
     * ObjectBox asks this factory for a ThemeDataCursor when a transaction has to read or write
     * this entity.
     */
    public static final CursorFactory<ThemeData> __CURSOR_FACTORY = new ThemeDataCursor.Factory();

    /**
     * This id reader has no state, so one instance is shared and handed out by getIdGetter.
     */
    @Internal
    static final ThemeDataIdGetter __ID_GETTER = new ThemeDataIdGetter();

    /**
     * This has to stay above every Property field, because each Property constructor receives
     * __INSTANCE. With the fields in the other order, static initialization would still see null
     * here and pass that instead.
     */
    public static final ThemeData_ __INSTANCE = new ThemeData_();

    /**
     * Only this property uses the longer constructor: true marks it as the id property, and the
     * last argument is its database name, also run through StringDecoder. It holds the long id the
     * store assigns, which is separate from the String id property below.
     */
    public static final Property<ThemeData> entityId =
        new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));

    /**
     * Every property follows the same pattern: its ordinal is its index in __ALL_PROPERTIES and
     * its id is that ordinal plus one. An added property keeps the pattern if it takes ordinal 46
     * and id 47 and goes at index 46 of the array.
     */
    public static final Property<ThemeData> id =
        new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> coverUrl =
        new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> detailCoverUrl =
        new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> shareUrl =
        new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> title =
        new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> showTitle =
        new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> ringUrl =
        new Property<>(__INSTANCE, 7, 8, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> videoUrl =
        new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> likeCount =
        new Property<>(__INSTANCE, 9, 10, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> showLikeCount =
        new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> type =
        new Property<>(__INSTANCE, 11, 12, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> categoryId =
        new Property<>(__INSTANCE, 12, 13, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> status =
        new Property<>(__INSTANCE, 13, 14, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> addType =
        new Property<>(__INSTANCE, 14, 15, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> imageUrl =
        new Property<>(__INSTANCE, 15, 16, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> author =
        new Property<>(__INSTANCE, 16, 17, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> templateType =
        new Property<>(__INSTANCE, 17, 18, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isNew =
        new Property<>(__INSTANCE, 18, 19, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> adLabel =
        new Property<>(__INSTANCE, 19, 20, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> path =
        new Property<>(__INSTANCE, 20, 21, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isLike =
        new Property<>(__INSTANCE, 21, 22, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isDown =
        new Property<>(__INSTANCE, 22, 23, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isCurrentTheme =
        new Property<>(__INSTANCE, 23, 24, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isTheme =
        new Property<>(__INSTANCE, 24, 25, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isLocal =
        new Property<>(__INSTANCE, 25, 26, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> coverColor =
        new Property<>(__INSTANCE, 26, 27, int.class, StringDecoder.decode(""));

    /**
     * videoDownloadID and currentPage are the only long properties besides entityId; the other
     * numeric ones are declared as int.
     */
    public static final Property<ThemeData> videoDownloadID =
        new Property<>(__INSTANCE, 27, 28, long.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isVideoDownloadSuccess =
        new Property<>(__INSTANCE, 28, 29, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isImageDownloadSuccess =
        new Property<>(__INSTANCE, 29, 30, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isShowSetShowBtn =
        new Property<>(__INSTANCE, 30, 31, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> phoneNumber =
        new Property<>(__INSTANCE, 31, 32, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> ringtone =
        new Property<>(__INSTANCE, 32, 33, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isSelect =
        new Property<>(__INSTANCE, 33, 34, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> classifyId =
        new Property<>(__INSTANCE, 34, 35, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> currentPage =
        new Property<>(__INSTANCE, 35, 36, long.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isRecordAudio =
        new Property<>(__INSTANCE, 36, 37, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> adId =
        new Property<>(__INSTANCE, 37, 38, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> tag =
        new Property<>(__INSTANCE, 38, 39, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isCurrentWechatTheme =
        new Property<>(__INSTANCE, 39, 40, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> time =
        new Property<>(__INSTANCE, 40, 41, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> songName =
        new Property<>(__INSTANCE, 41, 42, String.class, StringDecoder.decode(""));

    public static final Property<ThemeData> isPlayingRingtone =
        new Property<>(__INSTANCE, 42, 43, boolean.class, StringDecoder.decode(""));

    public static final Property<ThemeData> ringtoneHot =
        new Property<>(__INSTANCE, 43, 44, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> number =
        new Property<>(__INSTANCE, 44, 45, int.class, StringDecoder.decode(""));

    public static final Property<ThemeData> payEnable =
        new Property<>(__INSTANCE, 45, 46, boolean.class, StringDecoder.decode(""));

    /**
     * The order matters: index i holds the property whose ordinal is i, which gives 46 entries
     * from entityId at 0 to payEnable at 45. The array is declared after all the fields it lists,
     * so no entry is still null when it is built.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ThemeData>[] __ALL_PROPERTIES = new Property[]{
        entityId,
        id,
        coverUrl,
        detailCoverUrl,
        shareUrl,
        title,
        showTitle,
        ringUrl,
        videoUrl,
        likeCount,
        showLikeCount,
        type,
        categoryId,
        status,
        addType,
        imageUrl,
        author,
        templateType,
        isNew,
        adLabel,
        path,
        isLike,
        isDown,
        isCurrentTheme,
        isTheme,
        isLocal,
        coverColor,
        videoDownloadID,
        isVideoDownloadSuccess,
        isImageDownloadSuccess,
        isShowSetShowBtn,
        phoneNumber,
        ringtone,
        isSelect,
        classifyId,
        currentPage,
        isRecordAudio,
        adId,
        tag,
        isCurrentWechatTheme,
        time,
        songName,
        isPlayingRingtone,
        ringtoneHot,
        number,
        payEnable
    };

    /**
     * This is the same object as entityId, the first entry of __ALL_PROPERTIES, so getIdProperty
     * and index 0 of the array agree.
     */
    public static final Property<ThemeData> __ID_PROPERTY = entityId;

    public Class<ThemeData> getEntityClass() {
        Class<ThemeData> entityClass = __ENTITY_CLASS;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityClass;
    }

    public String getEntityName() {
        String entityName = __ENTITY_NAME;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityName;
    }

    /**
     * This reads __ENTITY_NAME, so it returns the same string as getEntityName.
     */
    public String getDbName() {
        String dbName = __ENTITY_NAME;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dbName;
    }

    /**
     * This returns the shared static array itself, not a copy, so any element a caller replaces is
     * changed for every later caller.
     */
    public Property<ThemeData>[] getAllProperties() {
        Property<ThemeData>[] properties = __ALL_PROPERTIES;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return properties;
    }

    public Property<ThemeData> getIdProperty() {
        Property<ThemeData> property = __ID_PROPERTY;
        for (int i = 0; i < 10; i++) {}
        return property;
    }

    @SuppressWarnings("unchecked")
    public IdGetter<ThemeData> getIdGetter() {
        // The cast-free return works because ThemeDataIdGetter implements IdGetter<ThemeData>.
        ThemeDataIdGetter getter = __ID_GETTER;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return getter;
    }

    /**
     * This returns the literal 3 instead of reading __ENTITY_ID, so the two values must be kept
     * equal by hand.
     */
    public int getEntityId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 3;
    }

    public CursorFactory<ThemeData> getCursorFactory() {
        CursorFactory<ThemeData> factory = __CURSOR_FACTORY;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    /**
     * getId returns the entity's long entityId unchanged, which is the value that __ID_PROPERTY
     * describes.
     */
    @Internal
    static final class ThemeDataIdGetter implements IdGetter<ThemeData> {
        @Override
        public long getId(ThemeData object) {
            // There is no null check, so passing a null ThemeData throws a NullPointerException
            // here.
            long entityId = object.getEntityId();
            for (int i = 0; i < 10; i++) {}
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return entityId;
        }
    }

}
