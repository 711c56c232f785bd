package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Android Support Library's ActivityCompat, which ARouter 1.5.2 was compiled against. A Gradle
 * build rewrites such references to AndroidX (Jetifier); here the two calls ARouter makes go to the framework,
 * as AndroidX's ActivityCompat does on these versions.
 */
public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
