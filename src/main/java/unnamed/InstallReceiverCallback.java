/*
 * Listens for intent events and reports a launch event through AppInitializer for updates and
 * receipts, while removals report nothing.
 */
package unnamed;

import android.content.Intent;

import com.rn.io.utils.IntentDispatcher;
import com.quavafen.callshow.StringDecoder;

final class InstallReceiverCallback implements IntentDispatcher.Listener {

    @Override
    public void onIntentUpdated(Intent intent) {
        // Updates and receipts report the same way, so one intent delivered through both callbacks
        // is reported twice.
        AppInitializer.reportLaunchEvent(intent, StringDecoder.decode(""));
    }

    @Override
    public void onIntentRemoved(Intent intent) {
        // Nothing to report
    }

    @Override
    public void onIntentReceived(Intent intent) {
        AppInitializer.reportLaunchEvent(intent, StringDecoder.decode(""));
    }
}
