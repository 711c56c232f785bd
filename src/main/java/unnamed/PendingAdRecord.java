/*
 * Mutable record created with only a url. Timestamp and count start at zero and title at null
 * until they are assigned.
 */
package unnamed;

class PendingAdRecord {
    String url;
    long timestamp;
    String title;
    int count;

    PendingAdRecord(String url) {
        this.url = url;
    }
}
