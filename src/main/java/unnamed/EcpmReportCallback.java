/*
 * Handler for ad type 6. When a loader's position type is 5, it sends the loader's ecpm to the
 * AdRevenueTracker singleton, along with a DecimalCallback tied to the position id and the
 * caller's listener. Loaders with other position types are ignored, and setListener stores
 * nothing.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class EcpmReportCallback implements AdLoadHandler {

    private static final String logTag = StringDecoder.decode("");

    @Override
    public int getAdType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 6;
    }

    @Override
    public void loadAd(AdLoader adLoader, LoadListener loadListener) {
        // A null loader returns at once, and the listener is never called.
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        //位置类型为5时，立刻回传ecpm
        if (adLoader.getPositionType() == 5) {
            String positionId = adLoader.getPositionId();
            // The position id is captured here so the callback can report against this position.
            AdRevenueTracker.getInstance().notifyEcpm(adLoader.getEcpm(), new DecimalCallback(positionId, loadListener));
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    @Override
    public void setListener(LoadListener loadListener) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
