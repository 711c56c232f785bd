/*
 * Receives a login's outcome: the result on success, a message on failure.
 */
package com.xm.ark.base.beans.ali;

public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String msg);
}
