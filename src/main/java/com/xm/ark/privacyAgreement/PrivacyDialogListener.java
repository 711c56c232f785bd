/*
 * Callback contract with a confirm notification and an int result.
 */
package com.xm.ark.privacyAgreement;

public interface PrivacyDialogListener {

    void onConfirm();

    void onResult(int confirm);
}
