/*
 * Builds a protobuf global-config response with one value in each nested section and passes it to
 * GlobalConfigResponseListener.onResponse. It then checks the GlobalConfigBean the listener hands
 * to its callback. The callback is a list's add method, so the first element received is the
 * converted bean. The asserts trace protobuf fields to the bean fields they fill, including
 * renamed ones, and a section left unset stays null.
 */
package com.xm.ark.adcore.ad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The global config's protobuf answer, as GlobalConfigController hands it on, reaches its listener as the SDK's bean. */
@RunWith(RobolectricTestRunner.class)
public class GlobalConfigResponseListenerTest {

    @Test
    public void answerReachesListenerAsGlobalConfigBean() {
        // One item per repeated field and one value per nested message, so each mapping shows up
        // as a single element.
        GlobalConfigBeanPb.Resp resp = GlobalConfigBeanPb.Resp.newBuilder()
                .setFaPrice("3")
                .addClosePositionList("9001")
                .setUploadRate(0)
                .addPositionAdTypeConfigs(GlobalConfigBeanPb.PositionAdTypeConfig.newBuilder().setAdType(5).setOverTime(3000).setExpireTime(20))
                .setAdReqFreqConfigDto(GlobalConfigBeanPb.FrequencyConfig.newBuilder().setFreqTime(60).setShareEcpm(12.5)
                        .addFillAudience("new").addHighPriceUnShowRecycleFields(GlobalConfigBeanPb.EcpmConfig.newBuilder().setPositionType(2).setEcpm(30)))
                .setChannelConcurrentConfig(GlobalConfigBeanPb.ChannelConcurrencyConfig.newBuilder().setSlotLimitB(4))
                .addImpressionLimits(GlobalConfigBeanPb.ImpressionLimit.newBuilder().setAdPositionType("5")
                        .addPlatformLimits(GlobalConfigBeanPb.PlatformLimit.newBuilder().setLimitedPlatform("ks").setLimitedTime(10).setLimitedBidding(true)))
                .addBasePoolConfigList(GlobalConfigBeanPb.PoolConfig.newBuilder().setPoolId("p1").addPositionId("9001").setAdType(5))
                .build();
        List<Object> received = new ArrayList<>();

        // The constructor's argument is the consumer that receives the converted bean.
        new GlobalConfigResponseListener(received::add).onResponse(resp);

        GlobalConfigBean bean = (GlobalConfigBean) received.get(0);
        // faPrice arrives renamed as lossPrice.
        assertEquals("3", bean.lossPrice);
        assertEquals(List.of("9001"), bean.closePositionList);
        // Set to zero, the optional rate is still given (null when the answer has none).
        assertEquals(Integer.valueOf(0), bean.sourceRequestRate);
        assertEquals(3000, bean.configs.get(0).overTime);
        assertEquals(20, bean.configs.get(0).expireTime);
        // The frequency section becomes adFrequencyConfig, and its fillAudience entries become
        // fillAudiences.
        assertEquals(60, bean.adFrequencyConfig.freqTime);
        assertEquals(12.5, bean.adFrequencyConfig.shareEcpm, 0);
        assertEquals(List.of("new"), bean.adFrequencyConfig.fillAudiences);
        assertEquals(30, bean.adFrequencyConfig.highPriceUnShowRecycleFields.get(0).ecpm, 0);
        assertEquals(4, bean.channelConcurrentConfig.slotLimitB);
        assertEquals(10, bean.impressionLimits.get(0).platformLimits.get(0).limitedTime);
        // The pool's positionId entries become positionIds.
        assertEquals(List.of("9001"), bean.basePoolConfigList.get(0).positionIds);
        // highPoolConfigList was never set in the response, so the bean keeps null rather than an
        // empty list.
        assertNull(bean.highPoolConfigList);
    }
}
