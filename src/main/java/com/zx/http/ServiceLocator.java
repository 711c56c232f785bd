/*
 * A singleton built on first use of Holder that registers the record table with ModuleManager and
 * keeps it along with the shared IdState.
 */
package com.zx.http;

/** Holds the SDK's record table (registered on first use) and its id scheduler. */
public class ServiceLocator {
    public final CallShowDatabase callShowDatabase;
    public final IdState scheduler = IdState.Holder.instance;

    public ServiceLocator() {
        try {
            ModuleManager.init(SdkConfig2.appContext, ConstantTask.class, CallShowDatabase.class);
        } catch (IllegalAccessException | InstantiationException e) {
            // Reflection failures are rethrown unchecked, so Holder's static initialization fails
            // and no instance is built.
            throw new IllegalStateException(e);
        }
        callShowDatabase = ModuleManager.getComponent(ConstantTask.class, CallShowDatabase.class);
    }

    public static final class Holder {
        public static final ServiceLocator instance = new ServiceLocator();
    }
}
