/*
 * Binds an edit item to a row. A click opens an alert dialog whose text field starts with the
 * row's current value. OK passes the text to the setting and shows it only if the setting accepts
 * it, while cancel changes nothing.
 */
package com.xm.ark.debugtools.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

public class EditItemView extends ItemView {

    public EditItemView(Context context) {
        super(context);
    }

    public void setItem(DebugModelItemEditFac.DebugModelItemEdit item) {
        DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting = item.setting;
        titleView.setText(setting.showTitle());
        valueView.setText(setting.defaultValue());
        setOnClickListener(view -> {
            EditText input = new EditText(getContext());
            // The field starts from the row's text rather than from defaultValue, so a second edit
            // begins from the last accepted value.
            input.setText(valueView.getText());
            new AlertDialog.Builder(getContext())
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String value = input.getText().toString();
                        // A false return leaves the row showing its old value, and the dialog
                        // still closes.
                        if (setting.onChangeValue(getContext(), value)) {
                            valueView.setText(value);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }
}
