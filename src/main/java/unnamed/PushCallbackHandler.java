/*
 * Handles push service callbacks and acts only on registration. A successful registration stores
 * the token with the push manager as push id type 4, and the other callbacks do nothing.
 */
package unnamed;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.obraren.stepaward.push.PushManager;

class PushCallbackHandler implements ICallBackResultService {

    final Context context;

    PushCallbackHandler(PushProviderService owner, Context context) {
        this.context = context;
    }

    @Override
    public void onError(int errorCode, String message) {
    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {

    }

    @Override
    public void onGetPushStatus(int i, int i1) {

    }

    @Override
    public void onRegister(int code, String token) {
        // Only code 0 stores the token; any other code leaves the stored push id unchanged.
        if (code == 0) {
            PushManager.getInstance(context).setPushId(4, token);
        }
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
    }

    @Override
    public void onUnRegister(int i) {

    }
}
