// Part of the ad-network stand-ins (GDT, Baidu, CSJ, Kuaishou), which no registry serves: the plain page that their shown
// ads put up. A click on it is the ad's click; a click on its close child removes it and closes the ad.
package stubads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPage {

    private AdPage() {
    }

    public static View make(ViewGroup parent, String label, Runnable onClick, Runnable onClose) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setContentDescription(label);
        TextView close = new TextView(parent.getContext());
        close.setText("close");
        page.addView(close);
        page.setOnClickListener(v -> onClick.run());
        close.setOnClickListener(v -> {
            parent.removeView(page);
            onClose.run();
        });
        return page;
    }

    /** Puts the page over all of the container. */
    public static void show(ViewGroup parent, String label, Runnable onClick, Runnable onClose) {
        parent.addView(make(parent, label, onClick, onClose), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the page over the activity's content. */
    public static void show(Activity activity, String label, Runnable onClick, Runnable onClose) {
        show((ViewGroup) activity.findViewById(android.R.id.content), label, onClick, onClose);
    }
}
