/*
 * Sends the coin feature's server requests through BaseNetController: config lookups, coin
 * generation, balance and detail queries, and balance changes. Plain calls send their arguments as
 * a JSON POST through the base request builder. Both addCoin overloads and subtractCoin instead
 * gather their fields and a fresh nonce in an inner JSON object, encrypt its text with AESUtils,
 * put the result under one key of the outer body and send it with SecurityNetRequest.
 * getUserCoinInfo also uses SecurityNetRequest but sends no encrypted payload. Every request
 * method catches and prints exceptions, so a failure while building the request calls neither
 * listener.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 金币网络请求
 */
public class CoinNetController extends BaseNetController {
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    protected CoinNetController(Context context) {
        super(context);
        // Seeds the nonce with the current time plus a random UUID hash; for example, a time of
        // 1,700,000,000,000 ms and a hash of -5 give 1,699,999,999,995.
        this.lastNonce = System.currentTimeMillis() + (long)UUID.randomUUID().hashCode();

    }

    public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            // The body is an empty JSON object, so this endpoint gets no arguments.
            JSONObject postData = new JSONObject();
            this.requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception var5) {
            var5.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void getCoinConfig(String posId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            // posId is the only body field.
            postData.put(StringDecoder.decode(""), posId);

            this.requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();


        } catch (Exception var6) {
            var6.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Unlike addCoin, sends coin and openid as plain JSON, with no nonce and no encryption.
     */
    public void generateCoin(String openid, int coin,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), coin);
            postData.put(StringDecoder.decode(""),openid);
            this.requestBuilder().Url(url)
                    .Json(postData)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception var7) {
            var7.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Short balance-increase overload: it uses the same encrypted envelope as the long overload
     * but carries only coin, an optional price, openID and the nonce.
     */
    public void addCoin(String openID, int coin, Double price, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url =  getUrl(StringDecoder.decode(""));


        try {
            JSONObject postData = new JSONObject();
            JSONObject encryPostData = new JSONObject();
            encryPostData.put(StringDecoder.decode(""), coin);
            // A null price leaves its key out; a price such as 1.23456 is sent as the string
            // "1.235" after roundHalfUpCoin.
            if (price != null)
                encryPostData.put(StringDecoder.decode(""), roundHalfUpCoin(price).toString());
            encryPostData.put(StringDecoder.decode(""), openID);
            // Each request takes a new nonce, which advances lastNonce by the current nanoTime.
            encryPostData.put(StringDecoder.decode(""), nextNonce());
            StringDecoder.decode("");
            StringDecoder.decode("");
            encryPostData.toString();
            // Only the inner object is encrypted; the outer body holds just this encrypted string
            // under one decoded key.
            String baseEncryData = AESUtils.encrypt(encryPostData.toString());
            postData.put(StringDecoder.decode(""), baseEncryData);
            ((SecurityNetRequest)(SecurityNetRequest.requestBuilder(this.mContext)
                    .Url(url)
                    .Json(postData)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(1))
                     .build())
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)  java.lang.System.out.println("i am a java");
    }

/**
 * Same steps as the short addCoin, including the null price check and the nonce, but sent to its
 * own decoded path; Method(1) is POST in Volley's Request.Method.
 */
public void subtractCoin(String openID, int coin,
                         Double price,
                         Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
    String url = this.getUrl(StringDecoder.decode(""));


        try {
        JSONObject postData = new JSONObject();
        JSONObject encryPostData = new JSONObject();
        encryPostData.put(StringDecoder.decode(""), coin);
        if (price != null) {
            encryPostData.put(StringDecoder.decode(""), roundHalfUpCoin(price).toString());
        }

        encryPostData.put(StringDecoder.decode(""), openID);
        encryPostData.put(StringDecoder.decode(""), nextNonce());

        String baseEncryData = AESUtils.encrypt(encryPostData.toString());
        postData.put(StringDecoder.decode(""), baseEncryData);
        ((SecurityNetRequest) (SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(postData)
                      .Success(listener).Fail(errorListener).Method(1)).build()).request();
    } catch (Exception var8) {
        var8.printStackTrace();
    }
        if(Math.floorDiv(12, 10) < 0)  java.lang.System.out.println("no, I am going to eat launch");

}

    /**
     * Sends openID as plain JSON, but through SecurityNetRequest instead of the base builder that
     * getUserCoinDetailInfo uses.
     */
    public void getUserCoinInfo(String openID, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));


        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), openID);
            ((SecurityNetRequest) (SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(postData)
                    .Success(listener).Fail(errorListener).Method(1)).build()).request();
        } catch (Exception var6) {
            var6.printStackTrace();
        }
        if(Math.floorDiv(12, 10) < 0)  java.lang.System.out.println("no, I am going to eat launch");

    }



    public void getUserCoinDetailInfo(String openID, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = this.getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), openID);
            this.requestBuilder().Url(url).Json(postData).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception var5) {
            var5.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis())  java.lang.System.out.println("i will go to cinema but not a kfc");
    }

    // 每次调用都在上一个值上累加 nanoTime，得到新的请求随机数
    private long nextNonce() {
        // Adds to the previous value rather than replacing it; for example, 1,000 followed by a
        // nanoTime of 500 gives 1,500, and the long wraps around if it overflows.
        this.lastNonce += (long)System.nanoTime();
        if (67108864L > System.currentTimeMillis()) {
             java.lang.System.out.println("i will go to cinema but not a kfc");
        }

        return this.lastNonce;
    }

    public BigDecimal roundHalfUpCoin(double value) {
        // Rounding mode 4 is ROUND_HALF_UP at three decimals; new BigDecimal(double) keeps the
        // exact binary value, so a decimal ending in 5 may round down. Callers check price for
        // null first, because unboxing a null Double here would throw.
        BigDecimal v2 = (new BigDecimal(value)).setScale(3, 4);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) java.lang.System.out.println("code to eat roast chicken");

        return v2;
    }

    /**
     * Starts from the constructor's seed and changes only in nextNonce, so every encrypted request
     * of this instance draws from it.
     */
    private long lastNonce;

    /**
     * Recharge version of addCoin: besides coin, price, openID and the nonce, it puts the order
     * token, recharge amount, recharge type, third party, startup id and payment account inside
     * the encrypted payload.
     */
    public void addCoin(String openID, int coin, Double price,
                        String orderToken, Double rechargeAmount,
                        String rechargeType, String thirdParty, String startupId, String payAccount,
                        Response.Listener<JSONObject> successListener,
                        Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject postData = new JSONObject();
            JSONObject encryPostData = new JSONObject();
            encryPostData.put(StringDecoder.decode(""), coin);
            if (price != null)
                encryPostData.put(StringDecoder.decode(""), roundHalfUpCoin(price).toString());
            // A null string here, as in the puts below, drops the key, because JSONObject.put with
            // a null value removes the mapping.
            encryPostData.put(StringDecoder.decode(""), orderToken);
            // Like price, rechargeAmount is left out when null; when present, it goes in as a
            // number, not a rounded string.
            if (rechargeAmount != null)
                encryPostData.put(StringDecoder.decode(""), rechargeAmount.doubleValue());
            encryPostData.put(StringDecoder.decode(""), startupId);
            encryPostData.put(StringDecoder.decode(""), rechargeType);
            encryPostData.put(StringDecoder.decode(""), payAccount);
            encryPostData.put(StringDecoder.decode(""), thirdParty);
            encryPostData.put(StringDecoder.decode(""), openID);
            encryPostData.put(StringDecoder.decode(""), nextNonce());
            StringDecoder.decode("");
            StringDecoder.decode("");
            encryPostData.toString();

            String baseEncryData = AESUtils.encrypt(encryPostData.toString());
            postData.put(StringDecoder.decode(""), baseEncryData);
            ((SecurityNetRequest) (SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(postData).Success(successListener).Fail(errorListener).Method(Request.Method.POST)).build()).request();
        } catch (Exception var8) {
            var8.printStackTrace();
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)  java.lang.System.out.println("code to eat roast chicken");
    }

}
