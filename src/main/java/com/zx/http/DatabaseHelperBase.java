/*
 * Base for table helpers that share one database manager. Subclasses name the database and the
 * table, may override the empty upgrade hook, and get database handles through the two final
 * accessors.
 */
package com.zx.http;

import android.database.sqlite.SQLiteDatabase;

import com.quavafen.callshow.StringDecoder;

public abstract class DatabaseHelperBase {

    public DatabaseManager helper;


    public abstract String databaseName();

    public abstract String tableName();

    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {

    }

    public final SQLiteDatabase readableDatabase() {
        // Both accessors need helper to be set first; while it is null they throw a
        // RuntimeException instead of returning a database.
        if (helper == null)
            throw new RuntimeException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(tableName()).append(StringDecoder.decode("")).toString());
        return helper.getHelper().getReadableDatabase();
    }

    public final SQLiteDatabase writableDatabase() {
        if (helper == null)
            throw new RuntimeException(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
        return helper.getHelper().getWritableDatabase();
    }
}
