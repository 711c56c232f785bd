/*
 * Holds the SWITCH item of a debug page. SwitchItemView shows defaultValue as the switch's
 * starting state, enables the switch only when canClick is true, and passes each toggle to
 * onChangeValue.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemSwitchFac {

    /** An on/off setting. */
    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            boolean canClick();

            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isOn);
        }

        public final ISettingSwitch setting;

        public DebugModelItemSwitch(ISettingSwitch setting) {
            super(ItemType.SWITCH);
            this.setting = setting;
        }
    }
}
