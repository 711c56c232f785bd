/*
 * Adapts a decimal eCPM callback to a load listener: onEcpm converts the BigDecimal to its string
 * form and passes it to the listener given at construction, which also stores a key.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.math.BigDecimal;

public final class EcpmForwarder implements AdRevenueTracker.DecimalCallback {
    public final String key;
    public final AdLoadHandler.LoadListener listener;

    @Override
    public final void onEcpm(BigDecimal ecpm) {
        AdLoadHandler.LoadListener listener = this.listener;
        StringDecoder.decode("");
        StringDecoder.decode("");
        ecpm.toString();
        // BigDecimal.toString can produce exponent notation for some scales, for example 1E+3, so
        // the listener may receive that form.
        listener.onLoaded(ecpm.toString());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public EcpmForwarder(String str, AdLoadHandler.LoadListener loadListener) {
        this.key = str;
        this.listener = loadListener;
    }
}
