package com.xm.ark.base.logout;

/** How the account-cancellation page words its state: the default texts, or those of an app that clears the user's data. */
public enum LogoutUiStyle {
    Default,
    InfoClear
}
