// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves. A shown ad: a plain view over the activity's content; a click on it is the
// ad's click, a click on its close child removes it and closes the ad.
package com.qq.e.comm.managers;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdPage {

    private AdPage() {
    }

    public static void show(Activity activity, String label, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout page = new FrameLayout(activity);
        page.setContentDescription(label);
        TextView close = new TextView(activity);
        close.setText("close");
        page.addView(close);
        page.setOnClickListener(v -> onClick.run());
        close.setOnClickListener(v -> {
            content.removeView(page);
            onClose.run();
        });
        content.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
