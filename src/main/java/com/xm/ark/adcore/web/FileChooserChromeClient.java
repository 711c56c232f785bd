/*
 * Forwards the WebView's file-chooser requests to the FileChooserListener given at construction.
 * The newer onShowFileChooser passes on the multi-Uri callback. Both openFileChooser overloads
 * pass on the single-Uri callback with the accept type. The listener must eventually invoke
 * whichever callback it receives.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {

    private FileChooserListener callback;

    public FileChooserChromeClient(FileChooserListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        callback.onShowFileChooser2(filePathCallback);
        // Returning true tells the WebView the request is taken over, so the listener must call
        // filePathCallback, with null to cancel, or later chooser requests may not arrive.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        // The capture argument is dropped; the listener only ever sees the accept type.
        callback.onOpenFileChooser(filePathCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
        // The raw ValueCallback is handed on where ValueCallback<Uri> is expected, which is an
        // unchecked conversion.
        callback.onOpenFileChooser(filePathCallback, acceptType);
    }

    public interface FileChooserListener {
        void onShowFileChooser2(ValueCallback<Uri[]> filePathCallback);
        void onOpenFileChooser(ValueCallback<Uri> uploadFile, String acceptType);
    }
}
