/*
 * Builds the request material for the HTTP layer: header parameters, several device and status
 * JSON objects, and the shared client. At class load, g() runs and then h() fills keys.
 * wrapEnvelope turns keys[0] into text that loadPinnedCert parses as the certificate used for
 * pinning. initClient must run before anything reads client, because client stays null until a
 * build succeeds. Most builders log JSON errors and return whatever they had filled in so far.
 */
package com.zx.http;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientUtils {
    @Java2C.Method2C
    private static native String[] g();

    @Java2C.Method2C
    private static native String[] h();

    /**
     * Null until initClient completes, and left unchanged if initClient throws.
     */
    public static HttpClientConfig client;
    public static final String[] keys;

    static {
        // Runs once when the class is first used. g() runs first and its result is discarded. h()
        // must return at least one element, because loadPinnedCert indexes keys[0].
        g();
        keys = h();
    }

    /**
     * Builds three parts. The head is padding, six decoded pieces, padding and a newline. The body
     * is the input's reformatted lines followed by a newline. The tail mirrors the head.
     */
    public static String wrapEnvelope(String encoded) {
        StringBuffer sb = new StringBuffer();
        appendPadding(sb);

        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));

        appendPadding(sb);
        String newline = "\n";
        sb.append(newline);

        StringBuilder inner = new StringBuilder();
        try {
            byte[] bytes = encoded.getBytes(StandardCharsets.UTF_8);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            InputStreamReader isr = new InputStreamReader(bais, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(isr);
            // Each non-blank line loses its last five characters, and the kept parts are joined
            // with no separator. For example, "abcdefgh12345" keeps "abcdefgh". A non-blank line
            // shorter than five characters makes substring throw, and the catch below then logs it
            // and keeps only what was already appended.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                boolean notEmpty = !line.trim().equals("");
                if (notEmpty) {
                    int len = line.length();
                    String stripped = line.substring(0, len - 5);
                    inner.append(stripped);
                }
            }
        } catch (Exception e) {
            Logger3.logThrowable(e);
        }

        String innerStr = inner.toString();
        sb.append(innerStr);
        sb.append(newline);

        appendPadding(sb);
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));

        appendPadding(sb);
        sb.append(newline);

        String result = sb.toString();
        return result;
    }

    /**
     * Produces the header map. A failure while building either JSON is only logged. The entries
     * after the try are still added, so the map can lack one or both Base64 entries.
     */
    public static HashMap<String, String> buildParams(String appToken) {
        HashMap<String, String> params = new HashMap<>();
        String deviceToken = SdkConfig2.extractFirstPart(SdkConfig2.deviceToken);
        params.put(StringDecoder.decode(""), deviceToken);
        String sessionIdKey = StringDecoder.decode("");
        String sessionId = SdkConfig2.sessionId;
        // A missing session ID is sent as an empty string rather than being dropped.
        if (sessionId == null) {
            sessionId = "";
        }
        params.put(sessionIdKey, sessionId);
        try {
            JSONObject sigJson = buildSignatureJson();
            String sigJsonStr = sigJson.toString();
            Charset utf8 = StandardCharsets.UTF_8;
            byte[] sigBytes = sigJsonStr.getBytes(utf8);
            // NO_WRAP keeps the Base64 text on a single line, because a header value cannot
            // contain line breaks.
            byte[] sigB64 = Base64.encode(sigBytes, Base64.NO_WRAP);
            String sigStr = new String(sigB64, utf8);
            Logger3.logInfo(StringDecoder.decode("") + sigStr);
            params.put(StringDecoder.decode(""), sigStr);
            JSONObject devJson = buildDeviceJson();
            byte[] devBytes = devJson.toString().getBytes(utf8);
            byte[] devB64 = Base64.encode(devBytes, Base64.NO_WRAP);
            String devStr = new String(devB64, utf8);
            Logger3.logInfo(StringDecoder.decode("") + devStr);
            params.put(StringDecoder.decode(""), devStr);
        } catch (Exception e) {
            String errMsg = TextBuilders.newStringBuilder(StringDecoder.decode(""))
                    .append(e.getMessage()).toString();
            Logger3.logError(errMsg);
        }

        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // A null appToken is stored as a null value, which HashMap allows.
        params.put(StringDecoder.decode(""), appToken);
        return params;
    }

    /**
     * Starts from buildDeviceJson and adds a nested object with an upgrade flag and stored SDK
     * values, then a record from the shared TimestampedId, a 1/0 metadata flag and the collected
     * metadata values. A JSON failure in the first block returns the device JSON alone.
     */
    public static JSONObject buildStatusJson() {
        JSONObject configJson = buildDeviceJson();
        String envKey;
        TimestampedId record;
        JSONObject recordJson;
        try {
            // The service locator and its database must already be set up. A NullPointerException
            // here is not a JSONException, so it reaches the caller.
            CallShowDatabase database = ServiceLocator.Holder.instance.callShowDatabase;
            JSONObject svObj = new JSONObject();
            svObj.put(StringDecoder.decode(""), DeviceInfo.isUpgrading() ? 1 : 0);
            svObj.put(StringDecoder.decode(""), database.getUsEntry());
            svObj.put(StringDecoder.decode(""), database.getSdkVersion());
            svObj.put(StringDecoder.decode(""), database.getSdkVersionCode());
            configJson.put(StringDecoder.decode(""), svObj);

            envKey = StringDecoder.decode("");
            record = TimestampedId.Holder.INSTANCE;
            recordJson = new JSONObject();
        } catch (JSONException e) {
            String logMsg = TextBuilders.newStringBuilder(StringDecoder.decode(""))
                    .append(e.getMessage())
                    .toString();
            Logger3.logError(logMsg);
            return configJson;
        }

        // Failures here are only logged, so the record may be partial. With org.json, putting a
        // null field simply leaves that key out.
        try {
            recordJson.put(StringDecoder.decode(""), record.id);
            recordJson.put(StringDecoder.decode(""), record.timestamp);
            recordJson.put(StringDecoder.decode(""), record.extra);
        } catch (Exception e) {
            Logger3.logThrowable(e);
        }

        try {
            configJson.put(envKey, recordJson);

            String metaKey = StringDecoder.decode("");
            int enabledVal;
            try {
                // A package that cannot be found yields 0 instead of aborting the status object.
                enabledVal = MetaDataReader.getMetaData(SdkConfig2.appContext)
                        .getBoolean(StringDecoder.decode("")) ? 1 : 0;
            } catch (PackageManager.NameNotFoundException e) {
                Logger3.logThrowable(e);
                enabledVal = 0;
            }
            configJson.put(metaKey, enabledVal);
            configJson.put(StringDecoder.decode(""), MetaDataReader.collectMetaValues());
            return configJson;
        } catch (JSONException e) {
            String logMsg = TextBuilders.newStringBuilder(StringDecoder.decode(""))
                    .append(e.getMessage())
                    .toString();
            Logger3.logError(logMsg);
            return configJson;
        }
    }

    /**
     * Collects SDK configuration values and the CPU ABI. The encryption mode is added only when
     * SdkConfig2.mode equals one decoded value. On error it returns whatever was put before the
     * failure.
     */
    public static JSONObject buildDeviceJson() {
        JSONObject sysInfo = new JSONObject();
        try {
            sysInfo.put(StringDecoder.decode(""), SdkConfig2.keyId);
            sysInfo.put(StringDecoder.decode(""), SdkConfig2.statusCode);

            boolean equals = TextUtils.equals(StringDecoder.decode(""), SdkConfig2.mode);
            if (equals) {
                sysInfo.put(StringDecoder.decode(""), SdkConfig2.encryptionMode);
            }

            sysInfo.put(StringDecoder.decode(""), SdkConfig2.sdkVersionCode);

            String os = Build.CPU_ABI;
            sysInfo.put(StringDecoder.decode(""), os);
        } catch (JSONException e) {
            String errMsg = TextBuilders.newStringBuilder(StringDecoder.decode(""))
                    .append(e.getMessage()).toString();
            Logger3.logError(errMsg);
        }
        return sysInfo;
    }

    @Java2C.Method2C
    public static native void a(HttpURLConnection paramHttpURLConnection) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;

    /**
     * Parses the wrapped form of keys[0] with a certificate factory of the decoded type. Text that
     * is not valid makes generateCertificate throw CertificateException. getBytes uses the default
     * charset.
     */
    public static X509Certificate loadPinnedCert() throws CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(""));
        String wrappedCert = wrapEnvelope(keys[0]);
        byte[] certBytes = wrappedCert.getBytes();
        ByteArrayInputStream bais = new ByteArrayInputStream(certBytes);
        Certificate cert = certificateFactory.generateCertificate(bais);
        return (X509Certificate) cert;
    }

    @Java2C.Method2C
    private static native SSLSocketFactory c() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;

    /**
     * Builds the shared client with interceptors added in this order: logging at level 5, then a
     * network check. It then sets the socket factory returned by c(). Any throwable is logged, and
     * client keeps its previous value.
     */
    public static void initClient() {
        try {
            HttpClientConfig.Builder builder = new HttpClientConfig.Builder();
            LoggingInterceptor interceptor = new LoggingInterceptor(Logger3.Holder.instance.logger, 5);
            builder.interceptors.add(interceptor);
            Interceptor networkCheck = new Interceptor() {
                @Override
                public Response2 intercept(Interceptor.Chain chain) throws IOException {
                    // Fails the call before proceeding whenever the network check reports no
                    // connection.
                    if (!DeviceInfo.isNetworkAvailable(SdkConfig2.appContext, true)) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    // The cast requires the chain to be a RealInterceptorChain. The same request
                    // and connection are passed on unchanged.
                    RealInterceptorChain chainx = (RealInterceptorChain) chain;
                    return chainx.proceed(chainx.request, chainx.connection);
                }
            };
            builder.interceptors.add(networkCheck);
            SSLSocketFactory factory = c();
            // A null factory becomes an exception, so the catch skips building a client that would
            // have no socket factory.
            if (factory == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            builder.sslSocketFactory = factory;
            client = new HttpClientConfig(builder);
        } catch (Throwable e) {
            Logger3.logThrowable(e);
            e.printStackTrace();
        }
    }

    /**
     * Collects one fixed decoded pair, the package name, the default locale's country and
     * language, the device model, the CPU ABI and one system property.
     */
    public static JSONObject buildSystemJson() {
        JSONObject appInfo = new JSONObject();
        try {
            appInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            appInfo.put(StringDecoder.decode(""), SdkConfig2.packageName);

            String countryLabel = StringDecoder.decode("");
            PackageManager pm = DeviceInfo.packageManager;
            String country = Locale.getDefault().getCountry();
            appInfo.put(countryLabel, country);

            appInfo.put(StringDecoder.decode(""), Locale.getDefault().getLanguage());
            appInfo.put(StringDecoder.decode(""), Build.MODEL);
            appInfo.put(StringDecoder.decode(""), DeviceInfo.getCpuAbi());
            appInfo.put(StringDecoder.decode(""), DeviceInfo.getSystemProperty(StringDecoder.decode("")));
        } catch (JSONException e) {
            String errMsg = TextBuilders.newStringBuilder(StringDecoder.decode(""))
                    .append(e.getMessage()).toString();
            Logger3.logError(errMsg);
        }
        return appInfo;
    }

    /**
     * Appends the same decoded piece five times. wrapEnvelope calls it on both sides of each of
     * its two marker blocks.
     */
    public static void appendPadding(StringBuffer stringBuffer) {
        for (int i = 0; i < 5; i++) {
            stringBuffer.append(StringDecoder.decode(""));
        }
    }

    /**
     * Records the package name, a hex digest of the signing certificates and the process name.
     * Each signature overwrites certValue, so only the last one in the array is kept.
     */
    public static JSONObject buildSignatureJson() throws JSONException {
        JSONObject sig = new JSONObject();
        String packageName = SdkConfig2.packageName;
        sig.put(StringDecoder.decode(""), packageName);
        String certValue = StringDecoder.decode("");
        try {
            Signature[] signatures = SignatureUtil.getSignatures(SdkConfig2.packageName);
            if (signatures != null) {
                for (Signature signature : signatures) {
                    String algorithm = StringDecoder.decode("");
                    byte[] certBytes = signature.toByteArray();
                    String fallback = StringDecoder.decode("");
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                        if (messageDigest != null) {
                            byte[] digest = messageDigest.digest(certBytes);
                            StringBuilder hex = new StringBuilder();
                            for (byte b : digest) {
                                // OR with 256 forces a three-digit hex string, so that
                                // substring(1,3) keeps the leading zero. For example, byte 0x0A
                                // becomes 0x10A, which gives "10a" and then "0a".
                                int i1 = b & 0xff;
                                int hi = i1 | 256;
                                String hex2 = Integer.toHexString(hi);
                                String padded = hex2.substring(1, 3);
                                hex.append(padded);
                            }
                            certValue = hex.toString();
                            // Skips the fallback assignment below, so the fallback applies only
                            // when getInstance throws.
                            continue;
                        }
                    } catch (NoSuchAlgorithmException e1) {
                        Logger3.logThrowable(e1);
                    }
                    certValue = fallback;
                }
            }
        } catch (Exception e) {
            Logger3.logThrowable(e);
        }
        sig.put(StringDecoder.decode(""), certValue);
        String processName = SdkConfig2.processName;
        sig.put(StringDecoder.decode(""), processName);
        return sig;
    }
}
