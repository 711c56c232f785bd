/*
 * A lazily created singleton that posts event reports to the commerce host. getInstance reads a
 * holder class that the JVM initialises on first access, so the app context is fetched from
 * AdCoreManager only then. reportEvent builds the URL from host, getFunName and a path, puts three
 * fields into a JSON body and sends it with method 1, with fixed listeners for success and
 * failure.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class NetReporter extends BaseNetController {

    protected NetReporter() {
        super(AdCoreManager.getAppContext());
    }

    public static NetReporter getInstance() {
        NetReporter instance = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    @Override
    protected String getUrl(String url) {
        // The function name comes from getFunName, so every request path of this reporter shares
        // the same prefix segment.
        String fullUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return fullUrl;
    }

    public void reportEvent(String value, String optionalValue, String extraValue) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), value);
            // The second field is put only when non-empty; the first and third are put on every
            // call.
            if (!TextUtils.isEmpty(optionalValue)) {
                jsonObject.put(StringDecoder.decode(""), optionalValue);
            }

            jsonObject.put(StringDecoder.decode(""), extraValue);
            requestBuilder() //
                    .Url(url)
                    .Json(jsonObject)
                    .Success(CinemaResponseListener.INSTANCE)
                    .Fail(VolleyErrorListener3.INSTANCE)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Any exception while building or sending is printed and swallowed, so the caller gets
            // no signal that the report was lost.
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }


    /**
     * Holder idiom: INSTANCE is built only on first use of getInstance, and class initialisation
     * makes that happen once.
     */
    private static class InstanceHolder {
        private static final NetReporter INSTANCE = new NetReporter();
    }

}
