/*
 * Fluent, single-use request builder for withdrawal calls on the commerce host. A caller must
 * start with newRequest, which creates a fresh builder and an empty parameter object. Next,
 * success, fail and param add listeners and fields. Then one terminal call
 * (customizeWithdrawApply, withdrawTasks or withdraw) posts the request and clears both, so every
 * further call needs a new newRequest. A checked step called before newRequest, or after a
 * terminal call, throws a NullPointerException. Volley errors reach the fail listener as a
 * WithdrawError with code 11.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * Set by newRequestInternal and nulled by sendRequest, so it is non-null only between those
     * two calls.
     */
    private NetRequest.NetRequestBuilder pendingRequest;
    /**
     * Listeners are kept in fields and read only when a response arrives, so setting a new one
     * also replaces the callback for a request still in flight.
     */
    private ResultListener<JSONObject> successListener;
    private ResultListener<WithdrawError> failListener;
    private JSONObject params;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    @Override
    public IWithdraw success(ResultListener listener) {
        IWithdraw ret = successInternal(listener);
        return ret;
    }

    @Override
    public IWithdraw fail(ResultListener listener) {
        IWithdraw ret = failInternal(listener);
        return ret;
    }

    @Override
    public IWithdraw newRequest() {
        IWithdraw ret = newRequestInternal();
        return ret;
    }

    @Override
    public void customizeWithdrawApply(String withdrawId, int rewardVersion, double pay, int sign) {
        checkNotNull(pendingRequest);
        String url = getNewUrl(StringDecoder.decode(""));
        try {
            JSONObject item = new JSONObject();
            item.put(StringDecoder.decode(""), rewardVersion);
            item.put(StringDecoder.decode(""), pay);
            item.put(StringDecoder.decode(""), sign);
            if(!TextUtils.isEmpty(withdrawId)){
                item.put(StringDecoder.decode(""),withdrawId);
            }
            String key = item.toString();
            String content = AESUtils.encrypt(key);
            params.put(StringDecoder.decode(""), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(url);
    }

    @Override
    public void customizeWithdrawApply(int rewardVersion, double pay, int sign) {
        // A null withdrawId leaves that field out of the encrypted payload.
        customizeWithdrawApply(null, rewardVersion,pay, sign);
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(pendingRequest);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }

    @Override
    public void withdraw() {
        checkNotNull(pendingRequest);
        String url = getNewUrl(StringDecoder.decode(""));
        sendRequest(url);
    }

    public WithdrawOutsideController param(String key, Object value) {
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            // A rejected put is dropped, and the chain continues with params unchanged.
            StringDecoder.decode("");
        }
        return this;
    }

    @Override
    protected String getNewUrl(String api) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), api);
    }

    private void checkNotNull(@Nullable Object content) {
        if (content == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }


    public WithdrawOutsideController successInternal(ResultListener<JSONObject> success) {
        // A null listener leaves the builder without a success callback and keeps any earlier
        // listener in the field.
        if (success == null) {
            return this;
        }
        checkNotNull(pendingRequest);
        successListener = success;
        pendingRequest.Success(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    public WithdrawOutsideController failInternal(ResultListener<WithdrawError> fail) {
        if (fail == null) {
            return this;
        }
        checkNotNull(pendingRequest);
        failListener = fail;
        pendingRequest.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Only the Volley message is passed on, and the code is fixed at 11 for every
                    // network failure.
                    failListener.onResult(new WithdrawError(11,error.getMessage()));
                }
            }
        });
        return this;
    }

    public WithdrawOutsideController newRequestInternal() {
        pendingRequest = requestBuilder();
        params = new JSONObject();
        return this;
    }

    private void sendRequest(String url) {
        // Clearing the state afterwards makes the instance single-use for each newRequest.
        pendingRequest.Method(1).Url(url).Json(params).build().request();
        pendingRequest = null;
        params = null;
    }
}
