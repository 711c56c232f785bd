/*
 * Binds a button item to a row: its title goes in the title view, and each click runs the
 * setting's onClick with this view's context.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;

public class ButtonItemView extends ItemView {

    public ButtonItemView(Context context) {
        super(context);
    }

    public void setItem(DebugModelItemButtonFac.DebugModelItemButton item) {
        titleView.setText(item.setting.showTitle());
        setOnClickListener(view -> item.setting.onClick(getContext()));
    }
}
