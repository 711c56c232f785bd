/*
 * Receives the result of a device-activation operation and tells its LaunchHelper to load the
 * startup ad when activation fails or when the operation is dismissed; a successful result is only
 * logged and starts no load from here.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.operation.OperationCallback;

public class ActivateListener implements OperationCallback {

    final LaunchHelper owner;

    public ActivateListener(LaunchHelper sourceHelper) {
        this.owner = sourceHelper;
    }

    @Override
    public void onResult(boolean isSuccess) {
        String resultTip = StringDecoder.decode("") + isSuccess;
        String logStr = StringDecoder.decode("") + isSuccess;
        LogUtils.logi(resultTip, logStr);
        // Only a failure triggers the ad load in this callback; onDismiss is the other path that
        // does.
        if (!isSuccess) {
            owner.loadStartupAd();
        }
    }

    @Override
    public void onDismiss() {
        owner.loadStartupAd();
    }
}
