/*
 * Carries one value from a login, the user id, stored and returned unchanged.
 */
package com.xm.ark.base.beans.ali;

public class AliLoginResult {

    private String aliUserId;

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
