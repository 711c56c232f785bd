/*
 * Network controller that sends a GET request to a URL it builds and hands the JSON response or
 * error straight to the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class FunRequestController extends BaseNetController {

    protected FunRequestController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String str = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    /**
     * The path is formatted through ErrorMessageBuilder, then resolved by getUrl. An empty JSON
     * object is sent as the body, and the request is issued as soon as it is built.
     */
    protected void requestData(String strUrl, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(ErrorMessageBuilder.format("", new StringBuilder().toString(), strUrl));
        JSONObject body = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(body)
                .Success(success).Fail(error)
                .Method(Request.Method.GET)
                .build()
                .request();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
