/*
 * A SQLiteOpenHelper that hands schema work to every table registered in the DatabaseManager. Both
 * creation and upgrade run each table's onUpgrade over the same version range.
 */
package com.zx.http;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens a {@link DatabaseManager}'s database; creating it is upgrading each table from version 0. */
public class ModuleInitializer extends SQLiteOpenHelper {
    public final DatabaseManager manager;

    public ModuleInitializer(DatabaseManager manager, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creation counts as an upgrade from 0, so one migration path per table builds both new
        // and existing databases.
        onUpgrade(db, 0, manager.getVersion());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DatabaseHelperBase table : manager.instances.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
