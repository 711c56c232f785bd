/*
 * Keeps statistic records in a local Room database and passes batches of pending records to a
 * StatBatchUploader. All database work runs in handleMessage on the handler built in the
 * constructor; the package-level methods only post messages with codes 104, 102, 101 and 103. On
 * each message, until the hook succeeds, handleMessage first tries to wrap the database
 * invalidation tracker's refresh runnable by reflection, then dispatches by code. For uploads,
 * call runs inside a database transaction to select pending records and mark them, and a locked
 * database is retried twice after delays through MessagePayload.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles statistic messages on a worker handler: stores records in the local database
 * and hands batches of pending records to the uploader.
 */
final class StatCacheWorker implements Handler.Callback, Callable {

    /** Wraps a message's data once the message has been re-queued after a locked database. */
    private static class MessagePayload {
        /**
         * This is the message's original obj, restored by dispatchMessage before the switch on the
         * message code.
         */
        Object data;
        /**
         * This is 1 after the first delayed retry and 2 after the second; a lock failure at 2 is
         * rethrown.
         */
        int retryCount;
    }

    private final StatBatchUploader uploader;
    private final Handler handler;
    private final TaskListener listener;
    /**
     * The field is volatile so a successful hook is seen by later messages; it turns true only
     * after the wrapper is installed.
     */
    private volatile boolean hooked = false;

    StatCacheWorker(StatCacheController controller, TaskListener listener) {
        this.uploader = new StatBatchUploader(controller);
        this.listener = listener;
        // The handler is built with this object as its callback, so every message posted by the
        // send and request methods reaches handleMessage.
        handler = StatsReporter2.createHandler(StringDecoder.decode(""), this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            return false;
        }
        handleMessageImpl:
        {
            if (hooked) {
                break handleMessageImpl;
            }
            // Replace the tracker's refresh runnable with a wrapper, once
            try {
                InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
                Field runnableField = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
                runnableField.setAccessible(true);
                Runnable originRefreshRunnable = (Runnable) runnableField.get(tracker);
                // A null runnable is left alone and hooked stays false, so the next message tries
                // again.
                if (originRefreshRunnable != null) {
                    runnableField.set(tracker, new SafeRunnable(this, originRefreshRunnable));
                    hooked = true;
                }
            } catch (Exception e) {
                // the tracker is left unchanged and the hook is tried again with the next message
            }
        }
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // A copy is queued because the looper recycles the original message once handleMessage
            // returns.
            retryMessage(Message.obtain(msg), ex);
        } catch (SQLiteFullException ex) {
            ex.printStackTrace();
        } catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
        } catch (SQLiteException ex) {
            // any other database failure drops the message as the ones above do, rather than ending the worker
            ex.printStackTrace();
        }
        // Returning false lets the handler's own handleMessage run after this callback as well.
        return false;
    }

    private void retryMessage(Message retryMsg, SQLiteDatabaseLockedException exception) {
        if (retryMsg.obj instanceof MessagePayload) {
            MessagePayload payload = (MessagePayload) retryMsg.obj;
            if (payload.retryCount == 1) {
                // Before the second wait, any transaction still open on the database is ended, so
                // the retry does not start inside it.
                if (StatDatabaseHolder.getDatabase().inTransaction()) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                }
                payload.retryCount++;
                handler.sendMessageDelayed(retryMsg, 5000);
            } else {
                // The exception is thrown from inside a catch clause of handleMessage, so the
                // later catch clauses there do not see it and it leaves handleMessage.
                throw exception;
            }
        } else {
            MessagePayload payload = new MessagePayload();
            payload.retryCount = 1;
            payload.data = retryMsg.obj;
            retryMsg.obj = payload;
            handler.sendMessageDelayed(retryMsg, 3000);
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchMessage(Message msg) {
        Object data;
        // Retried messages carry a MessagePayload, so the data is unwrapped before the switch
        // reads it.
        if (msg.obj instanceof MessagePayload) {
            MessagePayload payload = (MessagePayload) msg.obj;
            data = payload.data;
        } else {
            data = msg.obj;
        }
        switch (msg.what) {
            case 104:
                Stat newStat = (Stat) data;
                try {
                    StatDatabaseHolder.getStatDao().insert(newStat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatsReporter2.trace();
                break;
            case 102:
                List<String> statList = null;
                JSONObject json = (JSONObject) data;
                if (json != null) {
                    // The string field of each array element is collected; these values are then
                    // passed to markUploaded.
                    JSONArray jsonArray = json.optJSONArray(StringDecoder.decode(""));
                    if (jsonArray != null && jsonArray.length() != 0) {
                        statList = new ArrayList<>(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject stat = jsonArray.optJSONObject(i);
                            String item = stat.optString(StringDecoder.decode(""));
                            statList.add(item);
                        }
                    }
                }
                // A missing or empty array marks nothing and skips the trace call.
                if (statList != null && !statList.isEmpty()) {
                    StatDatabaseHolder.getStatDao().markUploaded(statList);
                    StatsReporter2.trace();
                }
                break;
            case 101:
                // Uploaded rows are deleted first, and the upload flags are reset afterwards.
                StatDatabaseHolder.getStatDao().deleteUploaded();
                StatDatabaseHolder.getStatDao().resetUploadFlags();
                StatsReporter2.trace();
                break;
            case 103:
                StatsReporter2.trace();
                // The message's count is a threshold; for example, postCheck(50) with 30 pending
                // records uploads nothing, while requestCheck posts 0 so any nonzero pending count
                // uploads.
                int count = (int) data;
                int actuallyCount = 0;
                try {
                    // A failed count query is treated as zero pending, which skips both the state
                    // update and the upload.
                    actuallyCount = StatDatabaseHolder.getStatDao().countPending();
                } catch (Exception ignore) {
                    actuallyCount = 0;
                }
                // The listener is cast to UploadTaskListener and gets state 2 whenever records are
                // pending, even when the threshold is not met.
                if (listener != null && actuallyCount != 0) {
                    ((UploadTaskListener) listener).updateState(2);
                }
                if (actuallyCount != 0 && actuallyCount >= count) {
                    // When this flag is true, the pending records are neither selected nor marked
                    // and stay in the database.
                    boolean disableAndroidId = ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
                    // if disableAndroidId is true, disable upload
                    if (disableAndroidId) {
                        StatsReporter2.trace();
                    } else {
                        try {
                            // Passing this runs call inside one transaction, so selecting the
                            // pending records and marking them happen together.
                            List<Stat> logs = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                            uploader.uploadStats(logs);
                            StatsReporter2.trace();
                        } catch (SQLiteFullException e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call() throws Exception {
        StatDatabaseHolder.getStatDao().resetUploadFlags();
        List<Stat> statList;
        try {
            statList = StatDatabaseHolder.getStatDao().getPendingStats();
        } catch (Exception e) {
            statList = new ArrayList<>();
        }

        List<String> ids = new ArrayList<>();
        // An empty or failed read returns at once, so markForUpload is not called with an empty id
        // list.
        if (statList.isEmpty()) {
            return statList;
        }
        for (Stat stat : statList) {
            // Records are marked by their sessionId values.
            ids.add(stat.sessionId);
        }

        StatDatabaseHolder.getStatDao().markForUpload(ids);

        return statList;
    }

    void sendStatMessage(String key, JSONObject data) {
        // The record is built on the calling thread and inserted later when code 104 is handled.
        Stat stat = StatsReporter2.createStat(key, data);
        Message msg = handler.obtainMessage(104, stat);
        handler.sendMessage(msg);
    }

    void sendJsonMessage(JSONObject data) {
        // The parsed object is what code 102 later reads its id array from.
        JSONObject json = NetSeverUtils.parseParamJsonObject(data);
        Message msg = handler.obtainMessage(102, json);
        handler.sendMessage(msg);
    }

    void requestFlush() {
        Message msg = handler.obtainMessage(101);
        handler.sendMessage(msg);
    }

    void requestCheck() {
        // A threshold of 0 means any pending record triggers an upload.
        postCheck(0);
    }

    void postCheck(int count) {
        Message msg = handler.obtainMessage(103, count);
        handler.sendMessage(msg);
    }
}
