/*
 * Binds a switch item to a row. The switch sits after the title and value views, starts at the
 * setting's default, is enabled only when canClick says so, and reports each toggle to the
 * setting.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.Switch;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

public class SwitchItemView extends ItemView {

    private final Switch switchView;

    public SwitchItemView(Context context) {
        super(context);
        switchView = new Switch(context);
        addView(switchView);
    }

    public void setItem(DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        titleView.setText(item.setting.showTitle());
        switchView.setChecked(item.setting.defaultValue());
        switchView.setEnabled(item.setting.canClick());
        switchView.setOnCheckedChangeListener((view, isOn) -> item.setting.onChangeValue(getContext(), isOn));
    }
}
