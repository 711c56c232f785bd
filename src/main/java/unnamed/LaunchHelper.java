package unnamed;

import android.app.Activity;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.PreferenceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.DeviceActivateBean;

/**
 * The launch screen's start: asks the review status, then goes on with whether this is the first launch. Also the
 * app's side of the device activation, which hears the activation's result (also the cached or failed one).
 */
public interface LaunchHelper {

    void doSomethingAfterAuditRequest(boolean isFirstLaunch);

    /** Loads the launch screen's ad (also when the stop-operation notice fails or is dismissed: ActivateListener). */
    void loadStartupAd();

    /** The launch screen goes on without waiting for the activation, so by default the result only arrives. */
    default void onActivateResult(DeviceActivateBean bean) {
    }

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
