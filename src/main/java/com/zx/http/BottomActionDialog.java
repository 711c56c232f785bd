/*
 * Builds a bottom-anchored dialog entirely in code, with no layout XML. A rounded panel holds a
 * title row, which has the title text with the app name and a close label, and below it two
 * centred text buttons. Callers assign the three public listener fields, which are read only
 * inside onCreate. They must therefore be set before the dialog is first shown, because later
 * assignments never reach the views. The dialog cannot be cancelled, so it closes only when code
 * such as a click listener dismisses it.
 */
package com.zx.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

public class BottomActionDialog extends Dialog {
    /**
     * Copied onto the lower button in onCreate; a null here leaves that button with no click
     * handler.
     */
    public View.OnClickListener bottomListener;
    public View.OnClickListener closeListener;
    public View.OnClickListener middleListener;

    public BottomActionDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView further down, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        Window window = getWindow();
        // Anchors the dialog window to the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);

        LinearLayout dialogLayout = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the panel is full width and as tall as its
        // children.
        LinearLayout.LayoutParams dialogLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        dialogLayout.setLayoutParams(dialogLayoutParams);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        // Only top padding is set; the 30dp gap separates the title row from the panel's rounded
        // top edge.
        dialogLayout.setPadding(0, DisplayUtils.dpToPx(context, 30.0f), 0, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(StringDecoder.decode("")));
        // The 8dp radius rounds all four corners of the panel background.
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, 8.0f));
        dialogLayout.setBackground(drawable);

        LinearLayout titleLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(-2, -1);
        // 16dp side margins keep the title column away from the panel edges.
        titleLayoutParams.setMargins(DisplayUtils.dpToPx(context, 16.0f), 0, DisplayUtils.dpToPx(context, 16.0f), 0);
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        TextView titleView = new TextView(context);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The title is the app name from DeviceInfo.getAppName, placed between two decoded text
        // fragments.
        titleView.setText(StringDecoder.decode("") + DeviceInfo.getAppName(context) + StringDecoder.decode(""));

        TextView closeView = new TextView(context);
        LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Pushes the close label to the right edge of the title column; because that column wraps
        // its width, the edge is set by its widest child.
        closeLayoutParams.gravity = Gravity.RIGHT;
        closeView.setLayoutParams(closeLayoutParams);
        int closePadding = DisplayUtils.dpToPx(context, 12.0f);
        closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
        closeView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeView.setText(StringDecoder.decode(""));
        titleLayout.addView(titleView);
        titleLayout.addView(closeView);
        dialogLayout.addView(titleLayout);

        TextView middleButton = new TextView(context);
        LinearLayout.LayoutParams middleLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        middleButton.setLayoutParams(middleLayoutParams);
        // Setting gravity after setLayoutParams still works, because the view holds this same
        // params object and reads it at layout time.
        middleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        middleButton.setTextColor(Color.parseColor(StringDecoder.decode("")));
        middleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int middlePadding = DisplayUtils.dpToPx(context, 10.0f);
        middleButton.setPadding(middlePadding, middlePadding, middlePadding, middlePadding);
        middleButton.setText(StringDecoder.decode(""));
        TextView bottomButton = new TextView(context);
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        bottomButton.setLayoutParams(bottomLayoutParams);
        bottomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        int bottomMargin = DisplayUtils.dpToPx(context, 12.0f);
        bottomLayoutParams.setMargins(0, bottomMargin, 0, bottomMargin);
        bottomButton.setTextColor(Color.parseColor(StringDecoder.decode("")));
        bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int bottomPadding = DisplayUtils.dpToPx(context, 10.0f);
        bottomButton.setPadding(bottomPadding, bottomPadding, bottomPadding, bottomPadding);
        bottomButton.setText(StringDecoder.decode(""));
        // Views are added in their top-to-bottom order: title row, middle button, bottom button.
        dialogLayout.addView(middleButton);
        dialogLayout.addView(bottomButton);
        setContentView(dialogLayout);
        // Binds whatever the listener fields hold at this moment; reassigning a field later has no
        // effect on the view.
        bottomButton.setOnClickListener(bottomListener);
        middleButton.setOnClickListener(middleListener);
        closeView.setOnClickListener(closeListener);
        // The back key and touches outside the panel no longer dismiss the dialog.
        setCancelable(false);
    }
}
