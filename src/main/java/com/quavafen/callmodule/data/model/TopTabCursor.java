/*
 * Writes TopTab objects into an ObjectBox store and reads their ids back. The property ids are
 * copied once from TopTab_ into static ints. put spreads the entity's fields over three native
 * collect calls in the cursor's transaction: two calls carry four strings each, and a final call
 * carries the last string and three numbers. That final call also takes the entity id and returns
 * the id the store settles on. ObjectBox gets a new cursor for each transaction through the nested
 * Factory.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TopTabCursor extends Cursor<TopTab> {
    /**
     * This is the same getter instance that TopTab_ exposes, so getId here agrees with the entity
     * info about where the id lives.
     */
    private static final TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;
    /**
     * These are copied at class load and passed to the collect calls as slot ids; a 0 in place of
     * a slot id marks that slot as unused.
     */
    private static final int __ID_id = TopTab_.id.id;
    private static final int __ID_categoryId = TopTab_.categoryId.id;
    private static final int __ID_tabName = TopTab_.tabName.id;
    private static final int __ID_tabType = TopTab_.tabType.id;
    private static final int __ID_introduce = TopTab_.introduce.id;
    private static final int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    private static final int __ID_isSelect = TopTab_.isSelect.id;
    private static final int __ID_selecteIcon = TopTab_.selecteIcon.id;
    private static final int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    private static final int __ID_afterFontColor = TopTab_.afterFontColor.id;
    private static final int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    private static final int __ID_classify = TopTab_.classify.id;

    /**
     * TopTab_.__INSTANCE tells the base class the entity layout; tx and the native cursor handle
     * come from whoever calls the factory.
     */
    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TopTab entity) {
        long id = ID_GETTER.getId(entity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    /**
     * Puts the given TopTab in the database.
     *
     * @return The ID of the entity (newly assigned it if it did not have an ID before).
     */
    @Override
    public long put(TopTab entity) {
        // A null string gets slot id 0 instead of its property id, so the collect call skips that
        // slot and the property is not written.
        String categoryId = entity.getCategoryId();
        int __id2 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id3 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id4 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        // Flag 1 opens a put that spans several calls; the key argument stays 0 until the final
        // call.
        collect400000(cursor, 0, 1,
                __id2, categoryId, __id3, tabName, __id4, introduce, backgroundUrl != null ? __ID_backgroundUrl : 0, backgroundUrl);
        String selecteIcon = entity.getSelecteIcon();
        int __id5 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id6 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id7 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        // Flag 0 marks a continuing call. beforeFontColor is checked for null inline, by the same
        // rule as the other strings.
        collect400000(cursor, 0, 0, __id5, selecteIcon, __id6, unselecteIcon, __id7, afterFontColor, beforeFontColor != null ? __ID_beforeFontColor : 0, beforeFontColor);
        String classify = entity.getClassify();
        int __id8 = classify != null ? __ID_classify : 0;

        // Flag 2 completes the put and passes the entity's real id as the key. The three long
        // slots carry id, tabType and isSelect, with isSelect stored as 1 or 0. Every int, float
        // and double slot gets id 0, so all of them are ignored.
        long __assignedId = collect313311(cursor, entity.getEntityId(), 2,
                __id8, classify, 0, null, 0, null, 0, null,
                __ID_id, entity.getId(),
                __ID_tabType, entity.getTabType(),
                __ID_isSelect, entity.isSelect() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The returned id is written back so that a later put of the same object targets that row.
        entity.setEntityId(__assignedId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<TopTab> {
        /**
         * This builds a new TopTabCursor on each call and holds no state of its own between calls.
         */
        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            TopTabCursor topTabCursor = new TopTabCursor(tx, cursor, boxStore);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return topTabCursor;
        }
    }
}
