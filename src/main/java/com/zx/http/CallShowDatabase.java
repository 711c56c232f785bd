/*
 * A key–value table over DatabaseHelperBase. Records are written through putRecord, optionally
 * encrypted and Base64-encoded, and read back as stored by getRecord. The AES key is kept as type
 * 9 and the IV as type 10, and saveData and loadSecretKey convert the key to and from Base64.
 */
package com.zx.http;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's record table: one value per record type (the types that {@link SdkConfig2#loadFromDatabase} reads).
 * Its database, table and column names are hidden strings.
 */
public class CallShowDatabase extends DatabaseHelperBase {
    public SQLiteDatabase database;

    @Override
    public String databaseName() {
        return StringDecoder.decode("");
    }

    @Override
    public String tableName() {
        return StringDecoder.decode("");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        // The same statement runs for every version pair. oldV and newV are ignored.
        db.execSQL(StringDecoder.decode(""));
    }

    public SQLiteDatabase openWritableDatabase() {
        return writableDatabase();
    }

    public SQLiteDatabase openReadableDatabase() {
        return readableDatabase();
    }

    /** Stores a record, AES-encrypted with the SDK's key when {@code encrypted}; a failure is logged. */
    public void putRecord(int type, String value, boolean encrypted) {
        try {
            String stored = value;
            if (encrypted) {
                // Encryption uses SdkConfig2.secretKey and ivSpec. The resulting bytes are stored
                // as Base64 text.
                byte[] data = CryptoUtils.encrypt(StringDecoder.decode(""), SdkConfig2.secretKey, SdkConfig2.ivSpec,
                        value.getBytes(StandardCharsets.UTF_8));
                stored = new String(Base64.encode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
            }
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), type);
            values.put(StringDecoder.decode(""), stored);
            // replace inserts a row, or replaces one that conflicts on a unique column.
            openWritableDatabase().replace(tableName(), null, values);
        } catch (Throwable e) {
            Logger3.logError(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(type)
                    .append(StringDecoder.decode("")).append(e).toString());
        }
    }

    /** The stored value of a record type as written, or null. */
    public String getRecord(int type) {
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase().query(tableName(), new String[]{StringDecoder.decode("")},
                    StringDecoder.decode(""), new String[]{String.valueOf(type)}, null, null, null);
            // Only the first matching row is read. Encrypted records come back still encrypted and
            // in Base64.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Throwable e) {
            // A failure also returns null, so callers cannot tell a failed read from a missing
            // record.
            Logger3.logThrowable(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public IvParameterSpec loadIvParameterSpec() {
        String iv = getRecord(10);
        // A null or empty type 10 record gives null. Otherwise the stored Base64 is decoded into
        // the IV bytes.
        return TextUtils.isEmpty(iv) ? null : new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT));
    }

    public SecretKey loadSecretKey() {
        String key = getRecord(9);
        try {
            // Bad Base64, or an empty key for SecretKeySpec, throws IllegalArgumentException,
            // which the catch below turns into null.
            return TextUtils.isEmpty(key) ? null
                    : new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), StringDecoder.decode(""));
        } catch (IllegalArgumentException e) {
            Logger3.logThrowable(e);
            return null;
        }
    }

    public void saveData(byte[] key) {
        // The key is stored unencrypted as Base64 under type 9. A later loadSecretKey decodes the
        // same bytes back into a key.
        putRecord(9, new String(Base64.encode(key, Base64.DEFAULT), StandardCharsets.UTF_8), false);
    }

    public String getUsEntry() {
        return SdkConfig2.userId;
    }

    public String getSdkVersion() {
        return SdkConfig2.sdkVersion;
    }

    public int getSdkVersionCode() {
        return SdkConfig2.sdkVersionCode;
    }
}
