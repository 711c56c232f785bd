/*
 * Module entry point for the in-app purchase functions. Every interface method forwards its
 * arguments unchanged to a single InnerBuyPresenter and adds no logic of its own. The presenter is
 * created in init, so init must run before any other call; otherwise the field is null and each
 * method throws NullPointerException. @Keep stops code shrinkers from removing or renaming the
 * class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Set only in init. Calling init again replaces it with a fresh presenter, and whatever that
     * presenter held, such as the user id, is lost.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application application) {
        // The base class is initialised before the presenter is built from the same application.
        super.init(application);
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(commodityType, successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes no commodity type. The presenter's two-argument overload handles that case.
     */
    @Override
    public void queryCommodityList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(successListener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * orderId is passed through as is. Empty or null values reach the presenter unchanged.
     */
    @Override
    public void queryOrderStatus(String orderId, CallBackListener<FunctionInnerBuy.OrderStatus> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderStatus(orderId, successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.queryOrderHistoryList(successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only an OrderConfig is given here. The overload below also takes an Activity and a payment
     * time limit in minutes.
     */
    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> successListener,
                                   CallBackErrorListener errorListener) {
        innerBuyPresenter.orderWithCommodity(orderConfig, successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the same OrderConfig and result types as orderWithCommodity but calls the presenter's
     * Alipay subscription path.
     */
    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> successListener,
                                           CallBackErrorListener errorListener) {
        innerBuyPresenter.subscribeCommodityByAlipay(orderConfig, successListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void orderWithCommodity(Activity activity, int orderMinutesToPayment, FunctionInnerBuy.OrderConfig orderConfig, CallBackListener<FunctionInnerBuy.OrderResult> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.orderWithCommodity(activity, orderMinutesToPayment, orderConfig, successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The user id lives in the presenter. This service keeps no copy, so getUserId returns
     * whatever the presenter currently holds.
     */
    @Override
    public void setUserId(String userId) {
        innerBuyPresenter.setUserId(userId);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public String getUserId() {
        String userId = innerBuyPresenter.getUserId();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    /**
     * Takes only a success listener. No error listener is passed on to the presenter.
     */
    @Override
    public void getGlobalUser(CallBackListener<FunctionInnerBuy.GlobalUser> successListener) {
        innerBuyPresenter.getGlobalUser(successListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void bindPhoneToGlobalUser(String phoneNum, CallBackListener<String> successListener, CallBackErrorListener errorListener) {
        innerBuyPresenter.bindPhoneToGlobalUser(phoneNum, successListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
