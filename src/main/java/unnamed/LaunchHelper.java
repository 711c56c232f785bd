package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;

/** The app's side of the device activation: hears the activation's result (also the cached or failed one). */
public interface LaunchHelper {
    void onActivateResult(DeviceActivateBean bean);
}
