package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One loading worker per virtual position: the first worker that asks for a virtual position is its host;
 * the others that ask while it loads wait, and when the host is released they take its loaded ad
 * ({@link AdWorker#loadVAdPosIdRequest}) or, if it has none, load again.
 */
public class AdWorkerRegistry {

    private static final AdWorkerRegistry INSTANCE = new AdWorkerRegistry();

    private final Map<String, AdWorker> hosts = new HashMap<>();
    private final Map<String, List<AdWorker>> waiting = new HashMap<>();

    public static AdWorkerRegistry getInstance() {
        return INSTANCE;
    }

    /** True when another worker already loads this virtual position (this one then waits for it); false when this one becomes its host. */
    public synchronized boolean tryOccupy(String vAdPosId, AdWorker worker) {
        AdWorker host = hosts.get(vAdPosId);
        if (host == null || host == worker) {
            hosts.put(vAdPosId, worker);
            return false;
        }
        List<AdWorker> workers = waiting.get(vAdPosId);
        if (workers == null) {
            workers = new ArrayList<>();
            waiting.put(vAdPosId, workers);
        }
        workers.add(worker);
        return true;
    }

    public synchronized boolean isRegistered(AdWorker worker) {
        return hosts.containsValue(worker);
    }

    /** The worker stops being its virtual position's host; the workers that waited for it go on. */
    public void release(AdWorker worker) {
        List<AdWorker> released = null;
        synchronized (this) {
            for (Map.Entry<String, AdWorker> entry : hosts.entrySet()) {
                if (entry.getValue() == worker) {
                    hosts.remove(entry.getKey());
                    released = waiting.remove(entry.getKey());
                    break;
                }
            }
        }
        if (released == null) {
            return;
        }
        AdLoader succeedLoader = worker.getSucceedLoader();
        for (AdWorker waiter : released) {
            if (succeedLoader != null) {
                waiter.loadVAdPosIdRequest(succeedLoader);
            } else {
                waiter.load();
            }
        }
    }
}
