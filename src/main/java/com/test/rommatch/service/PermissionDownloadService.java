/*
 * Copies a file from a URL into the ConfigStorage directory on a background thread, replacing any
 * file of the same name. Callers get no result or callback, and a failure is only printed.
 */
package com.test.rommatch.service;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import callshow.common.function.permission.notification.ConfigStorage;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches the ROM permission config into the config directory, where RomPermissionLoader looks first. */
public final class PermissionDownloadService {

    private PermissionDownloadService() {
    }

    /** With null arguments the config's own address and file name are used. */
    public static void startDownload(Context context, String url, String fileName) {
        // A null url or fileName is replaced by a value from StringDecoder. If either still ends
        // up empty, the method returns without starting anything.
        final String address = url != null ? url : StringDecoder.decode("");
        final String name = fileName != null ? fileName : StringDecoder.decode("");
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(name)) {
            return;
        }
        // Runs on AsyncTask's shared thread pool, so startDownload returns before the transfer
        // begins.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // The streams close before the finally block disconnects. For an error status,
                // getInputStream throws, and the outer catch takes it.
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(ConfigStorage.getDirectory(), name))) {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
