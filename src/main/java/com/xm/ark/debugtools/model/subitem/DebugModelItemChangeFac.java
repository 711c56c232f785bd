package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemChangeFac {

    /** A value that a click changes to the setting's next one. */
    public static class DebugModelItemChange extends DebugModelItem {

        public interface ISettingChange {
            String showTitle();

            String defaultValue();

            /** Changes the value and returns the new one. */
            String onChangeValue(Context context);
        }

        public final ISettingChange setting;

        public DebugModelItemChange(ISettingChange setting) {
            super(ItemType.CHANGE);
            this.setting = setting;
        }
    }
}
