/*
 * Sends the in-app purchase network calls. Each public method builds a JSON body from its
 * arguments, resolves a URL by passing one of the path constants to getUrl, and sends a POST
 * through SecurityNetRequest with the caller's Volley listeners attached. Results come back only
 * through those listeners; no method returns data or keeps state of its own. getHost and
 * getFunName override the host and function-name hooks of BaseNetController.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {
    /**
     * Each path constant is passed to getUrl by exactly one public method. For example,
     * commodityListPath is used only by queryCommodityList.
     */
    private static final String commodityListPath = StringDecoder.decode("");
    private static final String orderCommodityPath = StringDecoder.decode("");
    private static final String orderStatusPath = StringDecoder.decode("");
    private static final String orderHistoryPath = StringDecoder.decode("");
    private static final String subscribeCommodityPath = StringDecoder.decode("");
    private static final String globalUserPath = StringDecoder.decode("");
    private static final String bindPhonePath = StringDecoder.decode("");

    /**
     * The constructor is protected, so only classes in this package or subclasses can create the
     * model. The context is kept by the base class as mContext and reused by every request
     * builder.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        // The host is taken from NetSeverUtils.getHostCommerceNew, not left to the base class.
        String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hostCommerceNew;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }


    /**
     * 查询商品列表
     * @param commodityType 商品类型，为空时不传参数
     */
    public void queryCommodityList(String commodityType, Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(commodityListPath);
        // The body stays null when commodityType is null or empty, so the request is built with no
        // JSON object at all. queryOrderHistoryList differs here: it sends an empty object.
        JSONObject parameJson = null;
        if(!TextUtils.isEmpty(commodityType)){
            parameJson = new JSONObject();
            // A JSONException is dropped here and the request still goes out, with an empty object
            // in place of the type.
            try {
                parameJson.put(StringDecoder.decode(""), commodityType);
            } catch (JSONException e) {
                //ignore error
            }
        }
        // The cast assumes the builder's build() returns a SecurityNetRequest. Every method in
        // this class uses the same chain, always with POST.
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(parameJson)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        // The call returns before the server answers. The outcome reaches the caller only through
        // successListener or errorListener.
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 下单
     * @param toUser 为空时不传
     */
    public void orderWithCommodity(String toUser, String beanId, int payType, int source,
                                   Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(orderCommodityPath);
        // toUser is added only when it is non-empty. beanId, payType and source are always put. A
        // null beanId removes that key, because org.json's put drops a mapping when the value is
        // null.
        JSONObject parameJson = new JSONObject();
        try {
            if(!TextUtils.isEmpty(toUser)){
                parameJson.put(StringDecoder.decode(""), toUser);
            }
            parameJson.put(StringDecoder.decode(""), beanId);
            // payType and source go into the body as JSON numbers, not strings.
            parameJson.put(StringDecoder.decode(""), payType);
            parameJson.put(StringDecoder.decode(""), source);
        } catch (JSONException e) {
            //ignore error
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(parameJson)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 订单状态
     * @param orderId 订单id（非必需）
     */
    public void queryOrderStatus( String orderId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusPath);
        // orderId is optional. With an empty or null orderId, the body is null, as in
        // queryCommodityList.
        JSONObject parameJson = null;
        if(!TextUtils.isEmpty(orderId)){
            parameJson = new JSONObject();
            try {
                parameJson.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {
                //ignore error
            }
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(parameJson)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 订单历史记录
     */
    public void queryOrderHistoryList( String beanId, Response.Listener<JSONObject> successListener,
                                  Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryPath);
        // The body is always an object here. With an empty beanId it is sent as {} rather than
        // null.
        JSONObject parameJson = new JSONObject();
        try {
            if(!TextUtils.isEmpty(beanId)){
                parameJson.put(StringDecoder.decode(""), beanId);
            }
        } catch (JSONException e) {
            //ignore error
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(parameJson)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 订阅商品
     * @param toUser 为空时不传
     */
    public void subscribeWithCommodity(String toUser, String beanId, int wechatH5Source, Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(subscribeCommodityPath);
        // Like orderWithCommodity, toUser is optional and beanId is always put. wechatH5Source
        // then takes the third field.
        JSONObject parameJson = new JSONObject();
        try {
            if(!TextUtils.isEmpty(toUser)){
                parameJson.put(StringDecoder.decode(""), toUser);
            }
            parameJson.put(StringDecoder.decode(""), beanId);

            parameJson.put(StringDecoder.decode(""), wechatH5Source);
            // The fourth field is always the constant 1, whatever the caller passes.
            parameJson.put(StringDecoder.decode(""), 1);
        } catch (JSONException e) {
            //ignore error
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(parameJson)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取全局用户id
     */
    public void getGlobalUser(Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(globalUserPath);
        // No parameters are sent. The body is an empty object, not null.
        JSONObject parameJson = new JSONObject();
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(parameJson)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 绑定手机号
     * @param phoneNumber 手机号
     */
    public void bindPhoneToGlobalUser(String phoneNumber, Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener) {
        String url = getUrl(bindPhonePath);
        JSONObject parameJson = new JSONObject();
        try {
            // phoneNumber is not checked. A null number removes the key and the server receives
            // {}.
            parameJson.put(StringDecoder.decode(""), phoneNumber);
        } catch (JSONException e) {
            //ignore error
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(parameJson)
                .Success(successListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
