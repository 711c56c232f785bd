/*
 * Process-wide singleton that keeps a fixed list of six AdLoadHandler instances and hands each to
 * the shared thread pool. runAllTasks wraps each handler in a DispatchTask, while
 * runTasksWithLoader wraps it with a given AdLoader in an AdLoadTask.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * 将各任务分派到线程池执行的调度器
 */
public class AdTaskDispatcher {

    /**
     * 全部任务
     */
    private final List<AdLoadHandler> tasks = new ArrayList<>();

    private static class SingletonHolder {
        private static final AdTaskDispatcher INSTANCE = new AdTaskDispatcher(null);
    }

    public static AdTaskDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    AdTaskDispatcher(AdInitConfig config) {
        // Registration order here is the submission order, not necessarily the order the tasks
        // finish in.
        tasks.add(AdRevenueTracker.getInstance());
        tasks.add(new NetworkTask());
        tasks.add(new EcpmReportCallback());
        tasks.add(new PriceLoader());
        tasks.add(new AdImpressionCounter());
        tasks.add(new AdCounterStore());
    }

    /**
     * 在线程池中执行全部任务
     */
    public void runAllTasks() {
        for (AdLoadHandler task : tasks) {
            CommonCachedExecutors.runInThread(new DispatchTask(this, task));
        }
    }

    public void runTasksWithLoader(AdLoader adLoader) {
        // A null loader submits nothing at all.
        if (adLoader == null) {
            return;
        }
        for (AdLoadHandler task : tasks) {
            CommonCachedExecutors.runInThread(new AdLoadTask(this, task, adLoader));
        }
    }
}
