// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. A shown ad: a plain view in a container; a click on it is the ad's click, a click
// on its close child removes it and closes the ad.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdPage {

    private AdPage() {
    }

    static View make(ViewGroup parent, String label, Runnable onClick, Runnable onClose) {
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

    static void show(ViewGroup parent, String label, Runnable onClick, Runnable onClose) {
        parent.addView(make(parent, label, onClick, onClose), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
