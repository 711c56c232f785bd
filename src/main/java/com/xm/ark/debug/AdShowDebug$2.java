/*
 * Edit row that loads an ad for the scene id the user types and shows it on the stored activity
 * once it has loaded. Load failures and show failures are reported as short toasts on that
 * activity. The AdWorker is built with the application context from Utils.getApp() and no params.
 * The listener reaches the worker through a one-element array, because the anonymous class needs a
 * final reference to a worker that exists only after its own constructor has returned.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$2 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    /**
     * Host activity for the ad and toasts; it is needed by listener callbacks that run after
     * onChangeValue has returned.
     */
    final Activity activity;

    AdShowDebug$2(AdShowDebug page, Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onChangeValue(Context context, String newValue) {
        try {
            // the listener shows the worker that it listens to, once loaded
            final AdWorker[] adWorker = new AdWorker[1];
            // The array cell is filled before load() below starts loading, so onAdLoaded finds the
            // worker in place.
            adWorker[0] = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null,
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown on the stored activity, not on the Context passed to
                        // onChangeValue.
                        adWorker[0].show(activity);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        super.onAdFailed(msg);
                        // The failure message from the worker is appended to a decoded prefix.
                        Toast.makeText(activity, StringDecoder.decode("") + msg,
                            Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        Toast.makeText(activity, StringDecoder.decode(""),
                            Toast.LENGTH_SHORT).show();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            // The return of true below means only that loading started without throwing; the ad
            // may still fail later through onAdFailed or onAdShowFailed.
            adWorker[0].load();
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        return true;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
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
