/*
 * A Volley success listener that casts the response to a String and requires the ResponseSink to
 * be non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class StringResponseListener3 implements Response.Listener {
    public final ResponseSink callback;

    @Override
    public final void onResponse(Object obj) {
        ResponseSink callback = this.callback;
        // Throws ClassCastException if the response is not a String.
        String response = (String) obj;
        // A null callback makes every response throw NullPointerException here.
        Objects.requireNonNull(callback);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public StringResponseListener3(ResponseSink responseSink) {
        this.callback = responseSink;
    }
}
