/*
 * Wraps the in-app purchase server calls of InnerBuyModel and turns their Volley JSON responses
 * into CallBackListener successes or CommonResp errors for FunctionInnerBuy callers. A global user
 * id, the bound phone, the last fetch time and a signature live both in fields and in MMKV: the
 * constructor loads them, and getGlobalUser, bindPhoneToGlobalUser and the order methods update
 * them. Orders and subscriptions get an AES-encrypted order string from the server, decrypt it and
 * hand it to the WeChat or Ali service looked up through ModuleService. The string userId sent
 * with orders and history is separate from the long global user id and is only written by
 * setUserId.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public class InnerBuyPresenter implements FunctionInnerBuy {

    /**
     * Application context passed to the model and used for the header JSON in the signature, the
     * WeChat pay call and the app-install check.
     */
    Application application;
    /**
     * Performs every network request; the methods here only supply Volley listeners and interpret
     * the JSON those listeners receive.
     */
    private InnerBuyModel model;
    /**
     * Caller-supplied id sent with orders, subscriptions and history queries; only setUserId
     * writes it, so it is null until that call.
     */
    private String userId;
    private static final String userStoreId = StringDecoder.decode(""); // key
    private static final String userIdKey = StringDecoder.decode(""); // key
    /**
     * Server-issued global user id; 0 means unknown, and getGlobalUser treats any value above 0 as
     * a cache hit that skips the network.
     */
    private long globalUserId;
    /**
     * Empty when no phone is bound; bindPhoneToGlobalUser compares against it before deciding
     * whether to call the server.
     */
    private String phone; // 绑定手机号码
    /**
     * Milliseconds; 0 means no fetch recorded, which disables the same-day shortcut in
     * getGlobalUser.
     */
    private long lastUserFetchTime; // 最近一次获取用户信息的时间

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private static final String signatureKey = StringDecoder.decode(""); // key
    /**
     * Read once in the constructor and compared with a freshly built signature in getGlobalUser; a
     * mismatch wipes the cached user.
     */
    private String lastSignature; // 最近保存的signature

    /**
     * Restores the cached global user id (default 0), fetch time, phone (default empty) and
     * signature from MMKV, so getGlobalUser can answer without a request after a restart.
     */
    public InnerBuyPresenter(Application application){
        this.application = application;
        model = new InnerBuyModel(application);

        MMKV kv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        globalUserId = kv.decodeLong(StringDecoder.decode(""), 0L);
        lastUserFetchTime = kv.decodeLong(StringDecoder.decode(""));
        phone = kv.decodeString(StringDecoder.decode(""), "");
        lastSignature = kv.decodeString(StringDecoder.decode(""));
    }

    public static final int zero = 0;

    /**
     * Reports a payment outcome through the scene-ad module's trackEvent; code is the pay SDK
     * result code, or 200 with an empty message on success. If a put throws, the exception is
     * printed and the event is still sent with the keys already added.
     */
    private void trackOrderEvent(String arkOrderId, int payMethod, int code, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), arkOrderId);
            jsonObject.put(StringDecoder.decode(""), payMethod);
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), msg);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(""), jsonObject);

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 构造签名
     */
    private String buildSignature() {
        // Chains a value from the public header JSON, the product id and the network mode into one
        // string; if any of the three differs from when the cache was written, the stored
        // signature no longer matches and getGlobalUser discards the cached user.
        String out = ErrorMessageBuilder.start(NetSeverUtils.getPheadJson(application).optString(StringDecoder.decode(""))).append(AdCoreManager.getProductId())
                .append(AdCoreManager.getSceneAdParams().getNetMode())
                .toString();
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        
        return out;
    }

    /**
     * Stores an id from an order or subscription response in memory and in the user store, writing
     * a fresh signature next to it so the signature check in getGlobalUser passes on the next
     * start. Callers read the id with optLong, so a response without it stores 0, which sends
     * getGlobalUser back to the same-day cache or the network.
     */
    private void saveGlobalUserId(long id) {
        globalUserId = id;
        MMKV kv = MMKVUtils.mmkvWithID(userStoreId);
        kv.encode(userIdKey, globalUserId);
        // save signature
        kv.encode(signatureKey, buildSignature());
        
        for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
            
        }
        
        if (Math.floorDiv(0X000C, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Binds a phone number to the global user. Empty input fails with -1 without a request; a
     * cached phone answers locally: the same number succeeds, a different one fails with code 2.
     * Only an unbound user reaches the server, whose code field maps as 1 success, 2 and 3 passed
     * through, anything else 0; transport failures become 500 with the Volley message. Only the
     * empty-input branch checks errorListener for null.
     */
    @Override
    public void bindPhoneToGlobalUser(final String phone, final CallBackListener<String> listener, final CallBackErrorListener errorListener) {
        
        if (TextUtils.isEmpty(phone)) {
            if (null != errorListener) {
                errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            }
            
            if (Math.floorDiv(0X000C, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            
            
            return;
        }

        // Because this branch answers locally, a bound user cannot rebind to another number
        // through this method unless getGlobalUser has cleared the phone after a signature
        // mismatch.
        if (!TextUtils.isEmpty(this.phone)) {
            
            // already bound: compare with the saved phone number
            if (this.phone.equals(phone)) {
                listener.onSuccess(StringDecoder.decode(""));
            } else {
                errorListener.onError(new CommonResp(2, StringDecoder.decode("")));
            }

            
            if (0x0400L * 0x0400
                    * 0x0040 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }// 已绑定手机号

            
            return;
        }

        
        
        model.bindPhoneToGlobalUser(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                
                int code = result.optInt(StringDecoder.decode(""));
                // A missing code field reads as 0 via optInt and lands in the default branch; e.g.
                // a server code of 7 is reported as CommonResp(0, ...).
                switch (code) {
                    case 1:
                        
                        // 绑定成功
                        InnerBuyPresenter.this.phone = phone;

                        
                        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }// 保存手机号码

                        MMKVUtils.mmkvWithID(StringDecoder.decode("")).encode(StringDecoder.decode(""), phone);

                        listener.onSuccess(StringDecoder.decode(""));
                        break;

                    // Codes 2 and 3 keep their value in CommonResp so callers can tell them apart;
                    // the phone is not cached in either case.
                    case 2:
                        errorListener.onError(new CommonResp(2, StringDecoder.decode("")));
                        break;

                    case 3:
                        
                        
                        errorListener.onError(new CommonResp(3, StringDecoder.decode("")));
                        break;

                    default:
                        errorListener.onError(new CommonResp(0, StringDecoder.decode("")));
                }
                
                if (0x0400L * 0x0400
                        * 0x0040 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                
                
            }
            
            
        }, new Response.ErrorListener() {
            
            
            @Override
            public void onErrorResponse(VolleyError error) {
                // The 500 code marks a transport failure, kept distinct from the server's own
                // codes handled above.
                errorListener.onError(new CommonResp(500, error.getMessage()));
                
                
                for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
                    
                }
            }
        });
        
        if (Math.floorDiv(0X000C, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Delivers the global user through listener.onSuccess on every path, including network
     * failure, where userId 0 and an empty phone arrive instead of an error. Checks run in order:
     * a signature mismatch wipes the cache, then a positive cached id answers at once, then a
     * fetch made earlier the same day answers from cache, and only otherwise is the server asked.
     */
    @Override
    public void getGlobalUser(final CallBackListener<GlobalUser> listener) {
        // An empty stored signature skips the comparison, so a cache written before any signature
        // was saved is kept as is.
        if (!TextUtils.isEmpty(lastSignature)) {
            
            
            if (!buildSignature().equals(lastSignature)) {
                
                // signature is not same, need to clean data
                MMKVUtils.mmkvWithID(userStoreId).clearAll();
                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                globalUserId = 0;
                phone = "";
                lastUserFetchTime = 0;
            }
        }

        if (globalUserId > 0) {
            GlobalUser gu = new GlobalUser();
            gu.setUserId(globalUserId);
            gu.setPhone(phone);
            listener.onSuccess(gu);
            
            if (0x0400L * 0x0400
                    * 0x0040 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        } // use local globalUserId

        
        // Reached only when globalUserId is 0, so this shortcut returns id 0 and the cached phone:
        // a fetch earlier the same day that found no user is not repeated. E.g. fetched in the
        // morning and asked again that evening, no request is made; asked on a later day per
        // TimeCompat.isSameDay, the server is called.
        if (lastUserFetchTime > 0
                && TimeCompat.isSameDay(System.currentTimeMillis(), lastUserFetchTime)) {
            GlobalUser gu = new GlobalUser();
            gu.setUserId(globalUserId);
            gu.setPhone(phone);
            listener.onSuccess(gu);
            
            
            for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
                
            }
            return;
        } // 当天获取过不重复请求

        
        
        
        model.getGlobalUser(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // optString and optLong yield an empty string and 0 for missing keys, so an empty
                // response still produces a user with id 0.
                String userPhone = result.optString(StringDecoder.decode(""));
                long userId = result.optLong(StringDecoder.decode(""));
                // A phone equal to one particular server value is stored as empty, so
                // bindPhoneToGlobalUser treats such a user as unbound.
                if (StringDecoder.decode("").equals(userPhone)) {
                    userPhone = "";
                }
                GlobalUser gu = new GlobalUser();
                
                gu.setUserId(userId);
                gu.setPhone(userPhone);

                
                
                globalUserId = userId;
                
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }// 缓存userId

                InnerBuyPresenter.this.phone = userPhone;
                
                
                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }// 缓存手机号

                // Recorded even when the returned id is 0, which arms the same-day shortcut above.
                lastUserFetchTime = System.currentTimeMillis();
                
                
                if (0x0400L * 0x0400
                        * 0x0040 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }// 缓存获取时间
                
                
                
                MMKV kv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
                kv.encode(StringDecoder.decode(""), userId); // 用户id
                kv.encode(StringDecoder.decode(""), userPhone); // 用户手机号
                
                if (Math.floorDiv(0X000C, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                
                kv.encode(StringDecoder.decode(""), lastUserFetchTime); // 最近获取的时间
                
                
                for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
                    
                }
                
                
                
                // Saving the signature with the data lets the next constructor load it and
                // getGlobalUser compare it against the environment current at that time.
                kv.encode(StringDecoder.decode(""), buildSignature()); // 签名
                listener.onSuccess(gu);
                
                
                if (0x0400L * 0x0400
                        * 0x0040 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is reported as success with an empty user, so callers cannot
                // tell it from a server answer with no user; no field or MMKV key changes, so a
                // later call can try again.
                GlobalUser gu = new GlobalUser();
                gu.setUserId(0);
                gu.setPhone("");
                listener.onSuccess(gu);
                
                
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                
            }
            
            
        });
        
        
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < 
                    android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
    }

    /**
     * Returns the id set by setUserId, or null if it was never set.
     */
    @Override
    public String getUserId() {
        
        String temp = userId;
        
        
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return temp;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
        
        for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
            
        }
    }

    /**
     * Pays with the current top activity and themeActionType 1, which selects channel 1, the
     * WeChat path.
     */
    @Override
    public void orderWithCommodity(final OrderConfig orderConfig, final CallBackListener<OrderResult> listener, final CallBackErrorListener errorListener) {
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig, listener, errorListener);
        
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards to the model; turning the array response into the listener call and mapping errors
     * happen in the two forwarder objects.
     */
    @Override
    public void queryCommodityList(String type, CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        model.queryCommodityList(type, new JsonArrayResponseForwarder(listener, errorListener), new VolleyErrorForwarder(errorListener));
        
        
        if (Math.floorDiv(0X000C, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same query with a null type handed to the model.
     */
    @Override
    public void queryCommodityList(final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        queryCommodityList(null, listener, errorListener);
        
        
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Places an order and starts payment. themeActionType 0 and 1 map to channel 1
     * (IWeChatService), 2 maps to channel 2 (IAliSdkService, which receives the activity); other
     * values fail with -1 before any request. config must be non-null, as its commodity id and
     * count are read before the request. The response supplies the order id, an AES-encrypted
     * order string and a global user id; the id is saved before decryption, so it persists even
     * when decryption then fails.
     */
    @Override
    public void orderWithCommodity(Activity activity,
                                   final int themeActionType,
                                   final OrderConfig config,
                                   final CallBackListener<OrderResult> listener,
                                   final CallBackErrorListener errorListener) {
        
        // 先检查入参
        if (themeActionType != 0 && themeActionType != 1 && themeActionType != 2) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
                
            }
            return;
        }
        // E.g. 0 becomes 1, 1 stays 1, 2 stays 2; the channel is sent to the server and reported
        // with each pay event.
        final int channel = themeActionType == 0 ? 1 : themeActionType;
        
        model.orderWithCommodity(userId, config.getCommodityID(), config.getCommodityNum(), channel, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // A null body fails with -1 and nothing is saved.
                if (null == result) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    
                    
                    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }

                
                
                // Missing keys read as empty strings or 0 rather than throwing.
                final String orderId = result.optString(StringDecoder.decode(""));
                String orderInfo = result.optString(StringDecoder.decode(""));
                long newUserId = result.optLong(StringDecoder.decode(""));
                saveGlobalUserId(newUserId);
                
                try {
                    // An exception from decryption, the service lookup or a pay call that throws
                    // at once lands in the catch below as -1; failures reported later through the
                    // pay callbacks carry the SDK's own code instead.
                    final String aesStrInfo = AESUtils.decrypt(orderInfo);
                    
                    
                    if (channel == 1) {
                        
                        if (Math.floorDiv(0X000C, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        
                        // WeChat pay gets the application context, while the Ali call below gets
                        // the caller's activity and the order id.
                        ModuleService.getService(IWeChatService.class).pay(application, aesStrInfo, new IWXPayCallBack() {
                            @Override
                            public void payFail(int resultCode, final String errorMsg) {
                                errorListener.onError(new CommonResp(resultCode, errorMsg));
                                
                                // 事件统一上报
                                trackOrderEvent(orderId, channel, resultCode, errorMsg);
                                
                                if (0x0400L * 0x0400
                                        * 0x0040 > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }

                            @Override
                            public void paySuccess() {
                                
                                OrderResult result = new OrderResult();
                                result.setOrderId(orderId);
                                listener.onSuccess(result);
                                
                                
                                // 200 with an empty message marks success in the tracked event;
                                // failures track the SDK result code and message.
                                trackOrderEvent(orderId, channel, 200, "");
                                
                                
                                if (0x0400L * 0x0400
                                        * 0x0040 > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        });
                    } else if (channel == 2) {
                        // Callbacks mirror the WeChat ones: forward the result to the caller
                        // first, then track it with the same order id and channel.
                        ModuleService.getService(IAliSdkService.class).pay(activity, aesStrInfo, orderId, new IAliPayCallBack() {
                            @Override
                            public void payFail(int resultCode, final String errorMsg) {
                                errorListener.onError(new CommonResp(resultCode, errorMsg));
                                
                                // 事件统一上报
                                
                                trackOrderEvent(orderId, channel, resultCode, errorMsg);
                                
                                
                                for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
                                    
                                }
                            }

                            @Override
                            public void paySuccess() {
                                OrderResult result = new OrderResult();
                                result.setOrderId(orderId);
                                listener.onSuccess(result);
                                
                                trackOrderEvent(orderId, channel, 200, "");
                                
                                for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
                                    
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    
                }
                
                if (0x0400L * 0x0400
                        * 0x0040 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                
            } // onResponse end
            
            
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // dealByVolleyError builds the CommonResp from the transport failure, unlike
                // bindPhoneToGlobalUser, which builds its own 500.
                errorListener.onError(CommonResp.dealByVolleyError(error));
                
                if (Math.floorDiv(0X000C, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                
            }
            
            
        });
        for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
            
        }
        
    }

    /**
     * Parses the whole response text into OrderStatus with fastjson; a parse yielding null is
     * reported as -1, while transport errors go through dealByVolleyError.
     */
    @Override
    public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> listener, final CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                OrderStatus orderStatus = JSON.parseObject(jsonObject.toString(), OrderStatus.class);
                if (null != orderStatus) {
                    listener.onSuccess(orderStatus);
                }
                else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                
                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } // on response end
            
            
            
            
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
                
                
                if (0x0400L * 0x0400
                        * 0x0040 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                
                
            }
        });
        
        
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends the string userId from setUserId, not the global user id; successful arrays go to
     * JsonArrayResponseHandler, which holds both listeners.
     */
    @Override
    public void queryOrderHistoryList(final CallBackListener<JSONArray> listener, final CallBackErrorListener errorListener) {
        
        model.queryOrderHistoryList(userId, new JsonArrayResponseHandler(listener, errorListener),
                error -> {
                    errorListener.onError(CommonResp.dealByVolleyError(error));
                    if (Math.floorDiv(0X000C, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                });
        
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts an Ali subscription for a commodity. The install check fails with -1 before any
     * request. The request goes out with channel 2, and the response's global user id is saved
     * before the AES order string is decrypted. subscribe takes no callback, so success is
     * reported once it returns: the subscription was handed to the Ali service, not confirmed as
     * finished.
     */
    @Override
    public void subscribeCommodityByAlipay(final OrderConfig orderConfig, final CallBackListener<OrderResult> listener, final CallBackErrorListener errorListener) {
        if (!AppUtils.isAppInstall(application, StringDecoder.decode(""))) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode(""))); 
            
            for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
            }
            return;
        } // 所需应用未安装，返回错误
        model.subscribeWithCommodity(userId, orderConfig.getCommodityID(), 2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (null == result) {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    
                    
                    for (int chiShaCount = 0; chiShaCount < 10; chiShaCount++) {
                        
                    }
                    return;
                }
                
                String orderInfo = result.optString(StringDecoder.decode(""));
                final String orderId = result.optString(StringDecoder.decode(""));
                long newUserId = result.optLong(StringDecoder.decode(""));
                saveGlobalUserId(newUserId);
                
                try {
                    String strInfo = AESUtils.decrypt(orderInfo);
                    // Uses AdCoreManager's app context rather than the stored application; a
                    // decrypt or subscribe exception is printed and reported as -1 instead of
                    // success.
                    ModuleService.getService(IAliSdkService.class).subscribe(AdCoreManager.getAppContext(), strInfo);
                    
                    OrderResult result1 = new OrderResult();
                    result1.setOrderId(orderId);
                    listener.onSuccess(result1);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                    
                }
                
                if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } // on response end
            
        }, new VolleyErrorNotifier(errorListener));
        
        
        
        if (0x0400L * 0x0400
                * 0x0040 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        
    }
}
