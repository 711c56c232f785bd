/*
 * ObjectBox metadata for CustomCallEntity. It sets entity id 2 and declares eleven properties,
 * whose ordinals run 0–10 and whose ids run 1–11, with id as the primary key. The cursor factory,
 * the id getter and the property table defined here are what the store and CustomCallEntityCursor
 * use to map the entity's fields. Static fields initialize in the order they are written.
 * __INSTANCE therefore has to stay above the Property fields that take it, because if it moved
 * below them they would receive null. The getters return these static fields, so all callers share
 * the same objects.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity CustomCallEntity. Can be used for QueryBuilder and for referencing DB names.
 */
public final class CustomCallEntity_ implements EntityInfo<CustomCallEntity> {

    /**
     * Kept equal to the literal that getEntityId returns.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = StringDecoder.decode("");

    public static final String __DB_NAME = StringDecoder.decode("");
    public static final Class<CustomCallEntity> __ENTITY_CLASS = CustomCallEntity.class;
    /**
     * The factory's class is nested, so creating it here does not by itself load
     * CustomCallEntityCursor or its static property-id table.
     */
    public static final CursorFactory<CustomCallEntity> __CURSOR_FACTORY = new CustomCallEntityCursor.Factory();
    /**
     * Used directly by CustomCallEntityCursor as its ID_GETTER and returned to ObjectBox from
     * getIdGetter.
     */
    @Internal
    static final CustomCallEntityIdGetter __ID_GETTER = new CustomCallEntityIdGetter();
    public static final CustomCallEntity_ __INSTANCE = new CustomCallEntity_();
    /**
     * Ordinal 0, property id 1, type long. The true argument marks it as the id property, matching
     * __ID_PROPERTY.
     */
    public static final Property<CustomCallEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, StringDecoder.decode(""), true, StringDecoder.decode(""));
    /**
     * Each following property has an id one higher than its ordinal. CustomCallEntityCursor copies
     * these ids into its __ID_ constants, so changing one here changes which slot put writes.
     */
    public static final Property<CustomCallEntity> acceptWay = new Property<>(__INSTANCE, 1, 2, int.class, StringDecoder.decode(""));//接通方式
    public static final Property<CustomCallEntity> acceptRes = new Property<>(__INSTANCE, 2, 3, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> rejectRes = new Property<>(__INSTANCE, 3, 4, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> acceptPath = new Property<>(__INSTANCE, 4, 5, String.class, StringDecoder.decode(""));//接通路径
    public static final Property<CustomCallEntity> rejectPath = new Property<>(__INSTANCE, 5, 6, String.class, StringDecoder.decode(""));//挂断路径
    public static final Property<CustomCallEntity> wayId = new Property<>(__INSTANCE, 6, 7, int.class, StringDecoder.decode(""));
    public static final Property<CustomCallEntity> btnId = new Property<>(__INSTANCE, 7, 8, int.class, StringDecoder.decode(""));//按钮id
    public static final Property<CustomCallEntity> centerRes = new Property<>(__INSTANCE, 8, 9, int.class, StringDecoder.decode("")); //中间资源
    public static final Property<CustomCallEntity> centerPath = new Property<>(__INSTANCE, 9, 10, String.class, StringDecoder.decode(""));//中间路径
    public static final Property<CustomCallEntity> type = new Property<>(__INSTANCE, 10, 11, int.class, StringDecoder.decode(""));//类型

    /**
     * Listed in ordinal order, so each property's index in the array equals its ordinal. For
     * example, type sits at index 10.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CustomCallEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        acceptWay,
        acceptRes,
        rejectRes,
        acceptPath,
        rejectPath,
        wayId,
        btnId,
        centerRes,
        centerPath,
        type
    };
    /**
     * The same Property object as id, not a copy.
     */
    public static final Property<CustomCallEntity> __ID_PROPERTY = id;

    @Override
    public Property<CustomCallEntity>[] getAllProperties() {
        Property<CustomCallEntity>[] properties = __ALL_PROPERTIES;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return properties;
    }

    @Override
    public Property<CustomCallEntity> getIdProperty() {
        Property<CustomCallEntity> property = __ID_PROPERTY;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return property;
    }

    @Override
    public CursorFactory<CustomCallEntity> getCursorFactory() {
        CursorFactory<CustomCallEntity> factory = __CURSOR_FACTORY;
        for (int i = 0; i < 10; i++) {}
        return factory;
    }

    @Override
    public IdGetter<CustomCallEntity> getIdGetter() {
        CustomCallEntityIdGetter getter = __ID_GETTER;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return getter;
    }

    @Override
    public String getEntityName() {
        String name = __ENTITY_NAME;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    @Override
    public String getDbName() {
        String name = __ENTITY_NAME;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    @Override
    public int getEntityId() {
        for (int i = 0; i < 10; i++) {}
        return 2;
    }

    @Override
    public Class<CustomCallEntity> getEntityClass() {
        Class<CustomCallEntity> entityClass = __ENTITY_CLASS;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return entityClass;
    }

    /**
     * Reads the id straight from the entity. An object that has not been put yet keeps whatever id
     * it was built with, and ObjectBox treats 0 as new.
     */
    @Internal
    static final class CustomCallEntityIdGetter implements IdGetter<CustomCallEntity> {
        @Override
        public long getId(CustomCallEntity object) {
            long id = object.getId();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return id;
        }
    }


}
