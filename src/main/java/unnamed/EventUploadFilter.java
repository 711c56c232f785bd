/*
 * Decides whether an analytics event is dropped before upload, using a filter list from
 * IModuleSceneAdService and two integer fields of the event JSON. Three fixed event names each
 * have their own rule. Any other name is dropped whenever it appears in the list.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

import org.json.JSONObject;

public class EventUploadFilter {

    EventUploadFilter(EventUploadFilter filter) {
    }

    /**
     * 是否需要过滤
     * @param p
     * @param object
     * @return true 需要过滤
     */
    public boolean shouldDropEvent(String p, JSONObject object) {
        List<String> uploadEventList = ModuleService.getService(IModuleSceneAdService.class).getFilterUploadEventList();

        boolean isRequest = object.optInt(StringDecoder.decode("")) == 0;
        boolean keywords = uploadEventList != null && uploadEventList.size() > 0 && uploadEventList.contains(p);
        // isFail needs the name to be listed and a status field other than 200; a listed name with
        // status 500 counts as failed.
        boolean isFail = keywords && object.optInt(StringDecoder.decode("")) != 200;

        boolean isC = StringDecoder.decode("").equals(p);
        boolean isB = StringDecoder.decode("").equals(p);
        boolean isA = StringDecoder.decode("").equals(p);

        if (isC || isB || isA) {
            // Of the three special names, one is dropped when its request field is 0 (also when
            // the field is missing, since optInt defaults to 0), one when it is listed and failed,
            // and one whenever it is listed.
            if (isB && isRequest || isA && isFail || isC && keywords) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }

        } else {

            if (keywords) {
                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        }

        for (int i = 0; i < 10; i++) {
        }
        return false;
    }
}
