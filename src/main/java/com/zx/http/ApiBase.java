package com.zx.http;

import javax.crypto.SecretKey;

/**
 * Shared by the server calls: the app token sent in their headers and the AES-GCM key of their envelopes. The key
 * comes from the SDK's native library, so it stays unset here.
 */
public class ApiBase {
    public static SecretKey key;

    public static String getAppToken() {
        return SdkConfig2.clientId;
    }
}
