/*
 * Full-screen, non-cancelable daily reward dialog. showDialog stores the excitation bean and the
 * finished flag, then shows the dialog; onCreate reads them to choose the content container. A
 * usable award count of zero or less selects one of two completion containers, chosen by bounced
 * style; otherwise the not-completed container is used. The container calls back through
 * RewardDialogCallback to open an extra page, query the finished flag, close the dialog or finish
 * the host activity.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogCallback;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.common.CustomDialog;
import com.xm.ark.utils.StatusBarUtil;

import org.json.JSONObject;

/**
 * 每日奖励的弹框
 */
public class DayRewardDialog extends CustomDialog implements RewardDialogCallback {

    private boolean rewardFinished;
    private AdModuleExcitationBean excitationBean;

    public DayRewardDialog(Context context) {
        super(context);
        // Turns off closing by the back key and by touching outside, so the dialog is closed
        // through the container's callbacks.
        setCancelable(false);
    }

    public void showDialog(AdModuleExcitationBean bean, boolean rewardFinished) {
        this.excitationBean = bean;
        this.rewardFinished = rewardFinished;
        super.show();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        BaseRewardContainer container;
        // A null bean falls through to the not-completed container.
        if (excitationBean != null && excitationBean.getUsableAwardCount() <= 0) {//完成奖励
            if (excitationBean.getBouncedStyle() == 1) {
                container = new CompleteRewardContainer2(getContext(), null, this);
            } else {
                container = new CompleteRewardContainer(getContext(), null, this);
            }
        } else {
            container = new NoCompleteRewardContainer(getContext(), null, this);
        }
        // The container's root view becomes the content first, and only then does bindData fill it
        // from the bean, which may be null.
        setContentView(container.getRootView());
        container.bindData(excitationBean);
        // The status bar helper adjusts the window before the width and height are set to match
        // the parent.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(dialogWindow);
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void reportExtra(String extra) {
        // A null or empty extra opens nothing. Otherwise the extra is parsed as JSON, a nested
        // object is created under a fixed key if it is absent, and two fixed values are written
        // into it. If parsing fails, the error is printed and the unchanged extra string is still
        // passed to openWebPage.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        Context context = getContext();
        String primaryValue = StringDecoder.decode("");
        String secondaryValue = StringDecoder.decode("");
        try {
            JSONObject extraW = new JSONObject(extra);
            JSONObject nestedObject = extraW.optJSONObject(StringDecoder.decode(""));
            if (nestedObject == null) {
                nestedObject = new JSONObject();
                extraW.put(StringDecoder.decode(""), nestedObject);
            }
            nestedObject.put(StringDecoder.decode(""), primaryValue);
            nestedObject.put(StringDecoder.decode(""), secondaryValue);
            extra = extraW.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdCoreManager.openWebPage(context, extra);
    }

    @Override
    public boolean isFinished() {
        return rewardFinished;
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void finishActivity() {
        // activity is a field inherited from CustomDialog. Nothing happens when it is null.
        if (activity != null) {
            activity.finish();
        }
    }
}
