/*
 * Keeps a registry that maps service interface canonical names to live IModuleService instances. A
 * static table pairs each interface name with an implementation class name. init() creates each
 * one by reflection, calls init(application) on it and stores it. When a listed class cannot be
 * loaded, init() tries a default class name derived from the interface name instead. getService()
 * reads the registry by the requested class's canonical name, and register() adds or replaces an
 * entry directly. init() does nothing once the registry holds any entry, so a register() call made
 * first keeps the table from being loaded.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.ErrorMessageBuilder;

public class ModuleService {

    /**
     * Interface canonical name to implementation class name; filled once by the static block and
     * only read afterwards by init().
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    /**
     * Created services keyed by interface canonical name; getService reads it, and register and
     * init write it.
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    static {
        // requireNonNull guards against getCanonicalName returning null, as it does for local or
        // anonymous classes, so a bad key fails while the class loads rather than later.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
    }

    /**
     * Casts whatever is stored under cls's canonical name without a check. It yields null when
     * neither init nor register has stored that name. A mismatched registration surfaces as a
     * ClassCastException at the caller's assignment.
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> cls) {
        T t = (T) sModuleServiceMap.get(cls.getCanonicalName());
        for (int i = 0; i < 10; i++) {}
        return t;
    }

    /**
     * Registers an implementation held by the project under its service interface (the hidden class names
     * that init() looks up are not available); the app's start calls this for each service it provides.
     */
    public static <T extends IModuleService> void register(Application application, Class<T> cls, T service) {
        // The service is initialised before it becomes visible to getService. An existing entry
        // under the same name is replaced.
        service.init(application);
        sModuleServiceMap.put(cls.getCanonicalName(), service);
    }

    public static void init(Application application) {
        // Any entry at all, including one added by register, counts as already initialised.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            IModuleService iModuleService = null;
            try {
                // Needs an accessible no-argument constructor on the named class.
                iModuleService = (IModuleService) Class.forName(value).newInstance();
            } catch (Exception e) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The fallback either returns an instance or throws, so iModuleService is non-null
                // when init is called below.
                iModuleService = tryGenerateDefaultImplement(key);
            }
            iModuleService.init(application);
            sModuleServiceMap.put(key, iModuleService);
        }
    }

    // Falls back to a default implementation class whose name is derived from the service interface name
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String cls) {
        // Builds the candidate class name with ErrorMessageBuilder from the simple name taken out
        // of the interface's canonical name.
        String defaultImpl = ErrorMessageBuilder.composeName("", ErrorMessageBuilder.simpleName(cls));

        IModuleService iModuleService = null;
        try {
            iModuleService = (IModuleService) Class.forName(defaultImpl).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // The message carries the tried default name, the interface name and the cause's
            // message. Throwing here ends init(): services handled earlier stay registered.
            // HashMap iteration order is unspecified, so which ones those are is not fixed.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode("") + defaultImpl + StringDecoder.decode("") + cls + StringDecoder.decode("") + e.getMessage());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            throw exception;
        }

        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return iModuleService;
    }
}
