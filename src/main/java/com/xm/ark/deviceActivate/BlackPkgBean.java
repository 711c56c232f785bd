package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * Package blacklists from the server: installed apps that mark a user organic, test apps, store apps.
 */
public class BlackPkgBean {

    public List<String> pkgNames;
    public List<String> pkgNamesTest;
    public List<String> pkgNamesStore;
}
