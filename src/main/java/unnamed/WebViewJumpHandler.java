/*
 * Turns a JSON command into the launch of an in-app web page. handleJson parses the string, checks
 * the action and params object, and copies many params fields into Intent extras. It also derives
 * an ad path from the scene text, place id and page address. Based on the numeric style, it starts
 * either CommonWebViewStyle1Activity or CommonWebViewActivity. It returns true only when an
 * activity was started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.json.JSONObject;

public class WebViewJumpHandler extends JsonActionHandler {

    @Override
    public boolean handleJson(Context context, String url) {
        try {
            JSONObject object = new JSONObject(url);

            String action = object.optString(StringDecoder.decode(""));
            JSONObject params = object.optJSONObject(StringDecoder.decode(""));

            // Only handle the expected action that carries a params object
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode("")) && params != null) {
                // optInt returns 0 when the style key is missing or not numeric, so such requests
                // go to CommonWebViewActivity below.
                int wbStyle = params.optInt(StringDecoder.decode(""));

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(""), wbStyle);
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));

                String url1 = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), url1);

                // Each optBoolean call gives its own default for a missing key, true for some
                // flags and false for others, so a missing flag keeps the default written beside
                // it.
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), false));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode(""), true));

                // Scene text and place id are passed through as extras. They are also combined
                // into a SceneAdPath, which AdPathResolver resolves together with the page address
                // into a further extra.
                String sceneText = params.optString(StringDecoder.decode(""));
                String placeId = params.optString(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), sceneText);
                intent.putExtra(StringDecoder.decode(""), placeId);
                SceneAdPath mSceneAdPath = new SceneAdPath(sceneText, placeId);
                String adType = AdPathResolver.resolveScenePath(url1, mSceneAdPath);
                intent.putExtra(StringDecoder.decode(""), adType);

                // NEW_TASK is needed because context may not be an Activity, and Android refuses
                // to start an activity from such a context without this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This optBoolean has no explicit default, so a missing key yields false.
                intent.putExtra(StringDecoder.decode(""), params.optBoolean(StringDecoder.decode("")));

                int NOTIFICATION_ID2 = LaunchDispatcher.RESULT_NONE;
                intent.putExtra(StringDecoder.decode(""), params.optString(StringDecoder.decode("")));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Launch extras are added through LaunchDispatcher before the target class is
                // chosen, so both activities receive them.
                LaunchDispatcher.putLaunchExtras(intent, StringDecoder.decode(""), url1);

                // Style 1 selects CommonWebViewStyle1Activity and adds two more extras set to
                // false. Every other value, including the default 0, selects
                // CommonWebViewActivity.
                if (wbStyle == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(""), false);
                    intent.putExtra(StringDecoder.decode(""), false);
                } else {
                    intent.setClass(context, CommonWebViewActivity.class);
                }

                context.startActivity(intent);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // True tells the caller that the JSON was consumed and an activity was started.
                return true;
            }
        } catch (Exception e) {
            // Any exception thrown inside the block, from parsing through startActivity, is
            // printed and leads to the false result below.
            e.printStackTrace();

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // False is returned for JSON without the expected action or a params object, and after any
        // caught exception.
        return false;
    }
}
