package unnamed;

import android.content.Context;

/**
 * One link of the launch chain: handles a launch parameter (JSON) it knows, else hands it to the next link.
 */
public abstract class JsonActionHandler {

    private JsonActionHandler next;

    public void setNext(JsonActionHandler next) {
        this.next = next;
    }

    /** Whether this link or one after it handled the parameter. */
    public boolean handle(Context context, String json) {
        if (handleJson(context, json)) {
            return true;
        }
        return next != null && next.handle(context, json);
    }

    /** Handles the parameter if it is of this link's kind. */
    public abstract boolean handleJson(Context context, String json);
}
