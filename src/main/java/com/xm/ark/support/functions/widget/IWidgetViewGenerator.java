package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/** Makes the views of the app's home-screen widget. */
public interface IWidgetViewGenerator extends IWidgetCallback {
    RemoteViews generateWidgetView(Context context);
}
