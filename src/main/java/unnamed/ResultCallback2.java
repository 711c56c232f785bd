/*
 * Callback reporting whether a device id was obtained, together with lists of ids and error
 * messages.
 */
package unnamed;

import java.util.List;

public interface ResultCallback2 {
    void onResult(boolean deviceIdOk, List<String> ids, List<String> errorMsg);
}
