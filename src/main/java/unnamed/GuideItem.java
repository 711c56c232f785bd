package unnamed;

import android.content.Intent;

/** One settings page of a ROM: the permission code it serves and the action that opens it. */
public class GuideItem {

    private final int code;
    private final Action action;

    public GuideItem(int code, Intent intent) {
        this.code = code;
        this.action = new Action(intent);
    }

    public int getCode() {
        return code;
    }

    public Action getAction() {
        return action;
    }

    public static class Action {
        private final Intent intent;

        public Action(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
