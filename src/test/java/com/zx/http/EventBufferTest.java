/*
 * Tests how EventBuffer merges restored events with the ones already in its cache. restore takes a
 * JSON array string, and the test reads the cache field directly to check both the order and the
 * size limit.
 */
package com.zx.http;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events restored from the record table go before those buffered since, and the buffer keeps at most 100. */
@RunWith(RobolectricTestRunner.class)
public class EventBufferTest {

    @Test
    public void restoredEventsComeFirstAndTheBufferIsCapped() throws Exception {
        EventBuffer buffer = new EventBuffer();
        // One entry is buffered before restore runs. The expected stored1, stored2, recent order
        // therefore shows that restored entries are put ahead of existing ones, not appended after
        // them.
        buffer.cache.put("recent");
        buffer.restore(new JSONArray().put("stored1").put("stored2").toString());
        assertEquals(new JSONArray().put("stored1").put("stored2").put("recent").toString(), buffer.cache.toString());

        JSONArray many = new JSONArray();
        for (int i = 0; i < 120; i++) {
            many.put("event" + i);
        }
        buffer.restore(many.toString());
        assertEquals(100, buffer.cache.length());
        // At this point 123 entries compete: event0 to event119, then the three from before.
        // Seeing event99 at index 99 shows the front is kept and the tail is dropped, stored1,
        // stored2 and recent included.
        assertEquals("event99", buffer.cache.getString(99));
    }
}
