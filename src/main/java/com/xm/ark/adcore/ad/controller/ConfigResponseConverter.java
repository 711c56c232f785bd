/*
 * Holds two static conversions, and each returns null for a null response. The global config takes
 * a JSON round trip. The position config is copied field by field, and its two item lists go
 * through the shared convertItems helper.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.alibaba.fastjson.JSON;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Turns the server's protobuf position and global configs into the SDK's {@link PositionConfigBean} and {@link GlobalConfigBean}. */
public class ConfigResponseConverter {

    /** The global config's message fields carry the bean's JSON names, so the bean is read from the message's JSON. */
    public static GlobalConfigBean convertGlobalConfig(GlobalConfigBeanPb.Resp resp) {
        if (resp == null) {
            return null;
        }
        // JsonFormat prints the message as JSON, and fastjson maps the keys onto GlobalConfigBean
        // by name. Keys with no matching property are skipped, and properties with no matching key
        // keep their initial values.
        return JSON.parseObject(new JsonFormat().printToString(resp), GlobalConfigBean.class);
    }

    public static PositionConfigBean convertAdConfig(AdConfigProto.AdConfigResp resp) {
        if (resp == null) {
            return null;
        }
        // Each setter copies one same-named field of the response. A field added to the proto
        // needs its own line here, or it never reaches the bean.
        PositionConfigBean bean = new PositionConfigBean();
        bean.setVAdPosId(resp.getVAdPosId());
        bean.setVadPosName(resp.getVadPosName());
        bean.setCpAdPosId(resp.getCpAdPosId());
        bean.setAdPosName(resp.getAdPosName());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPositionTypeName(resp.getAdPositionTypeName());
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setCrowdId(resp.getCrowdId());
        bean.setModuleId(resp.getModuleId());
        bean.setModuleName(resp.getModuleName());
        bean.setEcpmLimit(resp.getEcpmLimit());
        bean.setMuted(resp.getMuted());
        bean.setAutoStrategyId(resp.getAutoStrategyId());
        bean.setAutoStrategyType(resp.getAutoStrategyType());
        bean.setIp(resp.getIp());
        bean.setBidStrategyType(resp.getBidStrategyType());
        bean.setShowLimit(resp.getShowLimit());
        // Protobuf map getters return an unmodifiable view, so the entries are copied into a
        // HashMap that the bean owns and may change.
        bean.setPredictEcpmMap(new HashMap<>(resp.getPredictEcpmMapMap()));
        bean.setPredictId(resp.getPredictId());
        bean.setUsePreStg(resp.getUsePreStg());
        // Both item lists go through convertItems. Protobuf list getters never return null, so an
        // empty repeated field gives an empty list.
        bean.setAdConfig(convertItems(resp.getAdConfigList()));
        bean.setBidConfigs(convertItems(resp.getBidConfigsList()));
        return bean;
    }

    private static ArrayList<PositionConfigBean.PositionConfigItem> convertItems(List<AdConfigProto.AdConfigItem> items) {
        // A new list in the response's order, with one bean item per proto item.
        ArrayList<PositionConfigBean.PositionConfigItem> result = new ArrayList<>();
        for (AdConfigProto.AdConfigItem item : items) {
            PositionConfigBean.PositionConfigItem configItem = new PositionConfigBean.PositionConfigItem();
            configItem.setAdId(item.getAdId());
            configItem.setAdPlatform(item.getAdPlatform());
            configItem.setAdType(item.getAdType());
            configItem.setAdTypeName(item.getAdTypeName());
            configItem.setAdStyle(item.getAdStyle());
            configItem.setPriorityS(item.getPriorityS());
            configItem.setWeightL(item.getWeightL());
            configItem.setThirdEcpm(item.getThirdEcpm());
            configItem.setRevealEcpm(item.getRevealEcpm());
            configItem.setProperty(item.getProperty());
            configItem.setBestWaiting(item.getBestWaiting());
            configItem.setErrorClickRate(item.getErrorClickRate());
            configItem.setScreenAdCountDown(item.getScreenAdCountDown());
            configItem.setRecordShowCountKey(item.getRecordShowCountKey());
            configItem.setMaxShowCount(item.getMaxShowCount());
            configItem.setOpenShare(item.getOpenShare());
            configItem.setShakeStatus(item.getShakeStatus());
            result.add(configItem);
        }
        return result;
    }
}
