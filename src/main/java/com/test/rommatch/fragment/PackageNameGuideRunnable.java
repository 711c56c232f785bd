/*
 * A command bound to one PermissionListFragment. When run, it formats a decoded pattern with the
 * app name found for the host activity's package. It then opens the external permission guide with
 * the result, using the RomPermissionManager2 context.
 */
package com.test.rommatch.fragment;

import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomPermissionManager2;

import unnamed.AppInfoUtils;

public final class PackageNameGuideRunnable implements Runnable {
    public final PermissionListFragment fragment;

    public PackageNameGuideRunnable(final PermissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final Fragment thisFragment = this.fragment;
        extracted(thisFragment);
    }

    /**
     * With no attached activity, the package name becomes an empty string and AppInfoUtils gets a
     * null activity.
     */
    private void extracted(Fragment thisFragment) {
        PermissionGuideActivity.launchExternalGuide(RomPermissionManager2.getInstance().getContext(), String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(thisFragment.getActivity(), thisFragment.getActivity() == null ? "" : thisFragment.getActivity().getPackageName())));
    }
}
