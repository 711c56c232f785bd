/*
 * Edit row on the ad-show debug page: the entered value is passed as an intent extra to a newly
 * started SplashTestActivity.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$1 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {

    AdShowDebug$1(AdShowDebug page) {
    }

    @Override
    public boolean onChangeValue(Context context, String newValue) {
        try {
            int marker = SplashTestActivity.INIT_MARKER;
            // The intent targets SplashTestActivity explicitly and starts from the given Context,
            // which may not be an Activity.
            Intent intent = new Intent(context, SplashTestActivity.class);
            intent.putExtra(StringDecoder.decode(""), newValue);
            // Any exception while starting the activity, such as an activity that cannot be
            // resolved or a non-Activity context without a new-task flag, lands in the catch
            // below.
            context.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // false is returned only when the launch threw; a launch that succeeded reaches the
            // return true below, whatever the new screen does afterwards.
            return false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    public String showTitle() {
        // The title and the default text are decoded string constants, so the shown value is fixed
        // per build.
        String title = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }
}
