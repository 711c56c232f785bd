/*
 * Holds the SDK's process-wide state in static fields filled from a local CallShowDatabase. init
 * stores the application context and calls loadFromDatabase. That method first runs ensureKeys so
 * the IV and secret key exist before any stored value is decrypted, then maps each stored record
 * onto a field by its integer type. After loading, init checks that the stored device token's
 * second part still equals a hash of this device's brand and model; when it does not, init clears
 * stored state and issues a new token. parseConfigLists rebuilds whitelist and blacklist from
 * configJson whenever that record is loaded.
 */
package com.zx.http;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig2 {
    public static String accountName;
    public static String apiUrl;
    public static String avatarUrl;
    public static Context appContext;
    public static String callShowTheme;
    public static String channel;
    public static String clientId;
    public static String configJson;
    public static String deviceToken;
    public static String displayName;
    public static boolean enabled;
    public static String errorCode;
    public static String fallbackUrl;
    public static HashMap<String, String> attributes = new HashMap<>();
    public static IvParameterSpec ivSpec;
    /**
     * Set by a type-8 record and used as a millisecond timestamp: ThrottleCheck subtracts it from
     * System.currentTimeMillis().
     */
    public static long lastShowTime;
    /**
     * Starts at -1 and is replaced only by a type-7 record, so -1 means no status was loaded.
     */
    public static int lastStatus = -1;
    /**
     * Defaults to 1 and is replaced by a type-20 record.
     */
    public static int maxRetries = 1;
    public static String nonce;
    public static String packageName;
    /**
     * Defaults to 1, is set by a type-14 record, and is set back to 1 when init clears state for a
     * changed device.
     */
    public static int pollInterval = 1;
    public static String profileId;
    public static SecretKey secretKey;
    public static String region;
    public static Bundle initArgs;
    public static int retryCount;
    public static String sdkVersion;
    public static String sessionId;
    public static String syncCursor;
    public static String userId;
    public static String processName;
    public static String keyId;
    public static int statusCode;
    public static String mode;
    public static String encryptionMode;
    public static int sdkVersionCode;
    public static JSONObject extraConfig = new JSONObject();
    /**
     * Volatile, so a write from one thread is seen by other threads. It is set true at the end of
     * every loadFromDatabase run, including runs where reading records failed.
     */
    public static volatile boolean loaded = false;

    /**
     * Backed by ConcurrentHashMap, so other threads can read while parseConfigLists clears and
     * refills it. A reader may briefly see a partly rebuilt set.
     */
    public static final Set<String> whitelist = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public static final Set<String> blacklist = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static void init(Context context) throws Exception {
        // Stores the application context rather than the passed one, since this static field
        // outlives any single component.
        SdkConfig2.appContext = context.getApplicationContext();
        packageName = SdkConfig2.appContext.getPackageName();
        MetaDataReader.cacheAppId(SdkConfig2.appContext);
        processName = MetaDataReader.getAppKey(SdkConfig2.appContext);
        Logger3.logInfo(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(processName).toString());

        // Must run before the token check, because deviceToken is only filled from the type-0
        // record read here.
        loadFromDatabase(SdkConfig2.appContext);
        // A missing or empty token leads straight to generating a fresh one.
        if (TextUtils.isEmpty(deviceToken)) {
            generateDeviceToken();
        } else {
            String brand = DeviceInfo.getDeviceBrand() + Build.MODEL;
            String deviceHash = CryptoUtils.hashString(brand, StringDecoder.decode(""));
            // The token is split on a decoded separator. When it has at least two parts, split[1]
            // is compared with the hash computed just above.
            String[] split = SdkConfig2.deviceToken.split(StringDecoder.decode(""));
            if (split.length >= 2) {
                // The device part of the stored token no longer matches this device: wipe the stored records
                if (!TextUtils.equals(deviceHash, split[1])) {
                    // Opens a writable database lazily and reuses the one already cached on
                    // callShowDatabase.
                    CallShowDatabase callShowDatabase = ServiceLocator.Holder.instance.callShowDatabase;
                    if (callShowDatabase.database == null) {
                        callShowDatabase.database = callShowDatabase.openWritableDatabase();
                    }

                    try {
                        String selectionPart1 = StringDecoder.decode("");
                        String selectionPart2 = StringDecoder.decode("");
                        String selectionPart3 = StringDecoder.decode("");
                        String selectionPart4 = StringDecoder.decode("");
                        String selectionPart5 = StringDecoder.decode("");
                        String selectionPart6 = StringDecoder.decode("");
                        String selectionPart7 = StringDecoder.decode("");
                        String selectionPart8 = StringDecoder.decode("");
                        String selectionPart9 = StringDecoder.decode("");
                        String selectionPart10 = StringDecoder.decode("");
                        String selectionPart11 = StringDecoder.decode("");
                        String selectionPart12 = StringDecoder.decode("");
                        String selectionPart13 = StringDecoder.decode("");
                        String selectionPart14 = StringDecoder.decode("");
                        String selectionPart15 = StringDecoder.decode("");
                        String selectionPart16 = StringDecoder.decode("");
                        // Deletes rows from a decoded table using a selection assembled from
                        // sixteen decoded parts, with no selection arguments.
                        callShowDatabase.database.delete(StringDecoder.decode(""),
                                new StringBuilder().append(StringDecoder.decode(""))
                                .append("" + selectionPart1 + "" + selectionPart2 + "" + selectionPart3 + ""
                                + selectionPart4 + "" + selectionPart5 + "" + selectionPart6 + "" + selectionPart7
                                + "" + selectionPart8 + "" + selectionPart9 + "" + selectionPart10 + ""
                                + selectionPart11 + "" + selectionPart12 + "" + selectionPart13 + ""
                                + selectionPart14 + "" + selectionPart15 + "" + selectionPart16 + "")
                                .append(StringDecoder.decode("")).toString(),
                                null);
                        // Resets the in-memory copies to empty values and defaults so they agree
                        // with the wiped records. If delete throws, these assignments are skipped
                        // and the old values stay in memory.
                        deviceToken = "";
                        sessionId = "";
                        userId = "";
                        syncCursor = "";
                        retryCount = 0;
                        nonce = StringDecoder.decode("");
                        enabled = false;
                        accountName = "";
                        avatarUrl = "";
                        displayName = "";
                        region = "";
                        pollInterval = 1;
                        callShowTheme = "";
                        Logger3.logInfo(StringDecoder.decode(""));
                    } catch (Exception e) {
                        Logger3.logError(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
                    }

                    // A new token is generated whether or not the wipe succeeded.
                    generateDeviceToken();
                    Logger2.logError(StringDecoder.decode(""));
                } else {
                    Logger2.logError(StringDecoder.decode(""));
                }
            } else {
                // A token with fewer than two parts has the separator and this device's hash
                // appended to deviceToken.
                Logger2.logError(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(deviceToken).toString());
                deviceToken = deviceToken + StringDecoder.decode("") + deviceHash;
                ServiceLocator serviceLocator = ServiceLocator.Holder.instance;
                CallShowDatabase callShowDatabase2 = serviceLocator.callShowDatabase;
                String currentToken = deviceToken;
                callShowDatabase2.getClass();
                if (!TextUtils.equals(currentToken, SdkConfig2.deviceToken)) {
                    deviceToken = currentToken;
                    serviceLocator.callShowDatabase.putRecord(0, currentToken, true);
                }

                Logger2.logError(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(deviceToken).toString());
            }
        }

        // Client setup runs last, after the token and loaded values are settled.
        ClientUtils.initClient();
    }

    public static void loadFromDatabase(Context context) {
        // Stored here too, so this method also works when called without init.
        appContext = context.getApplicationContext();
        CallShowDatabase callShowDatabase = ServiceLocator.Holder.instance.callShowDatabase;
        // Must come before any decryption, because it loads or creates the IV and secret key that
        // CryptoUtils.decrypt uses below.
        ensureKeys(callShowDatabase);
        callShowDatabase.getClass();
        Cursor cursor = null;
        try {
            if (callShowDatabase.database == null) {
                callShowDatabase.database = callShowDatabase.openReadableDatabase();
            }

            // A failed query is logged and leaves cursor null. No records are then read, but
            // loaded is still set.
            try {
                String[] columns = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
                cursor = callShowDatabase.openReadableDatabase().query(StringDecoder.decode(""), columns, null, null, null, null, null);
            } catch (Exception e) {
                Logger3.logError(StringDecoder.decode("") + e.toString());
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row holds an integer type and a string value. The type decides both
                    // whether the value is decrypted and which field receives it.
                    int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                    String value;

                    try {
                        int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
                        value = cursor.getString(columnIndex);
                        // Some record types are stored Base64-encoded and encrypted
                        if (!TextUtils.isEmpty(value) && type == 11 || type == 12 || type == 0 || type == 1 || type == 16 || type == 30 || type == 28 || type == 15 || type == 21 || type == 22 || type == 23 || type == 18 || type == 13 || type == 19) {
                            // The value is Base64-decoded with default flags, decrypted with the
                            // shared key and IV, and read as UTF-8.
                            byte[] decode = Base64.decode(value, 0);
                            byte[] decrypt = CryptoUtils.decrypt(StringDecoder.decode(""), secretKey, ivSpec, decode);
                            value = new String(decrypt, StandardCharsets.UTF_8);
                        }
                    } catch (Throwable e) {
                        // A row whose value cannot be decoded or decrypted is logged and skipped,
                        // and later rows still load.
                        Logger3.logError(StringDecoder.decode("") + type + StringDecoder.decode("") + e.getMessage());
                        continue;
                    }

                    // Types without a case change nothing; this includes 10, the type ensureKeys
                    // uses to store the IV. Numeric and JSON conversions below throw on bad input.
                    // That exception is caught outside the loop, so one malformed value ends
                    // loading of all later rows.
                    switch (type) {
                        case 0:
                            deviceToken = value;
                            Logger3.logInfo(StringDecoder.decode("") + deviceToken);
                            break;
                        case 1:
                            sessionId = value;
                            Logger3.logInfo(StringDecoder.decode("") + sessionId);
                            break;
                        case 2:
                        case 5:
                        case 9:
                        case 10:
                        case 17:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 29:
                        default:
                            break;
                        case 3:
                            // A stored "3" sets retryCount to 3. An empty value or "x" throws
                            // NumberFormatException and stops the loop.
                            retryCount = Integer.parseInt(value);
                            Logger3.logInfo(StringDecoder.decode("") + retryCount);
                            break;
                        case 4:
                            nonce = value;
                            Logger3.logInfo(StringDecoder.decode("") + nonce);
                            break;
                        case 6:
                            enabled = Boolean.parseBoolean(value);
                            Logger3.logInfo(StringDecoder.decode("") + enabled);
                            break;
                        case 7:
                            lastStatus = Integer.parseInt(value);
                            Logger3.logInfo(StringDecoder.decode("") + lastStatus);
                            break;
                        case 8:
                            lastShowTime = Long.parseLong(value);
                            Logger3.logInfo(StringDecoder.decode("") + lastShowTime);
                            break;
                        case 11:
                            accountName = value;
                            Logger3.logInfo(StringDecoder.decode("") + accountName);
                            break;
                        case 12:
                            avatarUrl = value;
                            Logger3.logInfo(StringDecoder.decode("") + avatarUrl);
                            break;
                        case 13:
                            region = value;
                            Logger3.logInfo(StringDecoder.decode("") + region);
                            break;
                        case 14:
                            pollInterval = Integer.parseInt(value);
                            break;
                        case 15:
                            displayName = value;
                            Logger3.logInfo(StringDecoder.decode("") + displayName);
                            break;
                        case 16:
                            userId = value;
                            break;
                        case 18:
                            // Replaces the whole extraConfig object. Invalid JSON throws and ends
                            // the loop, just like a numeric parse error.
                            extraConfig = new JSONObject(value);
                            break;
                        case 19:
                            configJson = value;
                            Logger3.logInfo(StringDecoder.decode("") + configJson);
                            // Rebuilds the lists at once so that whitelist and blacklist match the
                            // configJson just read.
                            parseConfigLists();
                            break;
                        case 20:
                            maxRetries = Integer.parseInt(value);
                            Logger3.logInfo(StringDecoder.decode("") + maxRetries);
                            break;
                        case 21:
                            callShowTheme = value;
                            Logger3.logInfo(StringDecoder.decode("") + callShowTheme);
                            break;
                        case 22:
                            apiUrl = value;
                            Logger3.logInfo(StringDecoder.decode("") + apiUrl);
                            break;
                        case 23:
                            Logger3.logInfo(StringDecoder.decode("") + value);
                            // Hands the stored value to the event buffer singleton so it can
                            // restore its contents.
                            EventBuffer.InstanceHolder.INSTANCE.restore(value);
                            break;
                        case 28:
                            fallbackUrl = value;
                            Logger3.logInfo(StringDecoder.decode("") + fallbackUrl);
                            break;
                        case 30:
                            syncCursor = value;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure while reading is logged instead of thrown, so init continues with
            // whatever fields were set before it.
            Logger3.logThrowable(throwable);
        } finally {
            // Closes the cursor on every path, including after an exception partway through the
            // loop.
            if (cursor != null) {
                cursor.close();
            }
        }

        loaded = true;
    }

    public static void parseConfigLists() {
        try {
            // With no configJson nothing changes. Each list is replaced only when its array is
            // present, so a missing key keeps the previous contents.
            if (configJson != null) {
                JSONObject json = new JSONObject(configJson);
                JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(""));
                JSONArray jsonArray1 = json.optJSONArray(StringDecoder.decode(""));
                if (jsonArray != null) {
                    // The list is cleared before refilling. If getString throws partway, the list
                    // keeps only the entries added so far.
                    whitelist.clear();

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        whitelist.add(jsonArray.getString(i));
                    }
                }

                if (jsonArray1 != null) {
                    blacklist.clear();

                    for (int j = 0; j < jsonArray1.length(); ++j) {
                        blacklist.add(jsonArray1.getString(j));
                    }
                }
            }
        } catch (JSONException e) {
            Logger3.logThrowable(e);
        }

    }

    public static void generateDeviceToken() {
        String brand = DeviceInfo.getDeviceBrand() + Build.MODEL;
        String deviceHash = CryptoUtils.hashString(brand, StringDecoder.decode(""));
        // The token is a random UUID with matches of a decoded pattern removed, then the decoded
        // separator, then the device hash; that hash is the part init later compares.
        String newToken = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "") + StringDecoder.decode("") + deviceHash;
        ServiceLocator serviceLocator = ServiceLocator.Holder.instance;
        serviceLocator.callShowDatabase.getClass();
        // Only a token that differs from the current one is kept in memory and written as record
        // type 0, which is the type loadFromDatabase reads into deviceToken.
        if (!TextUtils.equals(newToken, SdkConfig2.deviceToken)) {
            SdkConfig2.deviceToken = newToken;
            serviceLocator.callShowDatabase.putRecord(0, newToken, true);
        }

        Logger2.logError(StringDecoder.decode("") + newToken);
    }

    public static void ensureKeys(CallShowDatabase callShowDatabase) {
        // Each of the IV and the key is only loaded or created while its field is null; later
        // calls leave a set value alone.
        if (ivSpec == null) {
            IvParameterSpec ivParameterSpec = callShowDatabase.loadIvParameterSpec();
            ivSpec = ivParameterSpec;
            if (ivParameterSpec == null) {
                SecureRandom secureRandom = new SecureRandom();
                // When no IV is stored, 16 bytes from generateSeed become the IV and are saved
                // Base64-encoded as record type 10.
                byte[] generateSeed = secureRandom.generateSeed(16);
                String str = new String(Base64.encode(generateSeed, 0), StandardCharsets.UTF_8);
                callShowDatabase.putRecord(10, "" + str, false);
                Logger3.logInfo(StringDecoder.decode("") + str);
                ivSpec = new IvParameterSpec(generateSeed);
            }
        }

        if (secretKey == null) {
            SecretKey storedKey = callShowDatabase.loadSecretKey();
            secretKey = storedKey;
            if (storedKey == null) {
                try {
                    String algorithm = StringDecoder.decode("");
                    SecureRandom secureRandom = CryptoUtils.random;
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm);
                    // A new 128-bit key is made with the decoded algorithm name, and its encoded
                    // bytes are passed to saveData. If the algorithm is unavailable, the error is
                    // logged and secretKey stays null.
                    keyGenerator.init(128);
                    SecretKey generateKey = keyGenerator.generateKey();
                    secretKey = generateKey;
                    callShowDatabase.saveData(generateKey.getEncoded());
                } catch (NoSuchAlgorithmException e) {
                    Logger3.logThrowable(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first part only when splitting on the decoded separator gives exactly two parts.
     * Null or empty input, or input that splits into one or three parts, gives "".
     */
    public static String extractFirstPart(String string) {
        if (!TextUtils.isEmpty(string)) {
            String[] split = string.split(StringDecoder.decode(""));
            if (split.length == 2) {
                return split[0];
            }
        }

        return "";
    }

    /**
     * Builds a JSON object holding sessionId and userId under decoded keys. A JSONException is
     * logged, and the object built so far is returned as text.
     */
    public static String buildSessionJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(""), sessionId);
            json.put(StringDecoder.decode(""), userId);
        } catch (JSONException e) {
            Logger3.logThrowable(e);
        }

        return json.toString();
    }
}
