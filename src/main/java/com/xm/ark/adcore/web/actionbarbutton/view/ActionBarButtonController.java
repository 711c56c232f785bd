/*
 * Builds one TextView for each button of an ActionBarButtonList in a given container and remembers
 * them. The next render or release then removes exactly those views and leaves the container's
 * other children alone.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.web.WebViewUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/** Puts a web page's title-bar buttons into the bar's menu container; a click runs the button's JS in the page. */
public class ActionBarButtonController {
    private final Context context;
    private final List<View> buttonViews = new ArrayList<>();

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void renderButtons(ActionBarButtonList list, ViewGroup container, DWebView webView) {
        // Clearing first keeps a second render from stacking the old page's buttons before the new
        // ones; a null list or null button list leaves the container without buttons.
        release();
        if (list == null || list.buttons == null) {
            return;
        }
        for (ActionBarButtonList.Button button : list.buttons) {
            TextView view = new TextView(context);
            view.setText(button.title);
            // Each click captures the web view and script of its own render.
            view.setOnClickListener(v -> WebViewUtils.evaluateScript(webView, button.script));
            container.addView(view);
            buttonViews.add(view);
        }
    }

    /** Shows the page's buttons again (the menu icon's click). */
    public void show(ViewGroup container) {
        container.setVisibility(View.VISIBLE);
    }

    public void release() {
        for (View view : buttonViews) {
            // A view that has already been detached elsewhere is skipped rather than removed.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        buttonViews.clear();
    }
}
