/*
 * Base for ad load strategies. It holds a set of AdLoader instances, a read-write lock meant to
 * guard them, a load counter, and a scene key that is built lazily.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class AbstractAdLoader implements AdLoadStrategy {

    protected Set<AdLoader> loaders = new HashSet<>();
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();
    protected int loadCount;

    protected String sceneAdKey;

    /**
     * Fills sceneAdKey only while it is empty, so the first loader to call this fixes the key. The
     * key comes from that loader's own scene ad id, and the sceneAdId argument is not used.
     */
    protected void ensureSceneAdKey(AdLoader adLoader, String sceneAdId) {
        if (TextUtils.isEmpty(sceneAdKey)) {
            sceneAdKey = StringDecoder.decode("") + adLoader.getSceneAdId();
        }
    }

}
