/*
 * Describes the TopTab entity to ObjectBox: its name, class, cursor factory, id getter and one
 * Property per stored field, which the box and queries use to read and write TopTab objects. Every
 * member is a static final set once at class load, in declaration order. The key the store uses is
 * entityId, read through TopTabIdGetter, not the int field id. All name strings come from
 * StringDecoder.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity TopTab, in the form of the other generated {@code _} classes.
 */
public final class TopTab_ implements EntityInfo<TopTab> {

    /**
     * Decoded once at class load; getEntityName and getDbName both return this same string.
     */
    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final Class<TopTab> __ENTITY_CLASS = TopTab.class;
    /**
     * Builds the TopTabCursor the box uses to put and read TopTab objects.
     */
    public static final CursorFactory<TopTab> __CURSOR_FACTORY = new TopTabCursor.Factory();
    @Internal
    static final TopTabIdGetter __ID_GETTER = new TopTabIdGetter();
    /**
     * Must stay declared before the Property fields below, which pass it to their constructors; if
     * it were moved after them, they would receive null.
     */
    public static final TopTab_ __INSTANCE = new TopTab_();
    /**
     * Arguments are the owning entity info, the ordinal (its index in __ALL_PROPERTIES), the
     * property id in the model, the Java type and the name.
     */
    public static final Property<TopTab> id = new Property<>(__INSTANCE, 0, 1, int.class, StringDecoder.decode(""));
    public static final Property<TopTab> categoryId = new Property<>(__INSTANCE, 1, 2, String.class, StringDecoder.decode(""));
    /**
     * The longer constructor marks this property as the id (true) and gives it its own database
     * name, so entityId, not id, is the key.
     */
    public static final Property<TopTab> entityId = new Property<>(__INSTANCE, 2, 3, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    public static final Property<TopTab> tabName = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> tabType = new Property<>(__INSTANCE, 4, 5, int.class, StringDecoder.decode(""));
    public static final Property<TopTab> introduce = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> backgroundUrl = new Property<>(__INSTANCE, 6, 7, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> isSelect = new Property<>(__INSTANCE, 7, 8, boolean.class, StringDecoder.decode(""));
    public static final Property<TopTab> selecteIcon = new Property<>(__INSTANCE, 8, 9, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> unselecteIcon = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> afterFontColor = new Property<>(__INSTANCE, 10, 11, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> beforeFontColor = new Property<>(__INSTANCE, 11, 12, String.class, StringDecoder.decode(""));
    public static final Property<TopTab> classify = new Property<>(__INSTANCE, 12, 13, String.class, StringDecoder.decode(""));

    @SuppressWarnings("unchecked")
    public static final Property<TopTab>[] __ALL_PROPERTIES = new Property[]{id, categoryId, entityId, tabName, tabType,
            introduce, backgroundUrl, isSelect, selecteIcon, unselecteIcon, afterFontColor, beforeFontColor, classify};
    public static final Property<TopTab> __ID_PROPERTY = entityId;

    @Override
    public Property<TopTab>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TopTab> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<TopTab> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<TopTab> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Fixed id of this entity in the ObjectBox model, returned unchanged on every call.
        return 4;
    }

    @Override
    public Class<TopTab> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    static final class TopTabIdGetter implements IdGetter<TopTab> {
        @Override
        public long getId(TopTab object) {
            // Hands the store the long key from getEntityId, the same field that __ID_PROPERTY
            // names.
            return object.getEntityId();
        }
    }
}
