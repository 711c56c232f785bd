/*
 * Ends a call by sending a headset-hook press to an active media session whose package matches a
 * decoded name. The sessions are listed on behalf of a notification-listener component.
 */
package com.quavafen.callmodule.call;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.service.NotificationService;

import java.util.List;

public class MediaSessionCallEnder  implements CallEndStrategy {
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean endCall(Context applicationContext) {
        try {
            MediaSessionManager mediaSessionManager =
                    (MediaSessionManager) applicationContext.getApplicationContext().getSystemService(StringDecoder.decode(""));
            // The active-sessions query names the notification listener component; without that
            // access the call throws, and the catch returns false.
            List<MediaController> mediaControllerList =
                    mediaSessionManager.getActiveSessions(new ComponentName(applicationContext.getApplicationContext(),
                            NotificationService.class));
            for (MediaController mediaController : mediaControllerList) {
                // Only the first matching controller receives the events, and the method returns
                // immediately after it.
                if (StringDecoder.decode("").equals(mediaController.getPackageName())) {
                    // A down then an up event form one complete headset-button click, which the
                    // matching session treats as a hook press.
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_HEADSETHOOK));
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_HEADSETHOOK));
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no session matches or any step throws.
        return false;
    }
}
