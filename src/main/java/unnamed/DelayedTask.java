/*
 * A shared Runnable that calls AppInitializer.activateIfNeeded when run; the private constructor
 * keeps INSTANCE the only instance.
 */
package unnamed;

/**
 * 延迟激活：启动后与激活失败后稍晚再试一次激活（已完成则什么也不做）
 */
public final class DelayedTask implements Runnable {
    public static final DelayedTask INSTANCE = new DelayedTask();

    @Override
    public final void run() {
        AppInitializer.activateIfNeeded();
    }

    private DelayedTask() {
    }
}
