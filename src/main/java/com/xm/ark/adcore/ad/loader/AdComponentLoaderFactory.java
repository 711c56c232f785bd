package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reaches the ad network adapters (each an {@link AdSource} and an {@link IAdComponentLoaderGenerator}) by class
 * name, so that an app builds with the adapters it holds. The adapters are asked in this order; the first source
 * whose type is the platform, and the first generator that makes a loader for the item, win. (While the platform
 * keys are hidden they all read "", so the order decides: a generator asked earlier takes every ad type it has a
 * loader for.)
 */
public class AdComponentLoaderFactory {

    private static final String[][] COMPONENTS = {
            {"com.xm.ark.kuaishoucore.KuaiShouSource", "com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator"},
            {"com.xm.ark.baiducore.baiduSource", "com.xm.ark.baiducore.baiduAdLoaderGenerator"},
            {"com.xm.ark.gdtcore.GDTSource", "com.xm.ark.gdtcore.GDTAdLoaderGenerator"},
            {"com.xm.ark.csjcore.CSJSource", "com.xm.ark.csjcore.CSJAdLoaderGenerator"},
    };

    public static AdSource tryCreateAdSource(String platform) {
        for (String[] component : COMPONENTS) {
            Object source = newInstance(component[0]);
            if (source instanceof AdSource && ((AdSource) source).getSourceType().equalsIgnoreCase(platform)) {
                return (AdSource) source;
            }
        }
        return null;
    }

    /** The source types of the network adapters this build holds, each once, in the order they are asked. */
    public static List<String> sourceTypes() {
        Set<String> types = new LinkedHashSet<>();
        for (String[] component : COMPONENTS) {
            Object source = newInstance(component[0]);
            if (source instanceof AdSource) {
                types.add(((AdSource) source).getSourceType());
            }
        }
        return new ArrayList<>(types);
    }

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config,
                                        IAdListener listener, AdWorkerParams params, String adStyle) {
        for (String[] component : COMPONENTS) {
            Object generator = newInstance(component[1]);
            if (generator instanceof IAdComponentLoaderGenerator) {
                AdLoader loader = ((IAdComponentLoaderGenerator) generator).createLoader(context, source, config, listener, params, adStyle);
                if (loader != null) {
                    return loader;
                }
            }
        }
        return null;
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
