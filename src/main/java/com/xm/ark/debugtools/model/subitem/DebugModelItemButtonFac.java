/*
 * Holds the BUTTON item of a debug page. Its setting supplies the row's title and the action that
 * ButtonItemView runs on a click, with the view's context.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemButtonFac {

    /** A button that runs the setting's action. */
    public static class DebugModelItemButton extends DebugModelItem {

        public interface ISettingButton {
            String showTitle();

            void onClick(Context context);
        }

        public final ISettingButton setting;

        public DebugModelItemButton(ISettingButton setting) {
            super(ItemType.BUTTON);
            this.setting = setting;
        }
    }
}
