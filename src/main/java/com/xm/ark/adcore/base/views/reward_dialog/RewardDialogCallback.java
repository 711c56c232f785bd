package com.xm.ark.adcore.base.views.reward_dialog;

/**
 * Host of a reward container; the containers cast it to the dialog that shows them.
 */
public interface RewardDialogCallback {

    void reportExtra(String extra);

    boolean isFinished();

    void closeDialog();

    void finishActivity();
}
