/*
 * Process-wide switch that, once turned on with setEnabled, decides isChannelMatched from the
 * app's channel string. When no channel is present, it decides from a white list in the network
 * config instead. While the switch is off, isChannelMatched returns false without reading either
 * source.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ServiceProviderManager;

import unnamed.ChannelReader;

/**
 * 功能开关。
 *
 */
public class FeatureSwitch {
    /**
     * Static and false by default, so the switch stays off until setEnabled(true) is called.
     */
    private static boolean enabled;

    public FeatureSwitch() {
    }

    public static boolean isChannelMatched() {
        if (enabled) {
            String channel = ChannelReader.getChannel(Utils.getApp());
            // A non-empty channel alone decides the result; the white list is read only when the
            // channel is empty.
            if (!channel.isEmpty()) {
                boolean contains = channel.contains(StringDecoder.decode(""));
                if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
                return contains;
            } else {
                // Net mode 0 selects the primary white list, and any other mode selects the
                // alternate list.
                String whiteList = ServiceProviderManager.getInstance().getNetConfig().getNetMode() == 0 ? ServiceProviderManager.getInstance().getNetConfig().getWhiteList() : ServiceProviderManager.getInstance().getNetConfig().getAlternateWhiteList();
                // Matching is by substring, so the decoded token counts wherever it appears in the
                // list.
                boolean contains = whiteList.contains(StringDecoder.decode(""));
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                return contains;
            }
        } else {
            if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
            return false;
        }
    }

    public static void setEnabled(boolean enabled) {
        FeatureSwitch.enabled = enabled;
        for (int as = 0; as < 10; as ++){}
    }

    public static boolean isEnabled() {
        boolean enable = FeatureSwitch.enabled;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return enable;
    }
}
