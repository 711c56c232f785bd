/*
 * Carries a PermissionListFragment so that PermissionCallbackHandler can cast its ActionListener
 * back to this class. Through it, the handler reaches the fragment's list, watcher and adapter.
 */
package com.test.rommatch.fragment;

import com.imusic.ringshow.accessibilitysuper.ui.PermissionPageCallback;

/**
 * 权限请求监听，持有权限列表页面
 */
class PermissionListenerImpl implements PermissionPageCallback.ActionListener {
    final PermissionListFragment fragment;

    PermissionListenerImpl(PermissionListFragment _this) {
        fragment = _this;
    }
}
