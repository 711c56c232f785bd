/*
 * Turns a batch of cached Stat records into one JSON payload and hands it to the controller's
 * network upload. Each record becomes an event with its name and session id. Its content is
 * extended with a batch-wide session id, the uploader's creation time and the record's session id,
 * plus how long it was cached. A null or empty list, or a batch whose JSON building failed, sends
 * nothing.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StatBatchUploader {

    private final long createdAt;
    private final StatCacheController controller;

    StatBatchUploader(StatCacheController controller) {
        this.controller = controller;
        // elapsedRealtime counts from boot rather than from the wall clock. Every batch from this
        // uploader carries this same value.
        this.createdAt = SystemClock.elapsedRealtime();

    }


    void uploadStats(List<Stat> statList) {
        JSONObject uploadJsonObject;
        if (statList == null || statList.isEmpty()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        long createdAtMillis = createdAt;
        uploadJsonObject = new JSONObject();
        JSONArray eventJsonArray = new JSONArray();

        try {
            // The time and the batch session id are computed once, so every event in the batch
            // shares them.
            long now = TimeCompat.currentTimeMillis();
            String batchSessionId = SceneUtil.newSessionId();
            for (Stat stat : statList) {
                JSONObject eventObject = new JSONObject();
                eventObject.put(StringDecoder.decode(""), stat.eventName);
                eventObject.put(StringDecoder.decode(""), stat.sessionId);
                JSONObject contentObject = (TextUtils.isEmpty(stat.content)) ? new JSONObject() : new JSONObject(stat.content);
                contentObject.put(StringDecoder.decode(""), batchSessionId);
                contentObject.put(StringDecoder.decode(""), createdAtMillis);
                contentObject.put(StringDecoder.decode(""), stat.sessionId);
                eventObject.put(StringDecoder.decode(""), contentObject);
                // 缓存时长
                eventObject.put(StringDecoder.decode(""), now - stat.statCacheTime);
                eventJsonArray.put(eventObject);
            }
            uploadJsonObject.put(StringDecoder.decode(""), eventJsonArray);
        } catch (JSONException e) {
            String errorMessage = StringDecoder.decode("") + e;
            StatsReporter2.report();
        }
        // The array key is missing only when JSON building threw before it was put. In that case
        // nothing is uploaded.
        if (!uploadJsonObject.has(StringDecoder.decode(""))) {
            uploadJsonObject = null;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (uploadJsonObject == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        ((StatCacheNetController) controller).uploadStatistics(uploadJsonObject);

        for (int i = 0; i < 10; i++) {}
    }
}
