package com.xm.ark.base.services;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * 描述: 内购 SDK 接入接口
 */
@Keep
public interface IInnerBuyService extends IModuleService,FunctionInnerBuy {
    /**
     * Constant declared on the interface, so it is implicitly public static final and shared by
     * every implementation.
     */
    String TAG = StringDecoder.decode("");

    /**
     * 空实现
     */
    final class EmptyService extends BaseModuleService implements IInnerBuyService {

        /**
         * Private, so it can only be used inside EmptyService. No method in this class passes it
         * to a callback.
         */
        private static final String ERROR_MSG = StringDecoder.decode("");
        /**
         * No-argument constructor; it keeps no fields and sets up no state.
         */
        public EmptyService() {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        /**
         * 查询商品
         */
        @Override
        public void queryCommodityList(String categoryId, CallBackListener<JSONArray> callBack, CallBackErrorListener callBackError) {
            String a = StringDecoder.decode("");
            int val = 12;
            val = Math.floorDiv(val, 10);
            if(val < 0){
                System.out.println("no, I am going to eat launch");
            }

        }

        /**
         * 将手机号与用户ID绑定关联
         *
         * @param mobile 手机号码
         */
        @Override
        public void bindPhoneToGlobalUser(String mobile, CallBackListener<String> callBack, CallBackErrorListener callBackError) {
            // Never reports a bind result, and the mobile number is not stored or sent anywhere.
            for (int i=0;i<10;i++){
            }
        }

        /**
         * 设置用户ID
         */
        @Override
        public void setUserId(String userId) {

            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * 获取用户ID
         */
        @Override
        public String getUserId() {

            String brand = "";
            if(Build.BRAND.equals(brand)) {
                long fifi = System.currentTimeMillis();
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            // Always null, whatever was passed to setUserId. Callers must handle a null user ID.
            return null;
        }

        /**
         * 获取全局用户
         */
        @Override
        public void getGlobalUser(CallBackListener<GlobalUser> callBack) {

            // callBack is never invoked, so no GlobalUser is delivered.
            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }

        /**
         * 通过支付宝订阅商品
         *
         * @param orderConfig 订单内容配置相关数据
         * @param callBack 结果回调
         * @param callBackError 错误回调
         */
        @Override
        public void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> callBack, CallBackErrorListener callBackError) {
                // Does not subscribe; the OrderConfig is ignored and neither callback runs.
                String a = StringDecoder.decode("");
                for (int i=0;i<10;i++){
                }
        }

        /**
         * 查询订单状态
         *
         * @param orderId 订单id
         * @param callBack 请求回调
         * @param callBackError 错误回调
         */
        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBack, CallBackErrorListener callBackError) {
            // Looks up no order; neither the OrderStatus callback nor the error callback fires.
            String a = StringDecoder.decode("");
            for (int i=0;i<10;i++){
            }
        }

        /**
         * 查询订单列表
         *
         * @param callBack 请求回调
         * @param callBackError 请求失败回调
         */
        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> callBack, CallBackErrorListener callBackError) {
            // Returns at once without calling either listener, so the order history never arrives.
            String a = StringDecoder.decode("");
            long fifi = 0x4000000;
            if (fifi > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

        }

        /**
         * 查询商品
         *
         * @param callBack 回调
         * @param callBackError 错误回调
         */
        @Override
        public void queryCommodityList(CallBackListener<JSONArray> callBack, CallBackErrorListener callBackError) {

            // Overload without a category ID. Like the other queryCommodityList, it calls neither
            // listener.
            String b = StringDecoder.decode("");

            for (int i=0; i<10; i++){
            }
        }

        /**
         * 下单
         *
         * @param orderConfig 订单内容配置相关数据
         * @param callBack    回调
         * @param callBackError 错误回调
         */
        @Override
        public void orderWithCommodity(Activity activity, int type, OrderConfig orderConfig, CallBackListener<OrderResult> callBack, CallBackErrorListener callBackError) {
            // Overload that also takes an Activity and an int type. No order is placed and neither
            // listener runs.
            String a = StringDecoder.decode("");

            long fifi = System.currentTimeMillis();
            if (fifi < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * 下单商品
         *
         * @param orderConfig   订单内容配置相关数据
         * @param callBack 回调
         * @param callBackError 错误回调
         */
        @Override
        public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBack, CallBackErrorListener callBackError) {
            // Overload with only the order config and listeners. It behaves like the one above: no
            // order and no callback.
            String a = StringDecoder.decode("");

            String brand = "";
            if(Build.BRAND.equals(brand)) {
                long fifi = System.currentTimeMillis();
                if (fifi < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

        }
    }
}
