/*
 * Builds and holds, as one process-wide instance, a map from ad channel type to AdSource, plus a
 * set of uppercase platform names already registered. The constructor registers each channel whose
 * configured ids are all non-empty, adds a ReadyAdSource, and may initialize sources at once
 * depending on attribution settings. registerAllSources later adds channels from remote
 * configuration, skipping keys already in the loaded set. initAllSources calls init once on each
 * listed type's source that is not yet ready, and getSource reads the shared map. getOrCreate must
 * run before getInstance, which throws otherwise.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdSdkRegistry;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FixedTypeAdSource;
import com.xm.ark.adcore.ad.source.ReadyAdSource;
import com.xm.ark.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdConfigCenter;
import unnamed.ErrorMessageBuilder;

public class AdSourceManager {
    /**
     * Types walked by initAllSources; an entry is initialized only if a source is stored under it.
     */
    private final String[] sourceTypes = new String[]{StringDecoder.decode("")};
    private static AdSourceManager instance;
    /**
     * Consulted by registerAllSources; when it holds a config key, the source is built by
     * reflection instead of through registerSource.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    private Map<String, AdSource> sources;
    /**
     * Set at the end of initAllSources so later calls return at once.
     */
    private boolean initialized = false;
    // 已加载的渠道（大写）
    private Set<String> loadedPlatforms;
    private SceneAdParams params;

    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        loadedPlatforms = new HashSet<>();
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        // Each call stores nothing when any given id is empty; with two ids, both must be
        // non-empty.
        registerSource(StringDecoder.decode(""), params.getGdtAppId());
        registerSource(StringDecoder.decode(""), params.getCsjAppId());
        registerSource(StringDecoder.decode(""), params.getCsjMediationAppId());
        registerSource(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerSource(StringDecoder.decode(""), params.getTongWanAppKey());
        registerSource(StringDecoder.decode(""), params.getAdTalkAppKey());
        registerSource(StringDecoder.decode(""), params.getKuaiShouAppId());
        registerSource(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        registerSource(StringDecoder.decode(""), params.getPlbAppKey());
        registerSource(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        registerSource(StringDecoder.decode(""), params.getHongYiAppId());
        registerSource(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        registerSource(StringDecoder.decode(""), params.getOneWayAppId());
        registerSource(StringDecoder.decode(""), params.getTuiaAppKey());
        registerSource(StringDecoder.decode(""), params.getBaiduAppId());
        registerSource(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        registerSource(StringDecoder.decode(""), params.getKleinAppId());
        registerSource(StringDecoder.decode(""), params.getMustangAppId());
        registerSource(StringDecoder.decode(""), params.getInmobiAppId());
        registerSource(StringDecoder.decode(""), params.getBingomobiAppId());
        registerSource(StringDecoder.decode(""), params.getIqiyiAppId());
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // 就绪
        String platform = StringDecoder.decode("");
        AdSource source = null;
        try {
            // Created directly, not through createSource, and keyed by its own getSourceType; if
            // instantiation throws, the exception is printed and the channel is neither stored nor
            // marked loaded.
            source = ReadyAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source != null) {
            sources.put(source.getSourceType(), source);
            loadedPlatforms.add(platform.toUpperCase());
        }

        registerSource(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());
        registerSource(StringDecoder.decode(""), params.getOppoAppId());
        registerSource(StringDecoder.decode(""), params.getVivoAppId());
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), StringDecoder.decode(""));
        registerSource(StringDecoder.decode(""), params.getTuiaAppId());

        // Decides whether sources are initialized now or left to a later initAllSources call.
        boolean runNow = shouldRunNow();
        if (runNow) {
            initAllSources();
        }
    }

    /**
     * False without scene params. With inner attribution off, runs unless the user is forced
     * natural; with it on, runs only while the device activator has not resolved the natural
     * channel, e.g. attribution on and channel unresolved gives true.
     */
    private boolean shouldRunNow() {
        if (AdCoreManager.getSceneAdParams() == null) {
            return false;
        }
        if (!AdCoreManager.getSceneAdParams().isEnableInnerAttribution()) {
            return !AdCoreManager.getSceneAdParams().isForceNatureUser();
        }
        if (!DeviceActivator.getInstance().isNatureChannelResolved()) {
            return true;
        }
        return false;
    }


    /**
     * 注册渠道SDK
     *
     * @return 非固定类型的渠道返回 true
     */
    private boolean registerSource(String type, String... ids) {
        // A call with no ids passes this check, so the channel is still registered.
        if (hasEmptyId(ids)) {
            return false;
        }
        // 创建并缓存
        AdSource source = createSource(type);
        // Fixed-type sources are stored too, so getSource finds them; an earlier entry under the
        // same type is replaced.
        sources.put(type, source);

        // 非固定类型的渠道
        boolean needLoad = !(source instanceof FixedTypeAdSource);

        if (needLoad) {
            // 调试模式下校验SDK版本
            if (AdCoreManager.isDebugMode()) {
                // With no known target version, newVersion stays 0 and any installed code passes;
                // e.g. installed code 300 against target 310 throws a RuntimeException naming the
                // type and target name, aborting construction or registerAllSources.
                AdSdkRegistry.SdkConfig2 sdkConfig = AdSdkRegistry.loadConfig(type);
                AdVersion version = AdSdkRegistry.versionByKey.get(type);
                int newVersion = 0;
                String version2 = null;
                if (version != null) {
                    newVersion = version.getTargetCode();
                    version2 = version.getTargetName();
                }
                if (sdkConfig != null) {
                    int code = sdkConfig.getVersionCode();
                    if (code < newVersion) {
                        // 需要升级
                        String errorMessage = StringDecoder.decode("") + type + StringDecoder.decode("") + version2;
                        RuntimeException errorException = new RuntimeException(errorMessage);
                        throw errorException;
                    }

                }
            }
            // Only non-fixed sources are marked loaded, and always in uppercase.
            loadedPlatforms.add(type.toUpperCase());
        }

        return needLoad;
    }

    // 任一ID为空时返回 true
    private boolean hasEmptyId(String[] ids) {
        // A null or empty array counts as having no empty id, so the caller proceeds.
        if (ids == null || ids.length == 0) {
            return false;
        }
        boolean flag = false;
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                flag = true;
                break;
            }
        }
        return flag;
    }


    public static AdSourceManager getInstance() {
        // Throws until getOrCreate has created the instance.
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Params are used only on the first call; later calls return the existing instance and ignore
     * the argument.
     */
    public static AdSourceManager getOrCreate(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * 构建AdSource实例
     *
     * @param type 广告渠道
     */
    public AdSource createSource(String type) {
        // When the loader factory yields nothing, a FixedTypeAdSource for the type is used
        // instead, so the result is never null.
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(type);
        if (source != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            source = new FixedTypeAdSource(type);
        }

        return source;
    }

    /**
     * 按远程配置注册渠道SDK
     */
    public void registerAllSources() {
        Map<String, AdSourceIDConfig> remoteConfigs = AdConfigCenter.getInstance().getRemoteConfigs();
        // 远程配置广告的信息
        for (String configKey : remoteConfigs.keySet()) {
            AdSourceIDConfig config = remoteConfigs.get(configKey);
            // Keys already loaded or mapped to a null config are skipped.
            if (loadedPlatforms.contains(configKey) || config == null) {
                ErrorMessageBuilder.log("", "",
                        "");
                continue;
            }

            // Ids are collected in the order appId, appKey, appSecret, with empty ones dropped; a
            // config with no ids gives an empty array, which still passes hasEmptyId.
            List<String> ids = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                ids.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                ids.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                ids.add(config.appSecret);
            }

            String[] idArray = ids.toArray(new String[0]);

            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                config.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                Arrays.toString(idArray);
            }

            // Presence is checked under the config key, but the class is fetched by
            // config.platform; if none is mapped for that platform, IllegalArgumentException ends
            // the whole loop.
            if (sourceClasses.containsKey(configKey)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // 创建实例
                String platform = config.platform;
                Class<? extends AdSource> clazz = sourceClasses.get(platform);
                if (clazz == null) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
                if (hasEmptyId(idArray)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    AdSource source2 = null;
                    // 通过反射创建实例
                    try {
                        // On failure the exception is printed and this channel is skipped.
                        source2 = clazz.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringDecoder.decode("");
                    }

                    if (source2 != null) {
                        // Keyed by the instance's own getSourceType, not the platform name.
                        sources.put(source2.getSourceType(), source2);
                        loadedPlatforms.add(platform.toUpperCase());
                        StringDecoder.decode("");
                        source2.getClass().getSimpleName();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Goes through the same id check, debug version check and loaded marking as the
                // constructor's channels.
                registerSource(config.platform, idArray);
            }
        }
    }

    /**
     * Returns null for types never registered.
     */
    public AdSource getSource(String sourceType) {
        return sources.get(sourceType);
    }

    public void initAllSources() {
        if (initialized) {
            return;
        }
        for (String type : sourceTypes) {
            AdSource source = getSource(type);
            // Missing or already-ready sources need no init.
            if (source == null || source.isReady()) {
                continue;
            }

            // Readiness is re-checked under a lock on the type string, so a second thread arriving
            // after init sees isReady and skips it.
            synchronized (type) {
                if (!source.isReady()) {
                    source.init(AdCoreManager.getAppContext(), AdCoreManager.getSceneAdParams());
                }
            }
        }
        // Set only after the loop, so calls running before this point can each enter the loop,
        // relying on the per-type check.
        initialized = true;
    }
}
