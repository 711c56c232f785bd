/*
 * Parses a JSON string and, when one field equals a fixed value, opens the withdraw screen through
 * the support service and returns true. Malformed JSON and any other exception are printed and
 * give false, as does a missing or different field value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class WithdrawJsonHandler extends JsonActionHandler {
    @Override
    public boolean handleJson(Context context, String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            // optString returns an empty string when the key is missing, and the isEmpty check
            // below rejects that case.
            String gotoType = json.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(gotoType) && gotoType.equals(StringDecoder.decode(""))) {
                // The context passed in is forwarded as-is to launchWithdrawActivity.
                ModuleService.getService(ISupportService.class).launchWithdrawActivity(context);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
