package unnamed;

import android.content.ContentValues;

/**
 * Stand-in for the vivo identifier client that {@link CallbackObserver} and {@link OaidUploadTask} belong to (its
 * code is not in this repository, and this machine has no vivo identifier service): the per-kind counters of id
 * queries that the upload task reports and clears, and the client that the report goes to.
 */
public class IdStore {
    static int oaidCountA, oaidCountB, oaidCountC, oaidCountD;
    static int vaidCountA, vaidCountB, vaidCountC, vaidCountType2;
    static int aaidCountA, aaidCountB, aaidCountC, aaidCountD;
    static final Client client = new Client();

    /** One kind's counters as the report's text. */
    static String computeId(IdStore store, int first, int second, int third, int fourth) {
        return first + "," + second + "," + third + "," + fourth;
    }

    /** A watched id changed; with no identifier service there is no id to read anew. */
    void onContentChanged(int kind, String packageName) {
    }

    static final class Client {
        /** With no identifier service here, nothing receives the report. */
        void upload(int type, String packageName, ContentValues[] values) {
        }
    }
}
