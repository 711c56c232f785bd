/*
 * Inflates a guide overlay holding three alternative layouts, fills the app name, icon and
 * permission title into them, and switches which one is visible. showLayout shows the normal or
 * the vivo layout and resets the step counter. nextStep switches to the hw layout: its first call
 * after a reset fills that layout's tips, app row and four switches, and later calls alternate
 * between group1 and group2. Highlight colours come from AdPathResolver, keyed by
 * RomPermissionManager2's ROM version code.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.RomPermissionManager2;

import unnamed.AdPathResolver;
import unnamed.AppInfoUtils;

public class GuideToastView extends FrameLayout {

    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentText;
    private TextView appNameTipsText;
    private ImageView logoTipsView;

    private ImageView logoView;
    private TextView appNameText;
    private TextView permissionNameTipsText;
    private TextView permissionNameText;
    // 0: not yet set up, 1 and 2: which group is shown next
    private int stepIndex = 0;


    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);

        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);

        contentText = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsText = findViewById(R.id.appNameTips);
        appNameText = findViewById(R.id.appName);
        permissionNameTipsText = findViewById(R.id.permissionNameTips);
        permissionNameText = findViewById(R.id.permissionName);

        // The app name is looked up once here and written into both name views, one of them
        // wrapped in decoded prefix and suffix text.
        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        appNameTipsText.setText(StringDecoder.decode("") + appName + StringDecoder.decode(
                ""));
        appNameText.setText(appName);
    }

    public GuideToastView setIcon(Drawable icon) {
        // The same icon goes to both logo views, so either layout shows it.
        logoView.setImageDrawable(icon);
        logoTipsView.setImageDrawable(icon);
        return this;
    }

    public GuideToastView setTitle(CharSequence title) {
        // One title fills three text views across the layouts; only the tips view adds decoded
        // text around it.
        contentText.setText(title);
        permissionNameTipsText.setText(StringDecoder.decode(
                "") + title + StringDecoder.decode(
                ""));
        permissionNameText.setText(title);
        return this;
    }

    public GuideToastView nextStep() {
        // Each call hides the normal and vivo layouts and shows hw, whatever the step. Trace after
        // showLayout: the 1st call fills the views and shows group1, the 2nd shows group2, the 3rd
        // shows group1 again, and so on.
        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        hwLayout.setVisibility(View.VISIBLE);
        if (stepIndex == 0) {
            // Looked up again here rather than reused from the constructor.
            String appName = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable appIcon = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());

            TextView tips1 = findViewById(R.id.tips_tv1);
            String tipsText1 = StringDecoder.decode("") + appName + StringDecoder.decode("");
            int index1Start = tipsText1.indexOf(StringDecoder.decode(
                    ""));
            int index1End = tipsText1.indexOf(StringDecoder.decode(
                    ""));
            // Colours the text after the first marker up to, but not including, the second. With
            // markers at 4 and 10, characters 5 to 9 are coloured. If either marker is missing,
            // the text is set plain.
            if (index1Start >= 0 && index1End >= 0) {
                SpannableString spannableString = new SpannableString(tipsText1);
                spannableString.setSpan(
                        new ForegroundColorSpan(
                                AdPathResolver.getColor(
                                        RomPermissionManager2.getInstance().getRomVersionCode())),
                        index1Start + 1, index1End, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tips1.setText(spannableString);
            } else {
                tips1.setText(tipsText1);
            }

            String tipsText2 = StringDecoder.decode(
                    "");
            TextView tips2 = findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(tipsText2);
            // The span covers exactly one character, at index 8. The decoded text needs at least 9
            // characters or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(new ForegroundColorSpan(
                            AdPathResolver.getColor(RomPermissionManager2.getInstance().getRomVersionCode())),
                    8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tips2.setText(spannableString);

            TextView tvAppName = findViewById(R.id.tv_app_name);
            ImageView ivAppIcon = findViewById(R.id.iv_app_icon);

            tvAppName.setText(appName);
            ivAppIcon.setImageDrawable(appIcon);

            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);

            ((Switch) findViewById(R.id.switch_btn_1)).setColors(Color.parseColor(StringDecoder.decode(
                    "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")));
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(Color.parseColor(StringDecoder.decode(
                    "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")));
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(Color.parseColor(StringDecoder.decode(
                    "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")));
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(Color.parseColor(StringDecoder.decode(
                    "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")),
                    Color.parseColor(StringDecoder.decode(
                            "")));

            // The first step always starts on group1.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            // Jumps straight to 2 rather than 1, so the next call shows group2. The views are
            // filled only once per showLayout.
            stepIndex = 2;
        } else if (stepIndex == 1) {
            // Reached after group2 was shown; returns to group1.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            stepIndex = 2;
        } else if (stepIndex == 2) {
            // Reached after group1 was shown; swaps to group2 and sets up the return.
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);
            stepIndex = 1;
        }


        return this;
    }

    public GuideToastView showLayout(boolean vivoLayoutOrNot) {
        // Resetting to 0 makes the next nextStep fill the hw views again and restart at group1.
        stepIndex = 0;
        hwLayout.setVisibility(View.GONE);
        if (vivoLayoutOrNot) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }

        return this;
    }
}
