/*
 * Writes CallLogEntity rows for ObjectBox. put tags each of the entity's values with its property
 * id, sends them all in one collect call, and copies the id it returns back onto the entity. The
 * Factory lets the store create this cursor for each transaction.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for CallLogEntity for by-id get/put operations, in the form of the other generated cursors.
 */
public final class CallLogEntityCursor extends Cursor<CallLogEntity> {
    private static final CallLogEntity_.CallLogEntityIdGetter ID_GETTER = CallLogEntity_.__ID_GETTER;
    /**
     * Property ids taken from CallLogEntity_ when the class loads; put tags each value with them.
     */
    private final static int __ID_callId = CallLogEntity_.callId.id;
    private final static int __ID_name = CallLogEntity_.name.id;
    private final static int __ID_number = CallLogEntity_.number.id;
    private final static int __ID_date = CallLogEntity_.date.id;
    private final static int __ID_time = CallLogEntity_.time.id;
    private final static int __ID_type = CallLogEntity_.type.id;

    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallLogEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CallLogEntity entity) {
        String name = entity.getName();
        String number = entity.getNumber();
        // A null string is passed with property id 0, so that slot is skipped. Unused string, long
        // and int slots are filled with 0 and null. An entity id of 0 asks the store for a new id.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                name != null ? __ID_name : 0, name, number != null ? __ID_number : 0, number, 0, null,
                0, null, __ID_callId, entity.getCallId(), __ID_date, entity.getDate(), __ID_time, entity.getTime(),
                __ID_type, entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0);
        // The entity keeps the assigned id, so a later put updates the same row instead of adding
        // another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<CallLogEntity> {
        @Override
        public Cursor<CallLogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CallLogEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
