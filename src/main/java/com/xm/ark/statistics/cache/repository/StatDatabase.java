/*
 * Room database whose only entity is Stat, at schema version 1 with schema export off.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * 埋点数据缓存
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatDao getStatEventDao();
}
