/*
 * Room entity for one cached tracking event, kept in table_stat_event, where a unique index on
 * session_id keeps any two rows from sharing a session id. Each field maps to the column named in
 * its @ColumnInfo, and SQLite fills id on insert.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import unnamed.ErrorMessageBuilder;

/**
 * 缓存埋点的实体类
 */
@Entity(indices = {@Index(value = {"session_id"}, unique = true)}, tableName = "table_stat_event")
public class Stat {

    // Appends eventName and '(' to a builder, then passes sessionId and ')' to
    // ErrorMessageBuilder.appendAndBuild to finish the text.
    @Override
    public String toString() {
        return ErrorMessageBuilder.appendAndBuild(new StringBuilder().append(eventName).append('('), sessionId, ')');
    }

    /**
     * 序号
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    // Unique index column: a second row with the same value breaks the constraint, and the outcome
    // depends on the conflict strategy of the DAO that inserts it.
    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "stat_event_name")
    public String eventName;

    @ColumnInfo(name = "stat_content")
    public String content;

    @ColumnInfo(name = "stat_time")
    public long statCacheTime;

    /**
     * 是否可以上传
     */
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    /**
     * 是否已经上传成功
     */
    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

}
