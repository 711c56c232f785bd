/*
 * Second-level debug page for a single DebugModel. start puts the model's title and tag into the
 * intent, and onCreate reads them back, shows the title (or a fallback when it is empty) and looks
 * the model up in DebugModelRepository by tag. Each of the model's items then gets a view chosen
 * by the ordinal of its item type, added to the container in list order. If the model is no longer
 * in the repository, the page shows only its title and exit button.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemChangeFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xm.ark.debugtools.view.ButtonItemView;
import com.xm.ark.debugtools.view.ChangeItemView;
import com.xm.ark.debugtools.view.CopyItemView;
import com.xm.ark.debugtools.view.EditItemView;
import com.xm.ark.debugtools.view.SwitchItemView;

import java.util.List;

/**
 * <pre>
 *     desc   : Debug工具二级页面
 * </pre>
 */
public class DebugToolSecondPageActivity extends AppCompatActivity {

    public static void start(Context context, DebugModel model) {
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        // The two extra keys written here must match those read in onCreate. Only the title and
        // tag are passed, not the model itself, so the page depends on the repository still
        // holding the model.
        intent.putExtra(StringDecoder.decode(""), model.showTitle);
        intent.putExtra(StringDecoder.decode(""), model.getDebugModelTag());
        if (!(context instanceof Activity)) {
            // If we are not being called from an Activity context then we need to
            // explicitly set this to a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Both come from the intent, and modelTag is 0 when its extra is absent.
     */
    private long modelTag;
    private String pageTitle;

    private TextView titleView;
    private ImageView exitButton;
    private LinearLayout itemContainer;

    /**
     * Set after the lookup, and null when the tag wasn't found.
     */
    private DebugModel debugModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_second_page);

        // With the 0L default, getModel returns null unless a model was added under tag 0.
        modelTag = getIntent().getLongExtra(StringDecoder.decode(""), 0L);
        pageTitle = getIntent().getStringExtra(StringDecoder.decode(""));

        titleView = findViewById(R.id.tv_page_title);
        exitButton = findViewById(R.id.iv_exit);
        itemContainer = findViewById(R.id.ll_item_container);

        // isEmpty covers both a missing title (null) and an empty one.
        if (TextUtils.isEmpty(pageTitle)) {
            titleView.setText(StringDecoder.decode(""));
        } else {
            titleView.setText(pageTitle);
        }

        // The listener keeps a reference to this activity and finishes it on tap.
        exitButton.setOnClickListener(new CloseClickListener(this));

        // If the model was removed after start, this is null and no items are shown.
        DebugModel model = DebugModelRepository.getInstance(this).getModel(modelTag);
        this.debugModel = model;

        if (null != model) {
            List<DebugModelItem> debugModelItems = model.getDebugModelItems();
            // A null or empty item list leaves the container empty.
            if (null != debugModelItems && debugModelItems.size() > 0) {
                // Views are appended in list order, so the order of the model's items sets their
                // order on screen.
                for (DebugModelItem item : debugModelItems) {
                    // Cases follow the item-type enum's declaration order: 0 copy, 1 edit, 2
                    // switch, 3 change, 4 button. Reordering that enum changes which view is built
                    // and makes the casts below throw ClassCastException. Any other ordinal adds
                    // nothing.
                    switch (item.getItemType().ordinal()) {
                        case 0: {
                            CopyItemView copyItemView = new CopyItemView(this);
                            // This cast, like the four that follow it, assumes the item's class
                            // matches its type.
                            copyItemView.setItem((DebugModelItemCopyFac.DebugModelItemCopy) item);
                            itemContainer.addView(copyItemView);
                            break;
                        }
                        case 1: {
                            EditItemView editItemView = new EditItemView(this);
                            editItemView.setItem((DebugModelItemEditFac.DebugModelItemEdit) item);
                            itemContainer.addView(editItemView);
                            break;
                        }
                        case 2: {
                            SwitchItemView switchItemView = new SwitchItemView(this);
                            switchItemView.setItem((DebugModelItemSwitchFac.DebugModelItemSwitch) item);
                            itemContainer.addView(switchItemView);
                            break;
                        }
                        case 3: {
                            ChangeItemView changeItemView = new ChangeItemView(this);
                            changeItemView.setItem((DebugModelItemChangeFac.DebugModelItemChange) item);
                            itemContainer.addView(changeItemView);
                            break;
                        }
                        case 4: {
                            ButtonItemView buttonItemView = new ButtonItemView(this);
                            buttonItemView.setItem((DebugModelItemButtonFac.DebugModelItemButton) item);
                            itemContainer.addView(buttonItemView);
                            break;
                        }
                        default:
                            break;
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
