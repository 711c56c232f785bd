package com.xm.ark.adcore.web;

import android.content.Intent;

/** With the storage permission given, the page's file chooser picks an image (answered in onActivityResult, code 10000). */
final class PermissionGrantedCallback implements Runnable {
    private final CommonWebViewActivity activity;

    PermissionGrantedCallback(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 10000);
    }
}
