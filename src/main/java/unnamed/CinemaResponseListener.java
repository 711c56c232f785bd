/*
 * A stateless Volley success listener shared as one instance; it casts the response to JSONObject
 * and otherwise ignores it.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public final class CinemaResponseListener implements Response.Listener {
    public static final CinemaResponseListener INSTANCE = new CinemaResponseListener();

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        JSONObject p1 = (JSONObject) response;
        if (67108864L > AdErrorFormatter.numericValue("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private CinemaResponseListener() {
    }
}
