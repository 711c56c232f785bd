/*
 * Declares the module contract for Ali login authorization, payment and membership subscription,
 * plus a nested EmptyService fallback for builds where no real module is present. Every
 * EmptyService method returns without touching its arguments or calling any callback. A caller
 * that waits for IAliCallback or IAliPayCallBack therefore never hears back, and must add its own
 * timeout or check which service it was given.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 描述: 阿里 SDK 调用接口
 */
@Keep
public interface IAliSdkService extends IModuleService {

    /**
     * 调用阿里登录授权
     *
     * @param isAutoLogin 是否自动登录
     */
    void callAliLoginAuthorize(Activity activity, boolean isAutoLogin, IAliCallback iAliCallback);

    /**
     * 支付宝支付
     *
     * @param activity        界面实例
     * @param outTradeNo      订单号
     * @param payAmountInfo   支付金额
     * @param iAliPayCallBack 支付结果回调
     */
    void pay(Activity activity, String outTradeNo, String payAmountInfo, IAliPayCallBack iAliPayCallBack);


    /**
     * 开通会员
     *
     * @param products 商品ID
     */
    void subscribe(Context context, String products);

    /**
     * 空实现
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IAliSdkService {

        /**
         * Public so callers and other modules can read the message tied to this fallback, but none
         * of the methods shown here pass it to a callback.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * Does nothing with the activity or flag, and iAliCallback is never invoked, so no login
         * result, success or failure, ever arrives.
         */
        @Override
        public void callAliLoginAuthorize(Activity activity, boolean isAutoLogin, final IAliCallback iAliCallback) {

            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }

        }

        /**
         * Starts no payment and never calls iAliPayCallBack. An order created before this call
         * stays unresolved from the caller's side.
         */
        @Override
        public void pay(Activity activity, String outTradeNo, String payAmountInfo, final IAliPayCallBack iAliPayCallBack) {
            String brand = "noah";
            if(Build.BRAND.equals(brand)) {
                long fifi = System.currentTimeMillis();
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        }

        /**
         * Returns at once; products is not read and no subscription takes place.
         */
        @Override
        public void subscribe(final Context context, String products) {
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }

        }
    }
}
