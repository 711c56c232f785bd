/*
 * Resolves ARouter IProvider services by route path and caches them per path in a process-wide
 * singleton. Each load method decodes a path and passes it to getProvider, which is the only
 * method here that calls ARouter. The method then either returns the result as is, which may be
 * null, or substitutes a fallback: a default Impl class, a no-op anonymous implementation, or a
 * DeviceService initialised with the app context. The path cache is a plain HashMap shared by all
 * load methods, with no locking around it.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

import com.xm.ark.adcore.core.AdCoreManager;

import unnamed.AdConfigProvider;
import unnamed.AdConfigProviderImpl;
import unnamed.ConfigProvider;
import unnamed.ExtensionService;
import unnamed.FeatureService;
import unnamed.LaunchService;
import unnamed.ModuleService;
import unnamed.NetConfigService;
import unnamed.RequestHandlerService;
import unnamed.ServiceRequest;
import unnamed.ToolConfig;
import unnamed.ToolConfigImpl;
import unnamed.DeviceService;
import unnamed.ToolLaunchService;
import unnamed.ToolLaunchServiceImpl;

public class ServiceProviderManager {


    /**
     * Marked volatile so that the double-checked initialisation in getInstance hands other threads
     * a fully constructed instance.
     */
    private static volatile ServiceProviderManager instance;
    /**
     * Maps each route path to whatever navigation returned, including null, so a path that once
     * resolved to null keeps returning null without a new lookup.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * The unlocked null check skips the class lock after the first call, and the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ServiceProviderManager getInstance() {
        if (instance == null) {
            synchronized (ServiceProviderManager.class) {
                if (instance == null) {
                    instance = new ServiceProviderManager();
                }
            }
        }
        ServiceProviderManager result = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }


    /**
     * 加载AdConfigProvider服务
     *
     * @return AdConfigProvider 服务接口
     */
    @Nullable
    public AdConfigProvider loadAdConfigService() {
        // On a miss a new AdConfigProviderImpl is built on every call; the fallback is never put
        // into the cache.
        AdConfigProvider provider = getProvider(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return provider != null ? provider : new AdConfigProviderImpl();
    }

    /**
     * 加载RequestHandlerService服务，未找到时返回空实现
     */
    @Nullable
    public RequestHandlerService loadRequestHandlerService() {
        RequestHandlerService provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            if (Build.VERSION.SDK_INT > System.currentTimeMillis() && Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            // No-op fallback: init, release and handleRequest do nothing, so callers can invoke
            // the result without a null check.
            provider = new RequestHandlerService() {

                @Override
                public void init(Context applicationContext) {
                }

                @Override
                public void release() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void handleRequest(Context activity, ServiceRequest request) {

                }
            };
        }
        for (int i = 0; i < 10; i++) {
        }
        return provider;
    }

    /**
     * 加载ModuleService服务
     */
    @Nullable
    public ModuleService loadModuleService() {
        // Null when the route yields nothing or navigation throws; there is no fallback here.
        ModuleService provider = getProvider(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return provider;
    }

    /**
     * 获取FeatureService服务
     */
    @Nullable
    public FeatureService loadFeatureService() {
        FeatureService provider = getProvider(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        return provider;
    }

    /**
     * 加载LaunchService服务，未找到时返回空实现
     */
    @Nullable
    public LaunchService loadLaunchService() {
        LaunchService provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // No-op fallback whose init and launch do nothing, built fresh on each miss.
            provider = new LaunchService() {

                @Override
                public void init(Context activity) {
                }

                @Override
                public void launch(Context activity) {
                }
            };
        }
        for (int i = 0; i < 10; i++) {
        }
        return provider;
    }


    /**
     * Returns null for a null or empty path without touching the cache, returns the cached value
     * for a known path, and otherwise asks ARouter to navigate. The cast to T is unchecked, so a
     * caller assigning to the wrong interface gets a ClassCastException at its own call site.
     */
    public <T extends IProvider> T getProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            if (Build.VERSION.SDK_INT > System.currentTimeMillis() && Build.BRAND.equals("noah")) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        // containsKey is used rather than a null check on get, so a cached null counts as a hit
        // and is not retried.
        if (providerCache.containsKey(path)) {
            IProvider iProvider = providerCache.get(path);
            for (int i = 0; i < 10; i++) {
            }
            return (T) iProvider;
        } else {
            IProvider provider = null;
            try {
                // The IProvider cast sits inside the try, so a non-provider result is caught below
                // like any other failure. Only a normal return, null or not, is cached.
                provider = (IProvider) ARouter.getInstance().build(path).navigation();
                providerCache.put(path, provider);
            } catch (Exception ignore) {
                // After an exception nothing is cached and null is returned, so the next call for
                // this path tries navigation again.
                ignore.printStackTrace();
            }
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            return (T) provider;
        }
    }

    /**
     * 加载ExtensionService服务
     */
    @Nullable
    public ExtensionService loadExtensionService() {
        ExtensionService provider = getProvider(StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        return provider;
    }

    /**
     * 加载ConfigProvider服务
     */
    @Nullable
    public ConfigProvider loadConfigService() {
        ConfigProvider provider = getProvider(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
        return provider;
    }

    /**
     * 加载工具库配置服务，未找到时返回默认实现
     */
    public ToolConfig loadTdService() {
        ToolConfig provider = getProvider(StringDecoder.decode(""));
        // Falls back to a new ToolConfigImpl, so the result is never null.
        return provider != null ? provider : new ToolConfigImpl();
    }

    /**
     * 加载启动服务（审核状态），未找到时返回默认实现
     */
    public ToolLaunchService loadQdService() {
        ToolLaunchService provider = getProvider(StringDecoder.decode(""));
        // Falls back to a new ToolLaunchServiceImpl, so the result is never null.
        return provider != null ? provider : new ToolLaunchServiceImpl();
    }

    /**
     * 加载设备信息服务，未找到时返回默认实现
     */
    public DeviceService getDeviceService() {
        // Only the fallback DeviceService is initialised here, with the AdCoreManager app context;
        // a routed instance is returned without calling init.
        DeviceService provider = getProvider(StringDecoder.decode(""));
        if (provider == null) {
            provider = new DeviceService();
            provider.init(AdCoreManager.getAppContext());
        }
        return provider;
    }

    /**
     * 加载网络配置服务
     */
    @Nullable
    public NetConfigService getNetConfig() {
        // Returns the lookup result directly; null on a missing route or a failed navigation.
        return getProvider(StringDecoder.decode(""));
    }
}
