package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Request;
import com.obraren.tool.network.LocalServerRule;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.net.StatCacheNetController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * The statistics batch upload: the records that the cache worker takes from its database go out as one gzipped
 * POST through the statistics cache controller, one array entry per record. (The cache database's own SQL is
 * hidden, so under this build the worker's database never opens and hands the uploader nothing itself.)
 */
@RunWith(RobolectricTestRunner.class)
public class StatBatchUploaderTest {

    @Test
    public void cachedRecordsGoOutAsOneGzippedPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreManager.init(app, new SceneAdParams());
        ModuleService.register(app, IModuleSceneAdService.class, new ModuleSceneAdService());
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        NetWorker.getRequestQueue(app).addRequestFinishedListener(finished::add);

        new StatBatchUploader(new StatCacheNetController(app)).uploadStats(Arrays.asList(
                StatsReporter2.createStat("launch", new JSONObject().put("page", "splash")),
                StatsReporter2.createStat("click", new JSONObject().put("button", "ok"))));

        LocalServerRule.waitFor(() -> !finished.isEmpty());
        Request<?> request = finished.get(0);
        assertEquals(Request.Method.POST, request.getMethod());
        JSONObject body = new JSONObject(gunzip(request.getBody()));
        JSONArray events = body.getJSONObject("").getJSONArray("");
        assertEquals(2, events.length());
    }

    private static String gunzip(byte[] data) throws Exception {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
