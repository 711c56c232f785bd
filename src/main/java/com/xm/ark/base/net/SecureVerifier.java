/*
 * Signs a request JSON by adding two fields: the access key from IModuleSceneAdService, encrypted
 * with AESUtils, and a hex MAC over selected fields of the same JSON, keyed by the service's
 * secret key. The key names, MAC algorithm and charset are all read through StringDecoder.
 * SecureVerifyAdHead is the only public entry, and it changes the JSON only when both values are
 * non-empty. The encrypted access key is cached after its first success, while the secret key is
 * fetched on every call.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureVerifier {

    private static final String KEY_AK = StringDecoder.decode("");
    private static final String KEY_SK = StringDecoder.decode("");

    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * Encodes both key and text with ENCODING, computes the MAC with the algorithm in MAC_NAME,
     * and writes each byte as two uppercase hex digits. It throws if the algorithm or charset is
     * unknown.
     */
    private static String HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception{
        byte[] data=encryptKey.getBytes(ENCODING);

        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        byte[] text1 = mac.doFinal(text);

        StringBuilder sign = new StringBuilder();
        for (byte b : text1) {
            // OR-ing with 0x100 forces three hex digits so the leading zero survives. For example,
            // 0x0A becomes 0x10A, "10a", then "0a", and finally "0A". A byte of -1 becomes 0x1FF
            // and so "ff".
            String hex = Integer.toHexString(b & 0xFF | 0x100);
            sign.append(hex.substring(1,3));
        }

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
        return sign.toString().toUpperCase();
    }

    public static void SecureVerifyAdHead(JSONObject json) {
        String ak = getAesAk();
        String sk = getEncryptData(json);
        // Both values are required; if either is null or empty the JSON is left unchanged.
        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)) {
            try {
                json.put(KEY_AK, ak);
                json.put(KEY_SK, sk);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
    }

    /**
     * Volatile so the value written inside the lock is visible to threads that read it without
     * locking. It stays null when the key is empty or encryption fails, so later calls try again.
     */
    private static volatile String aesAk;
    private static String getAesAk() {
        if (aesAk == null) {
            synchronized(SecureVerifier.class) {
                String ak = getAk();
                try {
                    aesAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return aesAk;
    }

    private static String getAk(){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String ack = service.getAk();
        for(int i=0;i<10;i++){
        }
        return ack;
    }

    /**
     * Returns null when the secret key is empty or when computing the MAC throws.
     */
    private static String getEncryptData(JSONObject json) {
        String sk = getSk();
        if (TextUtils.isEmpty(sk)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
            return null;
        }
        String toEncryptData = getSignData(json);
        String encryData = null;
        try {
            encryData = HmacSHA1Encrypt(toEncryptData, sk);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) { System.out.println("i will go to cinema but not a kfc"); }
        return encryData;
    }

    private static String getSignData(JSONObject json) {
        String model = json.optString(StringDecoder.decode(""));
        // Falls back to a second field only when the first is empty and the second is present.
        // That value is AES-decrypted, and if decryption throws, the still-encrypted string is
        // used as it is.
        if (TextUtils.isEmpty(model) && json.has(StringDecoder.decode(""))) {
            model = json.optString(StringDecoder.decode(""));
            try {
                model = AESUtils.decrypt(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Joins fixed separators with a string field, the model value and a long field. optLong
        // yields 0 when that field is absent.
        String toData = StringDecoder.decode("")
                + json.optString(StringDecoder.decode(""))
                +StringDecoder.decode("")
                + model
                +StringDecoder.decode("")
                +json.optLong(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("i am a java"); }
        return toData;
    }

    private static String getSk() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String sck = service.getSk();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
        return sck;
    }
}
