package com.xm.ark.adcore.logout;

/** The app's step before the account-cancellation page opens (its class is given in SceneAdParams). */
public interface IBeforeLogoutHint {
    void run();
}
