/*
 * Volley error callback for the cancel-logout fetch. It shows a long toast on the hint activity
 * and leaves the activity and the operation state as they are.
 */
package com.xm.ark.adcore.logout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.quavafen.callshow.StringDecoder;

class LogoutErrorListener implements Response.ErrorListener {
    final LogoutHintActivity activity;

    LogoutErrorListener(LogoutHintActivity logoutHintActivity) {
        this.activity = logoutHintActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The activity serves as the toast's context, and the details of the Volley error are not
        // shown to the user.
        Toast.makeText(this.activity, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        if(Math.floorDiv(12,10)<0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }
}
