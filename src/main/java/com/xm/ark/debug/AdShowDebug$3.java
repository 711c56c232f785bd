/*
 * Edit row that opens FeedTestDialogActivity from the stored activity and passes the entered value
 * as a string extra. That activity reads a string extra as the scene id for the ad it loads.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$3 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    final Activity activity;

    AdShowDebug$3(AdShowDebug page, Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onChangeValue(Context context, String newValue) {
        int i = 0;
        try {
            // INIT_MARKER is set in a static block, so it is not a compile-time constant; reading
            // it runs FeedTestDialogActivity's static initialization.
            int marker = FeedTestDialogActivity.INIT_MARKER;
            // The launch starts from the stored Activity rather than the passed Context, so the
            // intent needs no new-task flag.
            activity.startActivity(
                new Intent(activity, FeedTestDialogActivity.class).putExtra(StringDecoder.decode(""), newValue));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        for (; i < 10; i++) {
        }
        // true is reached only when startActivity did not throw.
        return true;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
