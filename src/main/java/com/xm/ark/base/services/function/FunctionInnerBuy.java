/*
 * Declares an in-app purchase contract: listing commodities, placing orders, checking order status
 * and history, Alipay subscription renewal, and managing the business user ID and a global user
 * with phone binding. Results come back through CallBackListener and failures through
 * CallBackErrorListener, not through return values; getUserId is the one exception. The nested
 * classes GlobalUser, OrderConfig, OrderStatus and OrderResult are plain data holders passed as
 * arguments or delivered to those listeners. Each one defines value equality over its own fields.
 * PayMode and CommodityType hold the constants for the payMode and commodityType arguments.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

public interface FunctionInnerBuy {

    /**
     * Plain int constants for the payMode argument of orderWithCommodity(Activity, ...). The
     * annotation carries no IntDef, so the compiler accepts any int there.
     */
    @Keep
    @interface PayMode {
        int BOTH = 0;      // 都有
        int WECHAT = 1;
        int ALIPAY = 2;
    }

    @Keep
    @interface CommodityType {
        // 消耗型商品
        String TYPE_COMSUMABLE = StringDecoder.decode("");

        // 非消耗型商品
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");

        // 自动续订
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");

        // 自动不续订
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }


    /**
     * 查询商品列表
     *
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Keep
    void queryCommodityList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询商品列表
     *
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Keep
    void queryCommodityList(@CommodityType String commodityType, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 下单购买商品
     *
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Deprecated
    @Keep
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 下单购买商品
     */
    @Keep
    void orderWithCommodity(Activity activity, int payMode, OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);


    /**
     * 查询订单状态
     *
     * @param orderId               订单号
     * @param callBackListener
     * @param callBackErrorListener
     */
    @Keep
    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 查询下单历史记录
     */
    void queryOrderHistoryList(CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 设置业务方用户ID
     */
    @Keep
    void setUserId(String userId);

    /**
     * 获取业务方用户ID
     */
    String getUserId();

    /**
     * 支付宝方式续订
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * 获取用户信息，包含用户ID，手机号
     */
    @Keep
    void getGlobalUser(CallBackListener<GlobalUser> callBackListener);

    /**
     * 绑定手机号到用户
     *
     * @param verifyCode
     */
    @Keep
    void bindPhoneToGlobalUser(String verifyCode, CallBackListener<String> callBackListener, CallBackErrorListener callBackErrorListener);

    /**
     * userId is a primitive long and reads as 0 when never set, while phone may be null.
     */
    @Keep
    class GlobalUser {

        /**
         * 用户id
         */
        @Keep
        private long userId;
        /**
         * 手机号
         */
        @Keep
        private String phone;

        /**
         * Joins both fields between fixed decoded labels; a null phone appears as the text null.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + getUserId() + StringDecoder.decode("") + getPhone() + StringDecoder.decode("");
        }

        /**
         * equals calls this on the other object. A subclass that overrides it can refuse equality
         * with a plain GlobalUser, which keeps equals symmetric.
         */
        protected boolean canEqual(Object other) {
            boolean result = other instanceof GlobalUser;
            for (int i = 0; i < 10; i++) {}
            return result;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof GlobalUser)) {
                return false;
            } else {
                GlobalUser other = (GlobalUser) o;
                // Asks the other side, not this one, so that a subclass's canEqual takes part.
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getUserId() != other.getUserId()) {
                    return false;
                } else {
                    Object this$phone = this.getPhone();
                    Object other$phone = other.getPhone();
                    // Two null phones count as equal; a null and a non-null phone do not.
                    if (this$phone == null) {
                        if (other$phone != null) {
                            return false;
                        }
                    } else if (!this$phone.equals(other$phone)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Starts from 1 and multiplies by 59 before each field, so equal objects give equal hashes
         * as equals requires. For userId 5 and phone null: 1*59+5 = 64, then 64*59+43 = 3819.
         */
        public int hashCode() {
            int result = 1;
            long $userId = this.getUserId();
            // Folds the long into an int by XORing its high and low 32 bits; for 5 the high half
            // is 0, so the result is 5.
            result = result * 59 + (int) ($userId >>> 32 ^ $userId);
            Object $phone = this.getPhone();
            // 43 stands in for a null phone so that null still changes the hash.
            result = result * 59 + ($phone == null ?  43 :  $phone.hashCode());
            return result;
        }

        public long getUserId() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return this.userId;
        }

        public String getPhone() {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return this.phone;
        }

        /**
         * No range check; any long, including 0 or negative, is stored.
         */
        public void setUserId(long userId) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            this.userId = userId;
        }

        public void setPhone(String phone) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            this.phone = phone;
        }
    }

    /**
     * Describes what to buy. commodityNum defaults to 0 when unset, and commodityID may be null.
     */
    @Keep
    class OrderConfig {

        @Keep
        private String commodityID;
        @Keep
        private int commodityNum;

        /**
         * A null commodityID is printed as null.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + getCommodityID() + StringDecoder.decode("") + getCommodityNum() + StringDecoder.decode("");
        }

        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderConfig;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return result;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof OrderConfig)) {
                return false;
            } else {
                OrderConfig other = (OrderConfig) o;
                // The same symmetric canEqual check as in GlobalUser, here comparing the count
                // before the ID.
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getCommodityNum() != other.getCommodityNum()) {
                    return false;
                } else {
                    Object this$commodityID = this.getCommodityID();
                    Object other$commodityID = other.getCommodityID();
                    if (this$commodityID == null) {
                        if (other$commodityID != null) {
                            return false;
                        }
                    } else if (!this$commodityID.equals(other$commodityID)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public int hashCode() {
            int result = 1;
            // The count is added directly. For commodityNum 2 and commodityID null: 1*59+2 = 61,
            // then 61*59+43 = 3642.
            result = result * 59 + this.getCommodityNum();
            Object $commodityID = this.getCommodityID();
            result = result * 59 + ($commodityID == null ?  43 :  $commodityID.hashCode());
            return result;
        }

        public String getCommodityID() {
            for (int i = 0; i < 10; i++) {}
            return this.commodityID;
        }

        public int getCommodityNum() {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return this.commodityNum;
        }

        public void setCommodityID(String commodityID) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            this.commodityID = commodityID;
        }

        /**
         * No check that the count is positive; 0 or negative values are stored as given.
         */
        public void setCommodityNum(int commodityNum) {
            for (int i = 0; i < 10; i++) {}
            this.commodityNum = commodityNum;
        }
    }

    /**
     * Order state delivered by queryOrderStatus. The meaning of the status numbers is not defined
     * in this interface.
     */
    @Keep
    class OrderStatus {
        @Keep
        private int status;
        @Keep
        private String desc;

        @Override
        public String toString() {
            return StringDecoder.decode("") + getStatus() + StringDecoder.decode("") + getDesc() + StringDecoder.decode("");
        }

        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderStatus;
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return result;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof OrderStatus)) {
                return false;
            } else {
                OrderStatus other = (OrderStatus) o;
                // Equal only when both status and desc match, with null descriptions equal to each
                // other.
                if (!other.canEqual(this)) {
                    return false;
                } else if (this.getStatus() != other.getStatus()) {
                    return false;
                } else {
                    Object this$desc = this.getDesc();
                    Object other$desc = other.getDesc();
                    if (this$desc == null) {
                        if (other$desc != null) {
                            return false;
                        }
                    } else if (!this$desc.equals(other$desc)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public int hashCode() {
            int result = 1;
            // int arithmetic here wraps silently on overflow, which is harmless for a hash.
            result = result * 59 + this.getStatus();
            Object $desc = this.getDesc();
            result = result * 59 + ($desc == null ?  43 : $desc.hashCode());
            return result;
        }

        public int getStatus() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return this.status;
        }

        public String getDesc() {
            boolean JAVA = System.currentTimeMillis() < Build.VERSION.SDK_INT;
            if (JAVA) System.out.println("i am a java");
            return this.desc;
        }

        public void setStatus(int status) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            this.status = status;
        }

        /**
         * No validation; null is stored as given.
         */
        public void setDesc(String desc) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            this.desc = desc;
        }
    }

    /**
     * Result of placing an order, delivered to the success listener of orderWithCommodity and
     * subscribeCommodityByAlipay.
     */
    @Keep
    class OrderResult {
        private String orderId;

        @Override
        public String toString() {
            return StringDecoder.decode("") + getOrderId() + StringDecoder.decode("");
        }

        protected boolean canEqual(Object other) {
            boolean result = other instanceof OrderResult;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return result;
        }

        /**
         * Equality rests on orderId alone, so two results with the same ID are interchangeable as
         * map keys.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof OrderResult)) {
                return false;
            } else {
                OrderResult other = (OrderResult) o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    Object this$orderId = this.getOrderId();
                    Object other$orderId = other.getOrderId();
                    if (this$orderId == null) {
                        if (other$orderId != null) {
                            return false;
                        }
                    } else if (!this$orderId.equals(other$orderId)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public int hashCode() {
            int result = 1;
            Object $orderId = this.getOrderId();
            // With a null orderId the hash is 1*59+43 = 102.
            result = result * 59 + ($orderId == null ?  43 : $orderId.hashCode());
            return result;
        }

        public String getOrderId() {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return this.orderId;
        }

        /**
         * Stores the ID unchanged, including null.
         */
        public void setOrderId(String orderId) {
            this.orderId = orderId;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
        }
    }
}
