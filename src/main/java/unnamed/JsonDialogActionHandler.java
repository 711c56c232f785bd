/*
 * Handles a JSON action message that asks the support service to open a general dialog. The type
 * field must be present, not empty, and equal to the expected value; the params object then gives
 * the dialog type, the message, and the ad position and scene, which are packed into a
 * SceneAdPath. The method returns true only when the dialog launch call was reached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class JsonDialogActionHandler extends JsonActionHandler {

    @Override
    public boolean handleJson(Context context, String json) {
        try {
            // Any parse error or runtime exception in this block is caught below, and the method
            // then returns false.
            JSONObject object = new JSONObject(json);
            String type = object.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(StringDecoder.decode(""))) {
                    JSONObject params = object.optJSONObject(StringDecoder.decode(""));
                    if (null != params) {
                        // optInt gives 0 and optString gives an empty string when a key is
                        // missing, so a sparse params object still launches a dialog, using those
                        // defaults.
                        int dialogType = params.optInt(StringDecoder.decode(""));
                        String notifyMessage = params.optString(StringDecoder.decode(""));
                        String adPos = params.optString(StringDecoder.decode(""));
                        String adScene = params.optString(StringDecoder.decode(""));
                        SceneAdPath path = new SceneAdPath(adPos, adScene);
                        // ModuleService looks up the registered ISupportService implementation,
                        // which opens the dialog for the given context.
                        ModuleService.getService(ISupportService.class).LaunchGeneralDialog(
                                context, dialogType, notifyMessage, path);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // The error is only printed. The caller learns of the failure only through the false
            // return value.
            e.printStackTrace();
        }

        for (int i = 0; i < 10; i++) {

        }
        return false;
    }
}
