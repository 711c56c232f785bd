package unnamed;

import org.json.JSONObject;

/** A statistics cache: keeps events for the batch upload and flushes them to it. */
public interface StatCacheController {

    void addStatistic(String key, JSONObject data);

    void flush();
}
