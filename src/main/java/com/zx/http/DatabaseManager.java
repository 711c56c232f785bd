package com.zx.http;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** One SQLite database and the tables ({@link DatabaseHelperBase}) registered on it by {@link ModuleManager}. */
public abstract class DatabaseManager {
    public final Map<Class<? extends DatabaseHelperBase>, DatabaseHelperBase> instances = new HashMap<>();
    public final AtomicBoolean opened = new AtomicBoolean(false);
    public ModuleInitializer helper;

    public abstract String getDbName();

    public abstract int getVersion();

    public SQLiteOpenHelper getHelper() {
        return helper;
    }
}
