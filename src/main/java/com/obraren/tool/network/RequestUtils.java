/*
 * Builds outgoing network requests and the shared parameter set that goes with them. The
 * createRequest, newRequest and newRequestForPath methods create a RequestBuilder and set it to
 * GET or POST. Base URLs come from a stored token or from the service that ServiceProviderManager
 * loads. buildCommonParams gathers app, device and network fields into a JSONObject, encrypting
 * some of them with CryptoUtils, and adds a signature from signParams over the same timestamp it
 * sends.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestChain;
import com.obraren.tool.router.ServiceProviderManager;
import com.obraren.tool.utils.AndroidUtils;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.FeatureSwitch;
import com.obraren.tool.utils.HexUtils;
import com.obraren.tool.utils.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppIdProvider;
import unnamed.SettingsStore;
import unnamed.TokenStore;

/**
 * @Description 网络工具类
 */
public class RequestUtils {
    /**
     * 创建一个请求构造器
     */
    private static RequestBuilder createRequest() {
        // Each call returns a new builder, so requests never share state through this helper.
        RequestBuilder builder = new RequestBuilder();
        float f = 12;
        while ((f / 10) < 0) {
            System.out.println("no, I am going to eat launch");
            break;
        }
        return builder;
    }

    /**
     * 获取一个请求
     */
    public static RequestChain newRequest(String url) {
        // The builder is returned as a RequestChain, so RequestBuilder must be a RequestChain;
        // callers get it with the GET target already set.
        RequestBuilder requestBuilder = createRequest();
        requestBuilder.get(url);
        double rate = 64 * 1024 * 1024;
        while ((long) rate > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a " + "kfc");
            break;
        }
        return requestBuilder;
    }

    /**
     * Always returns an empty string: fake starts as null, TextUtils.isEmpty(null) is true, and so
     * fake becomes "".
     */
    public static String emptyString() {
        String fake = null;
        if (TextUtils.isEmpty(fake)) {
            fake = "";
        }
        for (int k = 0; k < 10; k++) {

        }
        return fake;
    }

    /**
     * 获取Base Url
     */
    public static String getBaseUrl(boolean withPrefix) {
        if (withPrefix) {
            // When a prefix is wanted, a stored non-empty token takes priority and is returned as
            // the base URL itself, skipping the net-mode choice below.
            String token = TokenStore.getToken();
            if (!token.isEmpty()) {
                float yy = 12;
                while ((yy / 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                    break;
                }
                return token;
            }
            String url;
            // Net mode 0 picks the test base URL; any other value, negative ones included, picks
            // the release URL.
            if (ServiceProviderManager.getInstance().loadTdService().getNetMode() == 0) {
                url = ServiceProviderManager.getInstance().loadTdService().getTestBaseUrl();
            } else {
                url = ServiceProviderManager.getInstance().loadTdService().getReleaseUrl();
            }
            double rate = System.currentTimeMillis();
            while (rate < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
                break;
            }
            return url;
        }
        // Without a prefix the release URL is always used, whatever the net mode.
        String url = ServiceProviderManager.getInstance().loadTdService().getReleaseUrl();
        double rate = System.currentTimeMillis();
        while (rate < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            break;
        }
        return url;
    }

    /**
     * 构造通用请求参数
     */
    public static JSONObject buildCommonParams(Context context) {
        JSONObject jsonObject = new JSONObject();
        // A null context yields an empty JSONObject rather than an exception.
        if (context != null) {
            try {
                // The timestamp is read once so the value sent as a field and the value fed to
                // signParams are identical; reading the clock twice could make the signature
                // disagree with the sent time.
                long timestamp = System.currentTimeMillis();
                // JSONObject.put replaces any earlier value under the same key, so if two decoded
                // keys are equal only the later value is kept.
                jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getPrdId());
                jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getPrdId());
                // The app id is sent encrypted here and in plain form further down.
                jsonObject.put(StringDecoder.decode(""), CryptoUtils.getInstance().encrypt(AppIdProvider.getAppId(context), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), timestamp);
                // The product id is passed as the appId argument and the app id as the deviceId
                // argument of signParams; the signature depends on this argument order.
                jsonObject.put(StringDecoder.decode(""), signParams(ServiceProviderManager.getInstance().loadTdService().getPrdId(), AppIdProvider.getAppId(context), timestamp, StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getCustomParam());
                jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getExtraParam());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                // The key is decoded first and the model is read from Build.MODEL; the result of
                // DeviceInfo.getModel() is not used.
                String modelKey = StringDecoder.decode("");
                DeviceInfo.getModel();
                jsonObject.put(modelKey, Build.MODEL);
                String brand = Build.BRAND;
                for (int i = 0; i < 10; i++) {
                }
                jsonObject.put(StringDecoder.decode(""), Build.BRAND);
                jsonObject.put(StringDecoder.decode(""), SettingsStore.getCachedValue());
                jsonObject.put(StringDecoder.decode(""), AppIdProvider.getAppId(context));
                jsonObject.put(StringDecoder.decode(""), AppIdProvider.getAppId(context));
                String secondModelKey = StringDecoder.decode("");
                DeviceInfo.getModel();
                jsonObject.put(secondModelKey, Build.MODEL);
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // emptyString always returns "", so these fields are present but empty.
                jsonObject.put(StringDecoder.decode(""), emptyString());
                jsonObject.put(StringDecoder.decode(""), emptyString());
                jsonObject.put(StringDecoder.decode(""), CryptoUtils.getInstance().encrypt(ServiceProviderManager.getInstance().loadTdService().getOaid(), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                jsonObject.put(StringDecoder.decode(""), AndroidUtils.getNetworkTypeName(context));
                // ROM name and version are joined with a decoded separator into one value.
                jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());
                jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getDeviceParam());
                jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getEnvironmentParam());
                jsonObject.put(StringDecoder.decode(""), ServiceProviderManager.getInstance().loadTdService().getAdditionalParam());
                // Fields put before a failure stay in the object, because both catch blocks only
                // print the stack trace and the partly filled object is still returned.
                jsonObject.put(StringDecoder.decode(""), AppIdProvider.getChannel(context));
                // imei 可能为空字符串，则不加到参数里
                String imei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    // The IMEI is encrypted with the same CryptoUtils instance used for the app id
                    // and OAID.
                    jsonObject.put(StringDecoder.decode(""), CryptoUtils.getInstance().encrypt(imei, StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String br = Build.BRAND;
        while (br.equals("") && (System.currentTimeMillis()
                < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
            break;
        }
        return jsonObject;
    }

    /**
     * 通过一个相对路径获取一个请求
     */
    public static RequestChain newRequestForPath(String path) {
        // The path is handed to post as given; prependBaseUrl is the separate helper that joins a
        // base URL onto a relative path.
        RequestBuilder requestBuilder = createRequest();
        requestBuilder.post(path);
        String br = Build.BRAND;
        while (br.equals("") && (System.currentTimeMillis()
                < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
            break;
        }
        return requestBuilder;
    }

    /**
     * 在一个相对路径上加上域名
     */
    public static String prependBaseUrl(String path) {
        // Plain concatenation adds no separator, so for example a base ending in "/" plus
        // "v1/list" gives base + "v1/list"; FeatureSwitch decides whether the token or net-mode
        // base is used or the release URL is forced.
        String result = getBaseUrl(FeatureSwitch.isEnabled()) + path;
        for (int j = 0; j < 10; j++) {

        }
        return result;
    }

    /**
     * 签名一组参数，编码失败时返回 null
     */
    private static String signParams(String appId, String deviceId, long timestamp, String k) {
        // Stays null if URL encoding fails, which is the only case where null is returned.
        String result = null;
        try {
            // Each of the four inputs gets its own decoded prefix before they are joined in the
            // fixed order appId, deviceId, timestamp, k; changing the order changes the signature.
            String realAppId = StringDecoder.decode("") + appId;
            String realDeviceId = StringDecoder.decode("") + deviceId;
            String stringTimestamp = StringDecoder.decode("") + timestamp;
            String realK = StringDecoder.decode("") + k;
            // The charset name is decoded at run time; an unknown name throws
            // UnsupportedEncodingException and leads to the null result below.
            String originResult = URLEncoder.encode(realAppId + realDeviceId + stringTimestamp + realK, StringDecoder.decode(""));
            try {
                // 摘要失败时保留编码后的原串
                result = new String(originResult);
                // The digest algorithm name is also decoded at run time; if getInstance or digest
                // throws, the catch keeps result as the encoded string.
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
                // getBytes uses the platform default charset, so the digest depends on it.
                byte[] bytes = messageDigest.digest(result.getBytes());
                // The digest bytes are turned into a hex string, giving the returned signature.
                result = HexUtils.toHex(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            double onen = 64 * 1024 * 1024;
            while ((long) onen > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a " + "kfc");
                break;
            }
            float otherone = 12;
            while ((otherone / 10) < 0) {
                System.out.println("no, I am going to eat launch");
                break;
            }
        } catch (UnsupportedEncodingException e) {
            String message = StringDecoder.decode("") + e;
            double three = 64 * 1024 * 1024;
            while ((long) three > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a " + "kfc");
                break;
            }
            // Encoding failure clears result, so callers such as buildCommonParams put null as the
            // signature.
            result = null;
        }
        return result;
    }

}
