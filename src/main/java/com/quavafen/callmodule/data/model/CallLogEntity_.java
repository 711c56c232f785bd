/*
 * Describes CallLogEntity to ObjectBox. It lists seven properties, each with its position,
 * property id, type and name, and marks which one is the id. It also gives the entity id and the
 * cursor factory and id getter that CallLogEntityCursor uses. The entity name and the database
 * name are the same decoded string.
 */
package com.quavafen.callmodule.data.model;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity CallLogEntity, in the form of the other generated {@code _} classes.
 */
public final class CallLogEntity_ implements EntityInfo<CallLogEntity> {

    public static final String __ENTITY_NAME = StringDecoder.decode("");
    public static final Class<CallLogEntity> __ENTITY_CLASS = CallLogEntity.class;
    /**
     * CallLogEntityCursor reads its id getter and property ids from the fields of this class.
     */
    public static final CursorFactory<CallLogEntity> __CURSOR_FACTORY = new CallLogEntityCursor.Factory();
    @Internal
    static final CallLogEntityIdGetter __ID_GETTER = new CallLogEntityIdGetter();
    /**
     * Must be created before the properties below, because each property is built with this
     * instance.
     */
    public static final CallLogEntity_ __INSTANCE = new CallLogEntity_();
    /**
     * The id property: position 0, property id 1, and true marks it as the id.
     */
    public static final Property<CallLogEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    /**
     * Positions 0 to 6 follow the field order; property ids 1 to 7 are the tags the cursor puts on
     * values.
     */
    public static final Property<CallLogEntity> callId = new Property<>(__INSTANCE, 1, 2, long.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> name = new Property<>(__INSTANCE, 2, 3, String.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> number = new Property<>(__INSTANCE, 3, 4, String.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> date = new Property<>(__INSTANCE, 4, 5, long.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> time = new Property<>(__INSTANCE, 5, 6, long.class, StringDecoder.decode(""));
    public static final Property<CallLogEntity> type = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode(""));

    @SuppressWarnings("unchecked")
    public static final Property<CallLogEntity>[] __ALL_PROPERTIES = new Property[]{id, callId, name, number, date, time, type};
    public static final Property<CallLogEntity> __ID_PROPERTY = id;

    @Override
    public Property<CallLogEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CallLogEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<CallLogEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<CallLogEntity> getIdGetter() {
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
        // This entity is number 1 in the store's model.
        return 1;
    }

    @Override
    public Class<CallLogEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    static final class CallLogEntityIdGetter implements IdGetter<CallLogEntity> {
        @Override
        public long getId(CallLogEntity object) {
            // Returns the entity's own id, which is 0 until its first put.
            return object.getId();
        }
    }
}
