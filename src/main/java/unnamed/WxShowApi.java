package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The WeChat call show's service, found by its route: its accessibility service and the request to show a video. */
public interface WxShowApi extends IProvider {
    boolean isAccessibilityServiceEnabled(Context context);

    boolean handleWxCallShowRequest(Activity activity, int action, String callshowPath);

    void openAccessibilityGuide(Activity activity);
}
