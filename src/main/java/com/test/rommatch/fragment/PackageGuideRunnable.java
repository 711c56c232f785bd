/*
 * A command bound to one PermissionListFragment. When run, it formats a decoded pattern with the
 * app name looked up for the fragment's host activity package. It then opens the external
 * permission guide with that text, using the RomPermissionManager2 context.
 */
package com.test.rommatch.fragment;

import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.RomPermissionManager2;

import unnamed.AppInfoUtils;

/**
 * 包名跳转文件命令
 */
public final class PackageGuideRunnable implements Runnable {
    public final PermissionListFragment fragment;

    public PackageGuideRunnable(
            final PermissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final Fragment thisFragment = this.fragment;
        extracted(thisFragment);
    }

    /**
     * If the fragment has no activity, the package name falls back to an empty string and
     * AppInfoUtils receives a null activity.
     */
    private void extracted(Fragment thisFragment) {
        PermissionGuideActivity.launchExternalGuide(RomPermissionManager2.getInstance().getContext(), String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(thisFragment.getActivity(), thisFragment.getActivity() == null ? "" : thisFragment.getActivity().getPackageName())));
    }
}
