/*
 * Receives WeChat SDK callbacks for this app and carries out the login flow. onCreate and
 * onNewIntent hand the launching intent to IWXAPI, which calls onReq or onResp. For an auth
 * response with a code, onResp starts an HttpsThread that exchanges the code for a token.
 * MyHandler parses that reply on the main thread and starts a second request whose reply adds user
 * details. Results go to IWeChatService through notifyResult, and every response also goes through
 * notifyOnResp. The origin value moves from the static tempFrom to savedFrom and then to MyHandler
 * in a message of type 11.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;
    /**
     * Origin of the current login, taken from tempFrom when an auth response arrives and converted
     * by WeChatService.toFrom before it is sent to the handler.
     */
    private int savedFrom;
    /**
     * Public static handoff value; onResp copies a nonzero value into savedFrom and then resets it
     * to 0, so it applies to one response only.
     */
    public static int tempFrom = 0;
    /**
     * Created in onCreate on the main thread, so its messages, including those posted by
     * HttpsThread, run on the main looper.
     */
    private MyHandler handler;

    /**
     * Message type for the token-exchange reply; type 4 is the user-info reply and type 11 carries
     * the origin.
     */
    private static final int RES_LOGIN_WX = 1;

    /**
     * Keeps loginResult and from across messages: case 1 creates loginResult, case 4 fills in its
     * user info, and case 11 stores from, which cases 1 and 4 pass to toFrom when notifying.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;
        private WxLoginResult loginResult;
        private int from;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // getData returns an empty Bundle for messages sent with sendEmptyMessage, so failure
            // messages from HttpsThread reach the same cases with no payload.
            Bundle result = msg.getData();
            switch (msg.what) {
                case RES_LOGIN_WX:
                    try {
                        // On a failed request the default "" reaches new JSONObject, which throws
                        // JSONException, so the catch below reports a null result.
                        String res_getAccessToken = result.getString(StringDecoder.decode(""), "");
                        JSONObject json = new JSONObject(res_getAccessToken);
                        String accessToken = json.optString(StringDecoder.decode(""));
                        String openId = json.optString(StringDecoder.decode(""));
                        // optInt falls back to 7200 for the expiry and to 0 for the error code
                        // when those fields are absent, so a reply with no error code counts as
                        // success.
                        int expires_in = json.optInt(StringDecoder.decode(""), 7200);
                        String scope = json.optString(StringDecoder.decode(""));
                        String errmsg = json.optString(StringDecoder.decode(""));
                        String refresh_token = json.optString(StringDecoder.decode(""));
                        String unionid = json.optString(StringDecoder.decode(""));
                        int errcode = json.optInt(StringDecoder.decode(""), 0);

                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(errcode);
                        loginResult.setErrMsg(errmsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refresh_token);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expires_in);
                        loginResult.setUnionId(unionid);
                        // On success the token and open id are formatted into a second URL and
                        // fetched as request type 4 on this same handler; the result is reported
                        // only when that reply arrives.
                        if (errcode == 0) {
                            sendWxAPI(this,  String.format(StringDecoder.decode(""), accessToken, openId), 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(from), loginResult);
                        }
                    } catch (JSONException e) {
                        ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(from), null);
                    }
                    break;
                case 4:
                    try {
                        // getString without a default yields null for an empty failure message;
                        // TextUtils.isEmpty then skips parsing, and the finally block reports
                        // loginResult without user info.
                        String res = result.getString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject userInfo = new JSONObject(res);
                            String headImgUrl = userInfo.getString(StringDecoder.decode(""));
                            // The nickname is encoded with the first candidate charset that
                            // round-trips it and then decoded with a fixed charset; if none
                            // matches, detectCharset returns an empty name, getBytes throws
                            // UnsupportedEncodingException and user info stays unset.
                            String charsetName = detectCharset(userInfo.getString(StringDecoder.decode("")));
                            String nickName = new String(userInfo.getString(StringDecoder.decode("")).getBytes(charsetName), StringDecoder.decode(""));
                            String city = userInfo.getString(StringDecoder.decode(""));
                            String province = userInfo.getString(StringDecoder.decode(""));
                            int sex = userInfo.optInt(StringDecoder.decode(""));
                            String country = userInfo.getString(StringDecoder.decode(""));
                            String language = userInfo.getString(StringDecoder.decode(""));

                            // A fixed prefix is prepended to the city before it is stored.
                            String areaCode = StringDecoder.decode("");
                            WxLoginResult.UserInfo wxUerinfo = new WxLoginResult.UserInfo();

                            wxUerinfo.setCity(areaCode + city);
                            wxUerinfo.setCountry(country);
                            wxUerinfo.setNickName(nickName);
                            wxUerinfo.setProvince(province);
                            wxUerinfo.setSex(sex);
                            wxUerinfo.setIconUrl(headImgUrl);
                            wxUerinfo.setLanguage(language);
                            loginResult.setUserInfo(wxUerinfo);
                        }
                    } catch (JSONException e) {
                    } catch (UnsupportedEncodingException e) {
                    } finally {

                        // The finally block runs on every path, so a result is reported even when
                        // parsing fails; loginResult still holds the token fields set in case 1.
                        int fromResult = WeChatService.toFrom(from);
                        ModuleService.getService(IWeChatService.class).notifyResult(fromResult, loginResult);
                    }
                    break;

                // Records the origin posted by sendFromMessage; Bundle.getInt yields 0 when the
                // key is absent, and any exception is ignored.
                case 11:
                    try {
                        from = result.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {

                    }

                    break;
                default:
            }
        }
    }

    /**
     * Tries eight candidate charsets in order and returns the first for which encoding and
     * decoding the text gives back an equal string; charsets that throw are skipped, and "" is
     * returned when none match.
     */
    private static String detectCharset(String text) {
        for (String charset : new String[]{StringDecoder.decode("")
                , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")}) {
            try {
                String str = new String(text.getBytes(charset), charset);
                if (text.equals(str)) { return charset; }
            } catch (Exception ex) {
            }
        }
        return "";
    }

    /**
     * Runs one GET request off the main thread and posts the outcome to callbackHandler with what
     * set to requestType, so the handler can tell the replies apart.
     */
    static class HttpsThread extends Thread {
        private String url;
        private int requestType;
        private Handler callbackHandler;

        public HttpsThread(Handler handler, String url, int requestType) {
            this.callbackHandler = handler;
            this.url = url;
            this.requestType = requestType;
        }

        /*
         * 以字节数组读取响应，状态码 >= 300 时返回 null
         */
        private static byte[] httpRequest(String urlPath) throws Exception {
            // Response codes of 300 and above return null without reading the body; otherwise the
            // body is copied in 1024-byte chunks into a byte array.
            URL url = new URL(urlPath);// 获取请求路径
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();// 创建请求对象
            int resposneCode = conn.getResponseCode();
            if (resposneCode >= 300) {
                conn.disconnect();

                return null;
            }
            InputStream inStream = conn.getInputStream();// 获取服务端响应数据

            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] byteArray = bos.toByteArray();

            bos.close();
            inStream.close();
            conn.disconnect();

            return byteArray;
        }

        @Override
        public void run() {
            // 类型 5 以字节数组读取，其余请求通过 HTTPS GET 读取文本
            boolean usingPic = (requestType == 5);
          
            // Any exception, including a ClassCastException when the URL does not open an HTTPS
            // connection, falls to the catch below, which posts an empty message of the same type
            // so the handler still reacts.
            try {
                if (usingPic) {
                    byte[] byteArray = httpRequest(this.url);

                    Message msg = Message.obtain();
                    msg.what = this.requestType;
                    Bundle result = new Bundle();
                    // The byte array may be null when httpRequest saw a status of 300 or more.
                    result.putByteArray(StringDecoder.decode(""), byteArray);
                    msg.setData(result);
                    callbackHandler.sendMessage(msg);
                } else {
                    URL url = new URL(this.url);
                    HttpURLConnection con = (HttpsURLConnection) url.openConnection();

                    con.setAllowUserInteraction(false);
                    con.setInstanceFollowRedirects(true);
                    con.setRequestMethod(StringDecoder.decode(""));
                    con.connect();

                    int statusCode = con.getResponseCode();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        InputStream urlStream = con.getInputStream();
                        // Reads the body as text through an 8-character buffer; each line is
                        // re-joined with a newline, so the text ends with one.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(urlStream, StringDecoder.decode("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        urlStream.close();
                        String respons = sb.toString();
                        {
                            Message msg = Message.obtain();
                            msg.what = this.requestType;
                            Bundle result = new Bundle();
                            result.putString(StringDecoder.decode(""), respons);
                            msg.setData(result);
                            callbackHandler.sendMessage(msg);
                        }
                    } else {
                        // A status other than 200 posts an empty message, which the handler treats
                        // as a failure.
                        callbackHandler.sendEmptyMessage(this.requestType);
                    }
                }
            } catch (Exception e) {
                callbackHandler.sendEmptyMessage(this.requestType);
            }
        }

    }

    /**
     * Converts savedFrom with WeChatService.toFrom, posts it to the handler as message 11, and
     * returns the converted value for the caller's own notify call.
     */
    private int sendFromMessage() {
        int from = WeChatService.toFrom(savedFrom);
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle result = new Bundle();

        result.putInt(StringDecoder.decode(""), from);
        msg.setData(result);
        handler.sendMessage(msg);
        return from;
    }

    /**
     * Starts a new thread on each call; the reply is delivered on the looper of the given handler.
     */
    public static void sendWxAPI(Handler handler, String url, int requestType) {
        HttpsThread httpsThread = new HttpsThread(handler, url, requestType);
        httpsThread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK instance uses the WeChat app id from AdCoreManager's scene ad params;
        // handleIntent then calls onReq or onResp with this activity as the event handler.
        wxApi = WXAPIFactory.createWXAPI(this, AdCoreManager.getSceneAdParams().getWxAppId(),
                false);
        handler = new MyHandler(this);
        try {
            Intent intent = getIntent();
            // Exceptions from dispatch are printed, and the activity is left open.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reports the new intent to the push tracking helper and stores it with setIntent so later
        // getIntent calls see it, then dispatches it to the SDK again.
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {

            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:// 启动该应用
                // Launches this app by its package name and closes the activity.
                AppUtils.launchApp(getApplicationContext(), getPackageName());
                finish();
                break;

            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:// 微信发送请求到第三方应用时，会回调到该方法
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                WXMediaMessage wxMediaMessage = showReq.message;
                WXAppExtendObject obj = (WXAppExtendObject) wxMediaMessage.mediaObject;

                StringBuffer msg = new StringBuffer();
                msg.append(StringDecoder.decode("")).append(wxMediaMessage.description).append("\n");
                msg.append(StringDecoder.decode("")).append(obj.extInfo).append("\n");
                msg.append(StringDecoder.decode("")).append(obj.filePath);
                break;

            default:
                break;
        }
        // Every request ends by finishing the activity.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {

        String result = "";
        // Maps the SDK error code to a message string, which is used only as the error message on
        // the failure path below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }


        // Only auth responses carry a code; other response types clear savedFrom to 0.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            String code = sendResp.code;
            // A nonzero tempFrom replaces savedFrom, and tempFrom is reset so the next response
            // does not reuse it.
            if (tempFrom != 0) {
                savedFrom = tempFrom;
            }
            tempFrom = 0;
            // A non-empty code with errCode 0 is exchanged by formatting the app id, secret and
            // code into a URL; MyHandler reports the outcome later.
            if (!TextUtils.isEmpty(code) && resp.errCode == 0) {
                String url = String.format(StringDecoder.decode(""), AdCoreManager.getSceneAdParams().getWxAppId()
                        , AdCoreManager.getSceneAdParams().getWxSecret(), code);
                sendWxAPI(handler, url, RES_LOGIN_WX);
            } else {
                //拒绝
                WxLoginResult loginResult = new WxLoginResult();
                // Cancelled, denied or code-less responses are reported at once with the SDK error
                // code and the mapped message.
                loginResult.setResultCode(resp.errCode);
                loginResult.setErrMsg(result);
                int fromResult = sendFromMessage();
                ModuleService.getService(IWeChatService.class).notifyResult(fromResult, loginResult);
            }

        } else {

            savedFrom = 0;
        }
        
        // Runs for every response type, so the auth failure path posts the origin message a second
        // time and reports through both notifyResult and notifyOnResp. The activity then finishes
        // while any started HttpsThread keeps running.
        int fromResult = sendFromMessage();
        ModuleService.getService(IWeChatService.class).notifyOnResp(fromResult, resp);
        finish();
    }
}
