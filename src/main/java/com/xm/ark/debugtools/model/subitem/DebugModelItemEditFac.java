/*
 * Defines the EDIT item of a debug page and two partial settings. EditItemView shows showTitle and
 * defaultValue, opens a dialog titled by editDialogTitleShow on a click, and passes the typed text
 * to onChangeValue. The row's value changes only when that call returns true. ISettingEditAdapter
 * reuses the row title as the dialog title, while JumpTestISettingEdit takes all four texts at
 * construction, leaving only onChangeValue to write.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemEditFac {

    /** A value that an edit dialog changes; the setting saves it in onChangeValue. */
    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            /** Saves the edited value; false when it is refused. */
            boolean onChangeValue(Context context, String value);
        }

        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return "";
            }
        }

        /** An edit setting whose texts are given when it is made. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String showTitle;
            private final String defaultValue;
            private final String editDialogTitle;
            private final String rightButton;

            /**
             * The texts are kept as given, so a null argument is returned as null by its getter.
             */
            public JumpTestISettingEdit(String showTitle, String defaultValue, String editDialogTitle, String rightButton) {
                this.showTitle = showTitle;
                this.defaultValue = defaultValue;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }

        public final ISettingEdit setting;

        public DebugModelItemEdit(ISettingEdit setting) {
            super(ItemType.EDIT);
            this.setting = setting;
        }
    }
}
