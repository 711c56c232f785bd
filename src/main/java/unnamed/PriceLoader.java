/*
 * AdLoadHandler reporting ad type 7 that does not load an ad itself but turns an existing loader's
 * eCPM into a price string. For position types 4 and 6 it passes the loader's eCPM to
 * AdRevenueTracker.notifyEcpm. The callback then hands the resulting decimal, as text, to the
 * LoadListener.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class PriceLoader implements AdLoadHandler {

    private static final String TAG = StringDecoder.decode("");

    @Override
    public void setListener(AdLoadHandler.LoadListener loadListener) {
        for (int g = 0; g < 10; g++) {
        }
    }

    @Override
    public int getAdType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 7;
    }

    @Override
    public void loadAd(AdLoader loader, AdLoadHandler.LoadListener loadListener) {
        // A null loader returns without calling loadListener.
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int positionType = loader.getPositionType();
        // Any other position type also leaves loadListener uncalled, so callers get no result for
        // those types.
        if (positionType == 6 || positionType == 4) {
            AdRevenueTracker.getInstance().notifyEcpm(loader.getEcpm(), decimal -> {
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                decimal.toString();
                // The listener notified is the one captured from this loadAd call.
                loadListener.onLoaded(decimal.toString());
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
