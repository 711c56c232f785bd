package unnamed;

import android.app.Activity;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.PreferenceUtils;
import com.quavafen.callshow.StringDecoder;

/** The launch screen's start: asks the review status, then goes on with whether this is the first launch. */
public interface LaunchHelper {

    void doSomethingAfterAuditRequest(boolean isFirstLaunch);

    default void startApp(Activity activity) {
        boolean isFirstLaunch = PreferenceUtils.getBoolean(StringDecoder.decode(""), true);
        com.elravo.tool.launch.LaunchHelper.requestReviewStatus(new IResponse<Object>() {
            @Override
            public void onSuccess(Object underReview) {
                doSomethingAfterAuditRequest(isFirstLaunch);
            }

            @Override
            public void onFailure(String code, String msg) {
                doSomethingAfterAuditRequest(isFirstLaunch);
            }
        });
    }
}
