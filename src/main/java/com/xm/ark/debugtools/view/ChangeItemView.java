/*
 * Binds a change item to a row: it starts with defaultValue, and each click asks the setting for
 * its next value and shows whatever the setting returns.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;

public class ChangeItemView extends ItemView {

    public ChangeItemView(Context context) {
        super(context);
    }

    public void setItem(DebugModelItemChangeFac.DebugModelItemChange item) {
        titleView.setText(item.setting.showTitle());
        valueView.setText(item.setting.defaultValue());
        setOnClickListener(view -> valueView.setText(item.setting.onChangeValue(getContext())));
    }
}
