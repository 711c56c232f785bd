/*
 * Supplies no headers: every request type gets a new, empty map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认为空Header
 */
public class EmptyHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String requestType) {
        return new HashMap<>();
    }
}
