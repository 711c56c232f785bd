/*
 * Keeps one DatabaseManager per manager class in a static map and registers helper components into
 * it, creating each one reflectively with its no-argument constructor. init must run before
 * getComponent for the same manager class, or getComponent throws. Each helper is linked back to
 * its manager. The manager's ModuleInitializer is built once, guarded by its opened flag.
 */
package com.zx.http;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ModuleManager {
    public static Map<Class<? extends DatabaseManager>, DatabaseManager> modules = new HashMap<>();

    public static void init(Context context, Class<? extends DatabaseManager> managerClass, Class<? extends DatabaseHelperBase>... helperClasses) throws IllegalAccessException, InstantiationException {
        Context applicationContext = context.getApplicationContext();
        DatabaseManager manager = modules.get(managerClass);
        // A repeat call reuses the existing manager and its registered helpers, so it can add more
        // helper classes without replacing existing ones.
        if (manager == null) {
            manager = managerClass.newInstance();
            modules.put(managerClass, manager);
        }
        for (Class<? extends DatabaseHelperBase> cls : helperClasses) {
            DatabaseHelperBase instance = manager.instances.get(cls);
            if (instance == null) {
                instance = cls.newInstance();
                manager.instances.put(cls, instance);
            }
            // Runs for helpers that already existed as well, so every listed helper ends up linked
            // to this manager.
            instance.helper = manager;
        }
        // getAndSet(true) returns the previous value, so only the first call to flip the flag
        // builds the initializer, using the application context taken above.
        if (!manager.opened.getAndSet(true)) {
            manager.helper = new ModuleInitializer(manager, applicationContext, manager.getDbName(), null, manager.getVersion());
        }
    }

    public static <T extends DatabaseHelperBase> T getComponent(Class<? extends DatabaseManager> managerClass, Class<T> componentClass) {
        DatabaseManager manager = modules.get(managerClass);
        if (manager != null) {
            // init stores each helper class with an instance of that class, so the cast matches
            // what init put in.
            T t = (T) manager.instances.get(componentClass);
            if (t != null) {
                return t;
            }
            // Thrown when the manager exists but this component class was never registered with
            // it.
            throw new RuntimeException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(componentClass.getSimpleName()).append(StringDecoder.decode("")).append(manager.getDbName()).toString());
        }
        throw new RuntimeException(TextBuilders.newStringBuilder(StringDecoder.decode("")).append(managerClass.getSimpleName()).append(StringDecoder.decode("")).toString());
    }
}
