/*
 * Reacts to a broadcast whose action matches a decoded constant. It looks up the finished download
 * in the helper's DownloadManager, reads its local file path and opens the installer for that
 * file. It then removes the download's tag, found through the helper's id-to-tag map, from the
 * helper's active tags. Last, it asks the helper to release itself if it is idle.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;

/**
 * Listens for the download completion notice, installs the downloaded file
 * and removes the references to the finished download.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
  final DownloadHelper tracker;
  DownloadCompleteReceiver(DownloadHelper tracker) {
    this.tracker = tracker;
  }

  @Override public void onReceive(Context context, Intent intent) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    if (intent.getAction().equals(StringDecoder.decode(""))) {
      // A missing id extra yields -1, which matches no download row, so no path is found.
      long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1);
      DownloadManager.Query query = new DownloadManager.Query();
      query.setFilterById(downloadId);
      Cursor cursor = null;
      String uriString = null;
      try {
        cursor = tracker.downloadManager.query(query);
        if (cursor.moveToFirst()) {
          // On API 24 and later the column value is parsed as a URI and only its path is kept;
          // earlier versions read the path string directly.
          if (Build.VERSION.SDK_INT > 23) {
            String uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            if (uri != null) {
              uriString = Uri.parse(uri).getPath();
            }
          } else {
            uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }

      if (uriString != null) {
        AppUtils.gotoInstall(tracker.context, new File(uriString));
      }

      String keyToDownload = tracker.tagsByDownloadId.get(downloadId);
      tracker.activeTags.remove(keyToDownload);
      DownloadHelper.releaseIfIdle(tracker);
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }
}
