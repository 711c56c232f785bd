package unnamed;

import android.content.Context;
import android.util.Log;

/** The launch chain's last link: no link knew the parameter, so it is logged and left unhandled. */
public class FallbackJsonHandler extends JsonActionHandler {

    @Override
    public boolean handleJson(Context context, String json) {
        Log.w("LaunchChain", "no handler for launch parameter: " + json);
        return false;
    }
}
