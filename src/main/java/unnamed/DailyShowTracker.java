package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;

import java.util.Calendar;

public class DailyShowTracker {
    private static final String prefsName = StringDecoder.decode("");
    private static final String lastShownKey = StringDecoder.decode("");

    public static void recordShowToday() {
        if (AdCoreManager.getAppContext() != null) {
            long time = Calendar.getInstance().getTimeInMillis();
            AdCoreManager.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(lastShownKey, time)
                    .apply();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static boolean hasShownToday() {
        if (AdCoreManager.getAppContext() != null) {
            long lastShownTime = AdCoreManager.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(lastShownKey, 0);
            if (lastShownTime == 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            Calendar lastShown = Calendar.getInstance();
            lastShown.setTimeInMillis(lastShownTime);
            Calendar now = Calendar.getInstance();
            boolean same = now.get(Calendar.YEAR) == lastShown.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == lastShown.get(Calendar.DAY_OF_YEAR);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return same;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
