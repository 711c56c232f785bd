/*
 * Binds a copy item to a row that shows its title and value, and a click puts that value on the
 * clipboard with the title as its label.
 */
package com.xm.ark.debugtools.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

public class CopyItemView extends ItemView {

    public CopyItemView(Context context) {
        super(context);
    }

    public void setItem(DebugModelItemCopyFac.DebugModelItemCopy item) {
        titleView.setText(item.setting.showTitle());
        // The value is read once at bind time, so a click copies the bound value even if the
        // setting's value has changed since.
        String value = item.setting.defaultValue();
        valueView.setText(value);
        setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(item.setting.showTitle(), value));
        });
    }
}
