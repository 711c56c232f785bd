package unnamed;

import org.json.JSONObject;

/**
 * The statistics cache's front to its worker: events go into the database, a flush uploads the records that wait,
 * and the records of an upload that the server took are removed.
 */
public class ProgressListener {

    private final StatCacheWorker worker;

    public ProgressListener(StatCacheController controller) {
        worker = new StatCacheWorker(controller, null);
    }

    public void add(String key, JSONObject data) {
        worker.sendStatMessage(key, data);
    }

    public void flush() {
        worker.requestCheck();
    }

    /** The data of an upload that the server took: its records are marked uploaded, then deleted. */
    public void onUploaded(JSONObject uploaded) {
        worker.sendJsonMessage(uploaded);
        worker.requestFlush();
    }
}
