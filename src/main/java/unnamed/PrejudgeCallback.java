/*
 * Declares a callback for a nature prejudge result; ResultListener declares no methods.
 */
package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeCallback {

    void onNatureResult(PrejudgeNatureBean bean, ResultListener listener);

    interface ResultListener {}
}
