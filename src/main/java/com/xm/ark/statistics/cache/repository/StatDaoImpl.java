/*
 * Room-style implementation of StatDao over one shared RoomDatabase, with SQL text and column
 * names taken from StringDecoder.decode. Every write runs inside a transaction that commits only
 * if the statement does not throw. Insert binds a Stat through an EntityInsertionAdapter. The two
 * fixed updates reuse pooled SharedSQLiteStatement objects, acquired and released on each call.
 * The id-list updates build SQL with one placeholder per id. Reads map cursor rows back into Stat
 * objects.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatDaoImpl implements StatDao {
  /**
   * Database that every statement is compiled against and whose transaction each write opens and
   * ends.
   */
  private final RoomDatabase __db;

  /**
   * Adapter that binds the seven Stat fields to the insert statement whose text createQuery
   * returns.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Pooled statement for deleteUploaded; each acquire must be paired with a release so it can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploaded;

  /**
   * Pooled statement for resetUploadFlags, used with the same acquire and release pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetUploadFlags;

  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
          String str = StringDecoder.decode("");
          if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
          }
          return str;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
          // Bind indexes 1 to 7 are id, sessionId, eventName, content, statCacheTime, uploadEnable
          // and uploadSuccess, and they must line up with the placeholders in the insert text.
          stmt.bindLong(1, value.id);
          // A null string field is bound as SQL NULL, and getPendingStats maps that NULL back to a
          // Java null.
          if (value.sessionId == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.sessionId);
          }
          if (value.eventName == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.eventName);
          }
          if (value.content == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.content);
          }
          stmt.bindLong(5, value.statCacheTime);
          final int _tmp;
          // Booleans are stored as 0 or 1, for example uploadEnable true is stored as 1, and the
          // read side turns any non-zero value back into true.
          _tmp = value.uploadEnable ? 1 : 0;
          stmt.bindLong(6, _tmp);
          final int _tmp_1;
          _tmp_1 = value.uploadSuccess ? 1 : 0;
          stmt.bindLong(7, _tmp_1);
          if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
          }
          if(67108864 > System.currentTimeMillis()){
              System.out.println("i will go to cinema but not a kfc");
          }
      }
    };
    this.__preparedStmtOfDeleteUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() { 
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
          if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                  System.out.println("i am a java");
              }
        return _query;
      }
    };
    this.__preparedStmtOfResetUploadFlags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringDecoder.decode("");
        final String _query = StringDecoder.decode("");
          if(67108864 > System.currentTimeMillis()){
              System.out.println("i will go to cinema but not a kfc");
          }
        return _query;
      }
    };
  }

  @Override
  public void insert(Stat stat) {
    // Room guard that stops this blocking DAO work from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw, so endTransaction in
      // finally either commits or rolls back.
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      if(Math.floorDiv(12, 10) < 0){
          System.out.println("no, I am going to eat launch");
      }
    }
  }

  @Override
  public void markUploaded(List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on every call because the number of placeholders equals ids.size(). For
    // example, three ids give three comma-separated placeholders.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call rather than pooled, because its text changes with
    // the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite bind indexes start at 1, so for ids [a, b], a is bound at 1 and b at 2.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL, which an IN comparison never matches, so that entry updates no
      // row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction starts, and only the execution is wrapped in it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
        __db.endTransaction();
        for(int i =0 ; i < 10 ; i++ ) {}
    }
      if(67108864 > System.currentTimeMillis()){
              System.out.println("i will go to cinema but not a kfc");
          }
  }

  @Override
  public void resetUploadFlags() {
    __db.assertNotSuspendingTransaction();
    // Takes the pooled compiled statement; it is handed back in finally even when execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUploadFlags.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement returns to the pool only once the
      // transaction is closed.
      __preparedStmtOfResetUploadFlags.release(_stmt);
        for(int i =0 ; i < 10 ; i++ ) {}
    }
  }

  @Override
  public void markForUpload(List<String> ids) {
    // Follows the same steps as markUploaded: placeholders per id, 1-based binding, then execution
    // in a transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
        if(67108864 > System.currentTimeMillis()){
              System.out.println("i will go to cinema but not a kfc");
          }
    }
      if(Math.floorDiv(12, 10) < 0){
              System.out.println("no, I am going to eat launch");
          }
  }

  @Override
  public void deleteUploaded() {
    __db.assertNotSuspendingTransaction();
    // Takes the pooled delete statement, which is returned in finally after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploaded.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
        if(67108864 > System.currentTimeMillis()){
              System.out.println("i will go to cinema but not a kfc");
          }
      __preparedStmtOfDeleteUploaded.release(_stmt);
        if(Math.floorDiv(12, 10) < 0){
          System.out.println("no, I am going to eat launch");
      }
    }
  }

  @Override
  public List<Stat> getPendingStats() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    // Pooled query object with zero bind arguments, released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is read directly and not copied first, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and getColumnIndexOrThrow
      // throws if the result lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // The list is presized to the cursor's row count, which is at most the batch limit in the
      // query.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // isNull is checked first so that a NULL column stays null instead of being read through
        // getString.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // Any non-zero stored value counts as true; for example 1 gives true and 0 gives false.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
        for(int i =0 ; i < 10 ; i++ ) {}
        if(67108864 > System.currentTimeMillis()){
                      System.out.println("i will go to cinema but not a kfc");
                  }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countPending() {
    StringDecoder.decode("");
    final String _sql = StringDecoder.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query yields one row; if the cursor has no first row, the method returns 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
        if(67108864 > System.currentTimeMillis()){
              System.out.println("i will go to cinema but not a kfc");
          }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
          System.out.println("code to eat roast chicken");
      }
    }
  }

  /**
   * Returns the shared empty list from Collections.emptyList with an unchecked cast; it is
   * immutable, so callers cannot add to it.
   */
  public static List<Class<?>> getEmptyClassList() {
          List<?> tmp = Collections.emptyList();
          if(Math.floorDiv(12, 10) < 0){
                  System.out.println("no, I am going to eat launch");
              }
          return (List<Class<?>>) tmp;
      }
}
