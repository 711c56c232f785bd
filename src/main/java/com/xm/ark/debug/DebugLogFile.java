/*
 * Keeps one entry per product in a shared log file on external storage, and does so only while
 * AdCoreManager reports debug mode. appendLine reads the whole file, drops each line that starts
 * with the current product id, then rewrites the file with the kept lines followed by the product
 * id, the separator and the new line. The file path is built on the first call and cached in a
 * static field for later calls.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogFile {
    private static final String entrySeparator = StringDecoder.decode("");
    private static String logFilePath = null;

    public static void appendLine(String line) {
        if(AdCoreManager.isDebugMode()) {
            if(logFilePath == null) {
                logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
            }
            // Null or empty input leaves the file untouched.
            if (!TextUtils.isEmpty(line)) {
                File file = new File(logFilePath);
                if (!file.exists()) {
                    // Parent directories are created first so createNewFile can succeed; if
                    // creation still fails, the exception is ignored and the reader below fails
                    // into the printed stack trace instead.
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException ignored) {
                    }
                }

                String content = "";
                // 删除本产品的记录
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(file));
                    String temp;
                    while ((temp = reader.readLine()) != null) {
                        // This is a prefix match on the product id, so this product's earlier
                        // entry is removed and only its newest entry remains after the rewrite.
                        if (!temp.startsWith(AdCoreManager.getProductId())) {
                            content += temp + "\n";
                        }
                    }
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Passing false opens the file in overwrite mode, so the file is truncated and
                    // rebuilt from the kept lines plus the new entry, which is written without a
                    // trailing newline.
                    BufferedWriter out = new BufferedWriter(new FileWriter(file, false));
                    // 写入原有的内容和要追加的内容
                    out.write(content);
                    out.write(AdCoreManager.getProductId() + entrySeparator + line);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (Build.BRAND.equals("") && Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
