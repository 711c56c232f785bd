/*
 * Creates a Widget1x1 instance through the shadow AppWidgetManager, checks its view, then finds
 * the launch PendingIntent the provider registered and reads the extras it carries.
 */
package com.xm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.biogr.gtsextran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.robolectric.Shadows.shadowOf;

import callshow.common.function.shortcut.ShortcutType;

@RunWith(RobolectricTestRunner.class)
public class LaunchWidgetProviderTest {

    /** A refreshed 1x1 widget shows its view and its click opens the launch screen tagged with the widget's type. */
    @Test
    public void refreshTagsTheLaunchWithTheWidget() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget has the provider update the new id, which produces the view that getViewFor
        // returns.
        int id = widgets.createWidget(Widget1x1.class, R.layout.widget_launch);
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.widget_root));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Matches on the request code WIDGET_1X1's ordinal and the package's launch intent, or an
        // empty one if there is none; FLAG_NO_CREATE returns null unless the provider made an
        // equal PendingIntent, and a null would make the next line throw.
        PendingIntent click = PendingIntent.getActivity(app, ShortcutType.WIDGET_1X1.ordinal(),
                launch == null ? new Intent() : launch, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        Intent saved = shadowOf(click).getSavedIntent();
        // The extras name the widget type by its enum name and the provider by its simple class
        // name.
        assertEquals("WIDGET_1X1", saved.getStringExtra("shortcut_type"));
        assertEquals("Widget1x1", saved.getStringExtra("shortcut_name"));
    }
}
