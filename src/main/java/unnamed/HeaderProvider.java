package unnamed;

import java.util.Map;

/** Gives the headers to send with a request of the given type. */
public interface HeaderProvider {
    Map<String, String> getHeaders(String requestType);
}
