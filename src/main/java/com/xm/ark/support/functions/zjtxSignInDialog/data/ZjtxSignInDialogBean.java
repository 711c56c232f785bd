package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/** What the zjtx (VIP) sign-in dialog shows: the same fields as the 7-day sign-in dialog's. */
public class ZjtxSignInDialogBean extends SignInDialogBean {
}
