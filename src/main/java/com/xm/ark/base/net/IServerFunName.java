/*
 * Groups the names of the server's services as string constants, arranged by the section comments
 * into general, news, tracking, configuration, advertising, currency, account and commerce groups.
 * None of the values appears as a literal: each one is the result of a StringDecoder.decode call,
 * made when the interface is initialized.
 */
package com.xm.ark.base.net;

import com.quavafen.callshow.StringDecoder;

/**
 * @Description 服务端对外暴露的方法
 */
public interface IServerFunName {

    /**
     * Interface fields are implicitly public static final, and these are not compile-time
     * constants. Every decode call therefore runs once, on first access to any of them, and an
     * exception thrown by the decoder would surface there as an initialization error.
     */
    String MAIN_SERVICE = StringDecoder.decode("");

    /***** 资讯相关 *****/
    String NEWS_SERVICE = StringDecoder.decode("");

    /***** 神策打点相关 *****/
    String SHENCE_SERVICE = StringDecoder.decode("");

    /***** 配置相关 *****/
    String CONFIG_SERVICE = StringDecoder.decode("");

    //----广告相关------
    String ADP_SERVICE = StringDecoder.decode("");
    String ADP_ASSIST_SERVICE = StringDecoder.decode("");

    String ACTIVITY = StringDecoder.decode("");

    String OPEN_SERVICE = StringDecoder.decode("");

    //----虚拟币相关------
    String CURRENCY_SERVICE = StringDecoder.decode("");

    //----账户相关------
    String ACCOUNT_SERVICE = StringDecoder.decode("");

    /**------------电商相关----------------------------------*/
    //----sdk相关------
    String COMMERCE_SDK_SERVICE = StringDecoder.decode("");

    String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");

    //----归因相关------
    String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");

    //----分销相关------
    String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");

    //----电商支付相关------
    String COMMERCE_PAY_SERVICE = StringDecoder.decode("");

    //----电商神策相关------
    String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");

    String COMMERCE_COIN_SERVICE = StringDecoder.decode("");

    String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");

    String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");

    String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");

    //----电商数据相关------
    String COMMERCE_DATA_SERVICE = StringDecoder.decode("");

    String COMMERCE_LINK_SERVICE = StringDecoder.decode("");

}
