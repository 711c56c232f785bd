package com.xm.ark.debugtools.model.subitem;

public class DebugModelItemCopyFac {

    /** A value shown with its title, which a click copies. */
    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public final ISettingCopy setting;

        public DebugModelItemCopy(ISettingCopy setting) {
            super(ItemType.COPY);
            this.setting = setting;
        }
    }
}
