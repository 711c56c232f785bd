package callshow.common.mine;

import android.view.View;

/**
 * The "mine" pages' click listener of the version label. What a click on it opens is not given in this
 * repository, so a click does nothing.
 */
public final class AppVersionClickListener implements View.OnClickListener {

    public static final AppVersionClickListener INSTANCE = new AppVersionClickListener();

    private AppVersionClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}
