/*
 * Volley success callback after the user confirms cancelling the logout. It clears the saved
 * cancel state, closes the hint screen and ends the operation as finished.
 */
package com.xm.ark.adcore.logout;

import com.android.volley.Response;
import com.xm.ark.deviceActivate.operation.OperationManager;

import org.json.JSONObject;

class LogoutResponseListener implements Response.Listener {
    final LogoutHintActivity activity;

    LogoutResponseListener(LogoutHintActivity logoutHintActivity) {
        this.activity = logoutHintActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast throws ClassCastException if the response is not a JSONObject.
        JSONObject json = (JSONObject) obj;
        int i = 0;
        OperationManager.getInstance().applyCancelState(false, false, 0L);
        this.activity.finish();
        OperationManager.getInstance().setStarted(false);
        // Passes true here, where logoutAndExit in LogoutHintActivity passes false.
        OperationManager.getInstance().finishOperation(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        while(i<10){
            i++;
        }
    }
}
