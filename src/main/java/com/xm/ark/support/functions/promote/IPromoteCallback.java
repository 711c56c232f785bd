/*
 * Receives whether fetching a link succeeded, and the link itself.
 */
package com.xm.ark.support.functions.promote;

public interface IPromoteCallback {

    void getLinkResult(boolean success, String link);
}
