package unnamed;

import com.rn.io.utils.LogUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.operation.ActivateCallback;

class ActivateListener implements ActivateCallback {

    final LaunchHelper owner;

    ActivateListener(LaunchHelper sourceHelper) {
        this.owner = sourceHelper;
    }

    @Override
    public void onResult(boolean isSuccess) {
        String resultTip = StringDecoder.decode("") + isSuccess;
        String logStr = StringDecoder.decode("") + isSuccess;
        LogUtils.logi(resultTip, logStr);
        if (!isSuccess) {
            LaunchHelper.preloadAds(owner);
        }
    }

    @Override
    public void onDismiss() {
        LaunchHelper.preloadAds(owner);
    }
}
