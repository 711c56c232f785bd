/*
 * Makes a new EventUploadFilter with a null argument on each call; nothing is cached or shared.
 */
package unnamed;

import android.os.Build;

public class ConfigFactory {

    public EventUploadFilter createConfig() {
        EventUploadFilter config = new EventUploadFilter(null);

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return config;
    }

}
