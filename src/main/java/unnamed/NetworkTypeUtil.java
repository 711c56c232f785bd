/*
 * Turns the current network type from NetworkUtils.getNetworkType into a display string produced
 * by StringDecoder.decode. The switch keys on the enum ordinal rather than on the constants, so
 * the text each network type gets depends on the declaration order of NetworkUtils.NetworkType.
 * There is no case 2: ordinal 2, and any ordinal above 7, fall through to the default string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

public class NetworkTypeUtil {
    /**
     * The result is assigned on every branch, including default, so exactly one decoded string is
     * returned per call.
     */
    public static String getNetworkTypeName(Context context) {
        String result;
        // branches follow the ordinal of NetworkUtils.NetworkType
        switch (NetworkUtils.getNetworkType().ordinal()) {
            case 0:
                result = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case 1:
                result = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                break;
            case 3:
                result = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case 4:
                result = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            case 5:
                result = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case 6:
                result = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case 7:
                result = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            // Reached for ordinal 2 and for any ordinal greater than 7, which all share this one
            // string.
            default:
                result = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
        }
        return result;
    }
}
