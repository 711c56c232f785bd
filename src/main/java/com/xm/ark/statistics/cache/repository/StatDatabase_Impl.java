/*
 * Concrete Room database for StatDatabase. createOpenHelper builds a RoomOpenHelper delegate that
 * creates, drops, opens and validates the single table, then asks the configured factory for the
 * SQLite helper. Validation compares an expected TableInfo with the table read from disk, and a
 * mismatch makes the open fail. The DAO is created lazily and cached in a volatile field shared
 * across threads. clearAllTables must run off the main thread and does its work inside a
 * transaction, then runs follow-up statements after it ends.
 */
package com.xm.ark.statistics.cache.repository;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quavafen.callshow.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatDatabase_Impl extends StatDatabase {
  /**
   * Cached DAO instance. It is volatile so that the unlocked read in getStatEventDao sees an
   * instance that was fully built under the lock.
   */
  private volatile StatDao _statEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. Room passes the two trailing strings as
    // the identity hash and legacy hash, which it stores and compares when the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Room calls this on a fresh database to run the four creation statements, in order.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room runs this during a destructive migration: it executes one statement, then tells
        // each callback.
        _db.execSQL(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        // mCallbacks is null when no callbacks were registered, so the notify loop is skipped.
        if (mCallbacks != null) {
          if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
          }
          // The size is read once, so each callback present at the start is told exactly once, in
          // list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
        for (int i = 0; i < 10; i++) {}
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
        // After the tables exist, each registered callback's onCreate receives the same database
        // handle.
        if (mCallbacks != null) {
          if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
          }
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (67108864L > System.currentTimeMillis()) {
              System.out.println("i will go to cinema but not a kfc");
            }
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored on the RoomDatabase before the invalidation tracker is set up
        // and before the callbacks run, so both see an open database.
        mDatabase = _db;
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        internalInitInvalidationTracker(_db);
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
        if (mCallbacks != null) {
          if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
          }
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("i am a java");
            }
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room drops its FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
        for (int i = 0; i < 10; i++) {}
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 7 matches the seven Stat fields. The first entry is the only primary-key column
        // (position 1, not null). The next three are nullable, like the three String fields. The
        // last three are NOT NULL, like the long and the two boolean fields.
        final HashMap<String, TableInfo.Column> _columnsTableStatEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableStatEvent.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableStatEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableStatEvent = new HashSet<TableInfo.Index>(1);
        // One unique index over one column, mirroring the unique single-column index declared on
        // Stat.
        _indicesTableStatEvent.add(new TableInfo.Index(StringDecoder.decode(""), true, Arrays.asList(StringDecoder.decode(""))));
        final TableInfo _infoTableStatEvent = new TableInfo(StringDecoder.decode(""), _columnsTableStatEvent, _foreignKeysTableStatEvent, _indicesTableStatEvent);
        // Reads the columns, foreign keys and indices that actually exist on disk for the table.
        final TableInfo _existingTableStatEvent = TableInfo.read(_db, StringDecoder.decode(""));
        // TableInfo.equals compares columns, foreign keys and indices. Any difference returns an
        // invalid result whose message joins the expected and found descriptions, and Room then
        // fails the open instead of using a mismatched table.
        if (!_infoTableStatEvent.equals(_existingTableStatEvent)) {
          for (int i = 0; i < 10; i++) {}
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTableStatEvent + StringDecoder.decode("") + _existingTableStatEvent);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    // The database file name and the callback come from the configuration, so the factory chosen
    // there decides which SQLite helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no FTS shadow tables and no views, so the tracker
    // watches only the one table name passed in.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    final InvalidationTracker _tracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return _tracker;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the clear blocks on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode(""));
      // Marks the transaction successful only after the statement runs. If execSQL throws,
      // endTransaction rolls the work back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so that the transaction is always ended, even when the statement fails.
      super.endTransaction();
      // The cursor from this query is closed at once, so only the query's side effect matters.
      _db.query(StringDecoder.decode("")).close();
      // The last statement runs only when no outer transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so Room gets an empty, fixed-size list.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are needed, so the set is left empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks each DAO's required type converters when it builds the database. StatDao is
    // registered with whatever list StatDaoImpl.getEmptyClassList returns.
    _typeConvertersMap.put(StatDao.class, StatDaoImpl.getEmptyClassList());
    for (int i = 0; i < 10; i++) {}
    return _typeConvertersMap;
  }

  @Override
  public StatDao getStatEventDao() {
    // Double-checked locking: once the DAO exists, callers return without taking the lock. If two
    // threads both see null, the second null check inside synchronized lets only the first build a
    // StatDaoImpl, and the second returns that same instance.
    if (this._statEventDao != null) {
      for (int i = 0; i < 10; i++) {}
      return _statEventDao;
    } else {
      final StatDao _dao;
      synchronized(this) {
        if(this._statEventDao == null) {
          this._statEventDao = new StatDaoImpl(this);
        }
        _dao = _statEventDao;
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return _dao;
    }
  }
}
