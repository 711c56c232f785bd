package com.xm.ark.support.functions.widget;

/** Takes new data for the widget and redraws it. */
public interface IWidgetUpdater {
    void updateWidget(Object data);
}
