/*
 * Keeps the ad loaders one ad session has started, and limits their number to the inherited
 * loadCount. addLoader either starts a loader on the UI thread and records it, or turns it away
 * once the limit is reached. Both paths pass ensureSceneAdKey a message built from the session id,
 * the size, the limit and the position id. removeLoader takes a loader out again. The inherited
 * loaders list is changed only while the inherited write lock is held.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Iterator;

/**
 * 场景广告加载队列，管理已开始加载的AdLoader
 */

public class AdLoaderQueue extends AbstractAdLoader {

    //场景广告加载的标识
    private final String sessionId;

    /**
     * The session id is fixed here and never reassigned; getSessionId hands it back and addLoader
     * puts it into its messages.
     */
    public AdLoaderQueue(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 添加一个AdLoader
     */

    public boolean addLoader(AdLoader loader) {
        // The size is read before the lock is taken. For example, with loadCount 3 and 2 loaders
        // held the loader is started and true comes back; with 3 held nothing starts and false
        // comes back.
        int loaderSize = loaders.size();
        boolean canLoadNext = true;
        if (loaderSize >= loadCount) {
            //队列已全部加载，无需再加载
            canLoadNext = false;
            ensureSceneAdKey(loader, StringDecoder.decode("") +
                    getSessionId() + StringDecoder.decode("") + loaderSize + StringDecoder.decode("")
                    + loadCount + StringDecoder.decode("") +
                    loader.getPositionId() + StringDecoder.decode(""));
        } else {
            // load is posted to the UI thread, so it may run after the loader is added below and
            // after this method has returned.
            ThreadUtils.runInUIThread(loader::load);

            lock.writeLock().lock();
            try {
                loaders.add(loader);
            } finally {
                lock.writeLock().unlock();
            }

            ensureSceneAdKey(loader, StringDecoder.decode("") +
                    getSessionId() + StringDecoder.decode("") + loaderSize + StringDecoder.decode("")
                    + loadCount + StringDecoder.decode("") +
                    loader.getPositionId() + StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return canLoadNext;
    }

    public String getSessionId() {
        String sessionId = this.sessionId;
        for (int i = 0; i < 10; i++) {
        }
        return sessionId;
    }

    /**
     * If equals finds no entry, it removes the first loader whose session id and position id both
     * match, then stops.
     */
    public void removeLoader(AdLoader loader, boolean failRemove) {
        lock.writeLock().lock();
        try {
            if (!loaders.remove(loader)) {
                Iterator<AdLoader> it = loaders.iterator();
                while (it.hasNext()) {
                    AdLoader item = it.next();
                    if (item.getSessionId().equals(loader.getSessionId()) && item.getPositionId().equals(loader.getPositionId())) {
                        it.remove();
                        break;
                    }
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
