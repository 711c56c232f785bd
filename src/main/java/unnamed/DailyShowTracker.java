/*
 * Remembers in private SharedPreferences when something was last shown, so callers can allow it at
 * most once per calendar day. recordShowToday stores the current time, and hasShownToday compares
 * that time with now. Both do nothing, and hasShownToday answers false, while the core manager has
 * no app context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.TimeCompat;

import java.util.Calendar;

public class DailyShowTracker {
    private static final String prefsName = StringDecoder.decode("");
    private static final String lastShownKey = StringDecoder.decode("");

    public static void recordShowToday() {
        if (AdCoreManager.getAppContext() != null) {
            long time = Calendar.getInstance().getTimeInMillis();
            // apply writes to disk in the background, but the new value is readable through the
            // same preferences at once, so an immediate hasShownToday call sees it.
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
            // 0 is the default for a key that was never written, so a first run counts as not
            // shown.
            if (lastShownTime == 0) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
            // Example: a time stored at 23:00 and a check at 01:00 the next day return false.
            boolean same = TimeCompat.isSameDay(System.currentTimeMillis(), lastShownTime);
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
