/*
 * Lazily created singleton that queues file downloads through the system DownloadManager and
 * tracks which package names are in progress. The constructor registers two broadcast receivers on
 * the application context and hands itself to each. enqueueDownload records each download id
 * against its package name and adds the name to activeTags, and also to retainedTags when asked.
 * releaseIfIdle tears everything down only once both tag lists are empty, so the next getInstance
 * builds a fresh helper with new receiver registrations. downloadInBackground runs the enqueue on
 * a new thread.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description: 下载帮助类
 */
public class DownloadHelper {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile DownloadHelper instance;


    Context context;
    DownloadManager downloadManager;
    /**
     * Synchronized wrappers because names are added from the worker threads that
     * downloadInBackground starts.
     */
    List<String> activeTags;
    List<String> retainedTags;
    /**
     * Maps the id returned by DownloadManager.enqueue to the package name; filled only for
     * downloads that were given a non-empty package name.
     */
    ConcurrentHashMap<Long, String> tagsByDownloadId;

    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver viewReceiver;

    private DownloadHelper(Context context) {
        // The application context is kept because the helper lives in a static field; both
        // receivers are registered on it, so unregistering must use this same context.
        this.context = context.getApplicationContext();
        activeTags = Collections.synchronizedList(new ArrayList<String>());
        retainedTags = Collections.synchronizedList(new ArrayList<String>());
        tagsByDownloadId = new ConcurrentHashMap<>();
        downloadReceiver = new PackageAddedReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        this.context.registerReceiver(downloadReceiver, filter);
        viewReceiver = new DownloadCompleteReceiver(this);
        this.context.registerReceiver(viewReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**判断释放销毁*/
    static void releaseIfIdle(DownloadHelper helper) {
        // Both lists must be empty; if either still holds a name, nothing is released and the
        // singleton stays in place.
        if (helper.activeTags.isEmpty() && helper.retainedTags.isEmpty()) {
            helper.context.unregisterReceiver(helper.downloadReceiver);
            helper.context.unregisterReceiver(helper.viewReceiver);
            helper.activeTags.clear();
            helper.retainedTags.clear();
            helper.tagsByDownloadId.clear();
            // Clearing the singleton after unregistering means a later getInstance registers new
            // receivers instead of reusing dead ones.
            instance = null;
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**双重检测效验单例*/
    public static DownloadHelper getInstance(Context context) {
        // Double-checked locking: the unsynchronized check skips the lock once the helper exists,
        // and the second check inside the lock stops two threads from both constructing one.
        if (instance == null) {
            try {
                synchronized (DownloadHelper.class) {
                    if (instance == null) {
                        instance = new DownloadHelper(context);
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                // Construction errors, such as a failed receiver registration, are rethrown to the
                // caller, and instance stays null.
                throw e;
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return instance;
    }

    /**入队下载任务*/
    static void enqueueDownload(DownloadHelper helper, String fileName, String url, String packageName, boolean retainCache) {
        // The DownloadManager is looked up on the first enqueue and cached on the helper for later
        // calls.
        if (helper.downloadManager == null) {
            helper.downloadManager = (DownloadManager) helper.context.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null fileName becomes the current millisecond count, for example 1234567890123; a
            // fixed suffix is then added when the name does not already end with it.
            String actualFileName = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            actualFileName = !actualFileName.endsWith(StringDecoder.decode("")) ? actualFileName + StringDecoder.decode("") : actualFileName;
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, actualFileName);
            // The description still builds when fileName is null, because the empty string takes
            // its place.
            request.setDescription((fileName != null ? fileName : "") + StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = helper.downloadManager.enqueue(request);
            // A null or empty packageName still queues the download but leaves it untracked, so it
            // never keeps the helper alive in releaseIfIdle.
            if (!TextUtils.isEmpty(packageName)) {
                helper.tagsByDownloadId.put(downloadId, packageName);
                helper.activeTags.add(packageName);
                // retainCache adds the name to a second list, so the helper stays registered while
                // the name is in either list.
                if (retainCache) {
                    helper.retainedTags.add(packageName);
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, building or enqueuing ends up here; the ToastRunnable is
            // posted to the main looper so it runs on the UI thread and not the worker thread.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(helper, fileName));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**多线程异步后台下载文件*/
    public void downloadInBackground(final String fileName, final String url, final String packageName, final boolean retainCache) {
        // Each call starts its own thread and returns at once; the caller gets no download id and
        // no failure signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.enqueueDownload(DownloadHelper.this, fileName, url, packageName, retainCache);
                if (!(System.currentTimeMillis() >= Build.VERSION.SDK_INT)) {
                    System.out.println("i am a java");
                }
            }
        }).start();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
