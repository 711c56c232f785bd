/*
 * ObjectBox cursor that writes CustomCallEntity objects into the store and reads back their ids.
 * The property ids are read once from the CustomCallEntity_ metadata. put sends them with the
 * entity's values to the native cursor in two collect calls: the first opens the record with the
 * three path strings and six int fields, and the second closes it with type and the entity's
 * current id. The id that the store returns is then written back into the entity. The nested
 * Factory is what CustomCallEntity_ hands to ObjectBox, so every cursor for this entity is built
 * through it.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for CustomCallEntity for by-id get/put operations.
 *
 * @see CustomCallEntity_
 */
public final class CustomCallEntityCursor extends Cursor<CustomCallEntity> {
    /**
     * Shared with the metadata class, so getId and the store read ids the same way.
     */
    private static final CustomCallEntity_.CustomCallEntityIdGetter ID_GETTER = CustomCallEntity_.__ID_GETTER;


    /**
     * Each constant is the Property's id, not its ordinal. For example, acceptWay resolves to 2
     * and type resolves to 11.
     */
    private final static int __ID_acceptWay = CustomCallEntity_.acceptWay.id;
    private final static int __ID_acceptRes = CustomCallEntity_.acceptRes.id;
    private final static int __ID_rejectRes = CustomCallEntity_.rejectRes.id;
    private final static int __ID_acceptPath = CustomCallEntity_.acceptPath.id;
    private final static int __ID_rejectPath = CustomCallEntity_.rejectPath.id;
    private final static int __ID_wayId = CustomCallEntity_.wayId.id;
    private final static int __ID_btnId = CustomCallEntity_.btnId.id;
    private final static int __ID_centerRes = CustomCallEntity_.centerRes.id;
    private final static int __ID_centerPath = CustomCallEntity_.centerPath.id;
    private final static int __ID_type = CustomCallEntity_.type.id;

    /**
     * Binds the cursor to its transaction and native handle, with CustomCallEntity_.__INSTANCE as
     * the entity's metadata.
     */
    public CustomCallEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomCallEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomCallEntity entity) {
        long id = ID_GETTER.getId(entity);
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    /**
     * Puts the given CustomCallEntity in the database.
     * If the object has a not-null ID property and an entity with that ID already exists,
     * this method will overwrite that entity (update it)
     * using the content of the given object.
     *
     * @param entity The object to put.
     * @return        The ID (primary key) used for this object in the database.
     */
    @Override
    public final long put(CustomCallEntity entity) {
        String acceptPath = entity.getAcceptPath();
        // A null path is sent with property id 0 instead of its real id, so that slot carries no
        // value and the string is not written.
        int __id5 = acceptPath != null ? __ID_acceptPath : 0;
        String rejectPath = entity.getRejectPath();
        int __id6 = rejectPath != null ? __ID_rejectPath : 0;
        String centerPath = entity.getCenterPath();
        int __id10 = centerPath != null ? __ID_centerPath : 0;

        // The (0, null) pair fills the byte-array slot, which this entity does not use. The
        // trailing zero pairs fill slots that have no property.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id5, acceptPath, __id6, rejectPath, __id10, centerPath,
                0, null, __ID_acceptWay, entity.getAcceptWay(), __ID_acceptRes, entity.getAcceptRes(), __ID_rejectRes, entity.getRejectRes(),
                __ID_wayId, entity.getWayId(), __ID_btnId, entity.getBtnId(), __ID_centerRes, entity.getCenterRes(), 0, 0, 0, 0);
        // In ObjectBox, an id of 0 makes the store assign a new one, and a non-zero id overwrites
        // that record.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back means a later put of the same object updates the record
        // instead of inserting a second one.
        entity.setId(__assignedId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return __assignedId;
    }


    /**
     * Reached through CustomCallEntity_.__CURSOR_FACTORY. Each call returns a new cursor for the
     * given transaction and native handle.
     */
    @Internal
    static final class Factory implements CursorFactory<CustomCallEntity> {
        @Override
        public Cursor<CustomCallEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            CustomCallEntityCursor entityCursor = new CustomCallEntityCursor(tx, cursor, boxStoreForEntities);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return entityCursor;
        }
    }
}
