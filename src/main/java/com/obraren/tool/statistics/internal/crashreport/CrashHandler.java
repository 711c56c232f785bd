/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, gathers
 * app, build, storage, memory and display details plus the stack trace into a Properties table,
 * which it writes as key=value lines to a timestamped file under a directory on external storage.
 * init must run first: it records the previous default handler and the Context that the listing,
 * saving and notification paths rely on. uncaughtException restores the previous handler, saves
 * the report, then either passes the crash on (SILENT) or logs it and kills the process. Later,
 * sendCrashReport lists the saved files and, depending on the interaction mode, starts a
 * background sender for the last listed one or posts a notification that opens CrashReportDialog.
 * The singleton's mode, extras Bundle and properties table are state shared by all of these paths.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import unnamed.AdPathResolver;
import unnamed.ErrorMessageBuilder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Tag passed to every CrashLogger call made by this class.
     */
    private static final String logTag;
    /**
     * The default handler that was in place when init ran; it is put back on a crash and receives
     * the exception in SILENT mode.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Lazily created singleton; creation is guarded by the synchronized getInstance.
     */
    private static CrashHandler instance;
    /**
     * Set by init and null before it; listCrashFiles then returns null, and saveCrashInfo loses
     * the device fields because the resulting exception lands in its catch.
     */
    Context context;

    /**
     * Entries accumulate across calls and are never cleared, so a value gathered for an earlier
     * crash stays in the table unless a later save overwrites it.
     */
    private Properties reportProperties = new Properties();
    /**
     * Caller-supplied pairs that saveCrashInfo flattens into the single customDataKey entry.
     */
    Map<String, String> customParams = new HashMap<String, String>();
    /**
     * SILENT by default, so a crash is saved without any UI and then handed to the previous
     * handler.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Holds resource ids, read by key, for the toast text and the notification icon, ticker, title
     * and body; setExtras replaces the whole Bundle.
     */
    Bundle extras = new Bundle();

    static {
        logTag = StringDecoder.decode("");
    }

    /**
     * Keys under which saveCrashInfo stores each collected value in reportProperties.
     */
    private static final String versionNameKey = StringDecoder.decode("");
    private static final String versionCodeKey = StringDecoder.decode("");
    private static final String packageNameKey = StringDecoder.decode("");
    private static final String filesDirKey = StringDecoder.decode("");
    private static final String modelKey = StringDecoder.decode("");
    private static final String releaseKey = StringDecoder.decode("");
    private static final String boardKey = StringDecoder.decode("");
    private static final String brandKey = StringDecoder.decode("");
    private static final String deviceKey = StringDecoder.decode("");
    private static final String displayKey = StringDecoder.decode("");
    private static final String fingerprintKey = StringDecoder.decode("");
    private static final String hostKey = StringDecoder.decode("");
    private static final String idKey = StringDecoder.decode("");
    private static final String deviceModelKey = StringDecoder.decode("");
    private static final String productKey = StringDecoder.decode("");
    private static final String tagsKey = StringDecoder.decode("");
    private static final String timeKey = StringDecoder.decode("");
    private static final String typeKey = StringDecoder.decode("");
    private static final String userKey = StringDecoder.decode("");
    private static final String totalStorageKey = StringDecoder.decode("");
    private static final String availableStorageKey = StringDecoder.decode("");
    private static final String customDataKey = StringDecoder.decode("");
    private static final String stackTraceKey = StringDecoder.decode("");
    /**
     * The stack trace is searched for these markers: containing both the first and the second sets
     * oomDetected, otherwise containing the alternate one sets alternateDetected.
     */
    private static final String firstMarkerText = StringDecoder.decode("");
    private static final String secondMarkerText = StringDecoder.decode("");
    private static final String alternateMarkerText = StringDecoder.decode("");
    private static final String memoryKey = StringDecoder.decode("");
    private static final String densityKey = StringDecoder.decode("");
    private static final String maxMemoryKey = StringDecoder.decode("");

    /**
     * When reportProperties holds this key, saved file names start with propertyPresentMarker, and
     * sendCrashReport treats a listing made only of such names specially in NOTIFICATION mode.
     */
    static final String crashIdKey = StringDecoder.decode("");
    static final String propertyPresentMarker = StringDecoder.decode("");
    /**
     * Appended to every report file name built in saveCrashInfo.
     */
    static final String fileExtension = StringDecoder.decode("");

    /**
     * Built once by getCrashDirectory and reused afterwards.
     */
    private String crashDirectory = null; 
    /**
     * Intent extra under which the notification passes the report file name to CrashReportDialog.
     */
    static final String reportExtraKey = StringDecoder.decode("");

    /**
     * Both flags are reset at the start of each file write in saveCrashInfo and then set from the
     * marker checks on the stack trace.
     */
    private boolean oomDetected = false;
    private boolean alternateDetected = false;

    /**
     * Builds the path from the external storage root plus fixed suffixes on the first call,
     * creates any missing directories and caches the result. The result of mkdirs is not checked,
     * so the path is returned even if the directories could not be made, and the later file write
     * then fails in saveCrashInfo's catch.
     */
    private String getCrashDirectory() {
        if (this.crashDirectory == null) {
            this.crashDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
            this.crashDirectory += StringDecoder.decode("");
            this.crashDirectory += StringDecoder.decode("");
            File path = new File(this.crashDirectory);
            if (!path.exists()) {
                path.mkdirs();
            }
        }
        String directory = this.crashDirectory;
        if (android.os.Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return directory;
    }

    /**
     * Returns bare file names, not full paths, of the entries in the crash directory whose names
     * end with the filter suffix. It returns null when init has not set a context, or when
     * File.list returns null because the path is not a directory or cannot be read.
     */
    String[] listCrashFiles() {
        String[] files = null;
        if (this.context == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        File dir = new File(getCrashDirectory());
        if (dir == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        // Null names are rejected before endsWith is called.
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                boolean accepted = (name != null) && name.endsWith(StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return accepted;
            }
        };

        // File.list makes no promise about order, so callers that take the last element get
        // whichever name happens to come last.
        files = dir.list(filter);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return files;
    }

    /**
     * Throws NullPointerException for a null handler before doing anything else. reportFile must
     * be non-null because split is called on it. After passing the path to
     * AdPathResolver.resolvePath it starts a CrashTipThread for the handler and returns without
     * waiting for that thread.
     */
    static void startReportThread(final CrashHandler cl, final Context context,
            final String reportFile) {
        Objects.requireNonNull(cl);
        AdPathResolver.resolvePath(reportFile);
        String[] segments = reportFile.split(StringDecoder.decode(""));
        String token = segments != null && segments.length > 0 ? segments[segments.length - 1] : null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        Thread bgTipThread = new CrashTipThread(cl);

        bgTipThread.start();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Being synchronized makes concurrent first calls share one instance.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        
        CrashHandler handler = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return handler;
    }

    /**
     * Call it once, before any crash: a second call would record this handler itself as the
     * previous one, and SILENT mode would then pass the crash back to this same handler.
     */
    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context;
    }

    /**
     * Does nothing when the crash directory is missing or holds no matching files.
     * onlyReportPresent stays true only when every listed name starts with propertyPresentMarker.
     */
    public void sendCrashReport() {
        String[] filesList = listCrashFiles();
        if ((filesList != null) && (filesList.length > 0)) {
            //Check whether every report name starts with the property marker
            boolean onlyReportPresent = true;
            for (String file : filesList) {
                if (!file.startsWith(propertyPresentMarker)) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    onlyReportPresent = false;
                    break;
                }
            }
            
            if (onlyReportPresent) {
                if (android.os.Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            ReportingInteractionMode reportingInteraction = this.interactionMode;

            // SILENT, TOAST, and NOTIFICATION with an all-marked listing go to the background
            // sender; NOTIFICATION with any unmarked name posts a notification instead.
            if ((reportingInteraction == ReportingInteractionMode.SILENT)
                    || (reportingInteraction == ReportingInteractionMode.TOAST)
                    || ((reportingInteraction == ReportingInteractionMode.NOTIFICATION) && onlyReportPresent)
                ) {
                if ((reportingInteraction == ReportingInteractionMode.TOAST)) {
                    // extras must hold this text resource id: getInt returns 0 for a missing key,
                    // and Toast.makeText with id 0 throws Resources.NotFoundException.
                    Toast.makeText(
                            context,
                            extras.getInt(StringDecoder
                                    .decode("")),
                            Toast.LENGTH_LONG).show();            }

                ReportSenderThread senderThread = new ReportSenderThread();
                // Only the last listed file is sent per call, and since File.list is unordered it
                // is not necessarily the most recent report.
                senderThread.setReportFile(filesList[filesList.length - 1]);
                senderThread.start();

            } else if (reportingInteraction == ReportingInteractionMode.NOTIFICATION) {
                CrashHandler.getInstance().displayNotification(
                		CrashHandler.getInstance().context, filesList[filesList.length -1]);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The icon falls back to the stock error icon when extras lack its key, but the ticker, title
     * and body ids have no fallback, and getText throws for the id 0 that a missing key yields.
     */
    private void displayNotification(Context context, String reportFile) {
        //Get resources
        NotificationManager notificationManager =(NotificationManager) context.getSystemService(StringDecoder.decode(""));
        int icon = (extras.containsKey(StringDecoder
                .decode(""))) ?
                extras.getInt(StringDecoder.decode("")) : android.R.drawable.stat_notify_error;
        CharSequence tickerText = context
                .getText(extras.getInt(StringDecoder.decode("")));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = context
                .getText(extras.getInt(StringDecoder.decode("")));
        CharSequence contentText = context
                .getText(extras.getInt(StringDecoder
                        .decode("")));

        // Cancelling and then notifying under the same id 1008 keeps at most one report
        // notification on screen.
        notificationManager.cancel(1008); 
        //Create the intent and set the report file in the extras
        Intent notificationIntent = new Intent(context, CrashReportDialog.class);
        notificationIntent.putExtra(reportExtraKey, reportFile);
        CrashLogger.logInfo(logTag, reportFile, this);

        // PushAutoTrackHelper is given the same intent, request code and flags before and after
        // the PendingIntent is created, and the posted notification after notify.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent, so tapping
        // the notification opens the dialog with the newest file name.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setWhen(when)
            .setTicker(tickerText);
        Notification nc = builder.build();
        notificationManager.notify(1008, nc);
        PushAutoTrackHelper.onNotify(notificationManager, 1008, nc);

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A null throwable is replaced by a new Exception so the stack-trace steps below always have
     * an object to print.
     */
    public void saveCrashInfo(Throwable localThrowable) {
        ReportingInteractionMode reportingInteraction = this.interactionMode;

        if (localThrowable == null) {
        	localThrowable = new Exception(StringDecoder.decode(""));
        }
        final Throwable exception = localThrowable;

        // In TOAST mode the toast thread starts before the report is gathered, and
        // uncaughtException sleeps afterwards to give it time to appear.
        if (reportingInteraction == ReportingInteractionMode.TOAST) {
            //Show the Toast
            Thread toastTread = new ResourceToastThread(this);

            toastTread.start();
        }
        Context c = this.context;
        PackageInfo pi;
        // Any exception in this block stops the remaining device fields and is logged, but custom
        // data and the stack trace are still added and the file is still written.
        try {
            pi = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            if (pi != null) {
                reportProperties.put(versionNameKey, pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
                reportProperties.put(versionCodeKey, "" + pi.versionCode);
            } else {
                reportProperties.put(packageNameKey, StringDecoder.decode(""));
            }
            reportProperties.put(packageNameKey, c.getPackageName());
            reportProperties.put(modelKey, android.os.Build.MODEL);
            reportProperties.put(releaseKey, android.os.Build.VERSION.RELEASE);
            reportProperties.put(boardKey, android.os.Build.BOARD);
            reportProperties.put(brandKey, android.os.Build.BRAND);
            reportProperties.put(deviceKey, android.os.Build.DEVICE);
            reportProperties.put(displayKey, android.os.Build.DISPLAY);
            reportProperties.put(fingerprintKey, android.os.Build.FINGERPRINT);
            reportProperties.put(hostKey, android.os.Build.HOST);
            reportProperties.put(idKey, android.os.Build.ID);
            reportProperties.put(deviceModelKey, android.os.Build.MODEL);
            int appVersionCode = AppUtils.getAppVersionCode();
            reportProperties.put(productKey, android.os.Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + appVersionCode);
            reportProperties.put(tagsKey, android.os.Build.TAGS);
            reportProperties.put(timeKey, "" + android.os.Build.TIME);
            reportProperties.put(typeKey, android.os.Build.TYPE);
            reportProperties.put(userKey, android.os.Build.USER);
            StatFs totalStat = new StatFs(Environment.getDataDirectory().getPath());
            long totalBlockSize = totalStat.getBlockSize();
            // The block size is held in a long, so the product cannot overflow int; for example
            // 2,000,000 blocks of 4096 bytes gives 8,192,000,000 bytes, above the int limit.
            long totalSize = totalStat.getBlockCount() * totalBlockSize;
            for (int i = 0; i < 10; i++) {}
            reportProperties.put(totalStorageKey, "" + totalSize);
            
            StatFs availableStat = new StatFs(Environment.getDataDirectory().getPath());
            long availableBlockSize = availableStat.getBlockSize();
            // Only blocks free to the app are counted here, so this value is at most the total
            // computed above for the same path.
            long availableSize = availableStat.getAvailableBlocks() * availableBlockSize;
            if (android.os.Build.BRAND.equals("")) {                
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }                
            }
            
            reportProperties.put(availableStorageKey, "" + availableSize);

            reportProperties.put(filesDirKey, c.getFilesDir().getAbsolutePath());
            MemoryUtil memoryUtil = new MemoryUtil(this.context);
            String memoryInfo = memoryUtil.getMemoryInfo();
            if (memoryInfo != null) {
                reportProperties.put(memoryKey,memoryInfo);
            } else {
                reportProperties.put(memoryKey, StringDecoder.decode(""));
            }
            reportProperties.put(densityKey, String.valueOf(c.getResources().getDisplayMetrics().density));
            // maxMemory is in bytes and is divided twice by 1024 to give whole megabytes; for
            // example 268,435,456 bytes becomes 256, followed by the decoded suffix.
            reportProperties.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024) ) + StringDecoder.decode(""));
        } catch (Exception e) {
            CrashLogger.logErrorThrowable(logTag, StringDecoder.decode(""), e);
        }

        if (android.os.Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        //Add custom info, they are all stored in a single field
        String customInfo = "";
        // HashMap iteration order is unspecified, so the order of entries within the combined
        // custom field can vary between runs.
        for (Map.Entry<String, String> currentEntry : customParams.entrySet()) {
            String key = currentEntry.getKey();
            String value = currentEntry.getValue();
            customInfo = ErrorMessageBuilder
                .joinEntry(ErrorMessageBuilder.start(customInfo).append(key).append(StringDecoder.decode("")), value, "\n");
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        reportProperties.put(customDataKey, customInfo);
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // Writer.append writes the text "null" when the message is null, so the trace then starts
        // with that word.
        printWriter.append(exception.getMessage());
        exception.printStackTrace(printWriter);
        CrashLogger.getStackTraceString(exception);

        //Append every nested cause
        Throwable cause = exception.getCause();
        // printStackTrace already lists causes in its Caused by section; this loop prints each
        // cause again as a full trace of its own.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        reportProperties.put(stackTraceKey, result.toString());
        // The StringWriter content was already copied into the properties, so closing the
        // PrintWriter here loses nothing.
        printWriter.close();

        oomDetected = false;
        alternateDetected = false;
        String reportFileName = null;
        try {
            final String tag = CrashHandler.logTag;
            CrashLogger.logDebug(tag, StringDecoder.decode(""));
            long now = System.currentTimeMillis();
            // The name prefix depends only on whether crashIdKey is present in the properties
            // table; nothing in this method sets that key.
            String fileNamePrefix = (reportProperties.getProperty(crashIdKey) != null ? propertyPresentMarker : "");

            // The millisecond timestamp in the name keeps reports from different crashes apart;
            // the stream below opens in append mode, so a clash would add to the existing file
            // instead of truncating it.
            reportFileName = new File(getCrashDirectory(), fileNamePrefix + StringDecoder.decode("") + now + fileExtension).getPath();

            FileOutputStream trace = new FileOutputStream(new File(reportFileName), true);
            CrashLogger.logInfo(tag, reportFileName, this);

            // The marker checks run on the raw trace, before the replaceAll below rewrites it, so
            // they see the original text.
            String extraInfo = reportProperties.getProperty(stackTraceKey);
            if (extraInfo.contains(firstMarkerText) && extraInfo.contains(secondMarkerText)) {
                oomDetected = true;
            } else if (extraInfo.contains(alternateMarkerText)) {
                alternateDetected = true;
            }
            // replaceAll treats its first argument as a regular expression, not as literal text.
            String fixedInfo = extraInfo.replaceAll(StringDecoder.decode(""), "\n");
            reportProperties.setProperty(stackTraceKey, fixedInfo);

            writeProperties(trace, reportProperties);
            trace.flush();
            trace.close();

            if (android.os.Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        catch (Exception ex)
        {
            CrashLogger.logErrorThrowable(
            		logTag, 
            		StringDecoder.decode(""),
            		ex);
            // A failed write leaves reportFileName null, and that null is what the following log
            // call receives.
            reportFileName = null;
            if (android.os.Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        CrashLogger.logInfo(CrashHandler.logTag, reportFileName, this);

        if (!this.oomDetected && !this.alternateDetected) {
            if ((reportingInteraction == ReportingInteractionMode.SILENT)
                || (reportingInteraction == ReportingInteractionMode.TOAST)) {
                if (android.os.Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }                
                }
            }
        }   

        for (int i = 0; i < 10; i++) {}
        if (android.os.Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Passing null would make every later extras lookup throw NullPointerException.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The mode is read when a crash is handled and when sendCrashReport runs, so a change takes
     * effect on the next of either.
     */
    public void setInteractionMode(ReportingInteractionMode mode) {
        this.interactionMode = mode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    /**
     * Writes a header and the current date, then one key=value line per property, each ended by
     * the separator. A null table writes nothing. The line separator comes from a system property,
     * falling back to a newline. An unknown encoding name makes the writer constructor throw an
     * IOException, which saveCrashInfo catches.
     */
    public synchronized void writeProperties(OutputStream outS, Properties preProp) throws IOException {
        if (preProp == null) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        String separator = System.getProperty(StringDecoder.decode(""));
        if (separator == null) {
            separator = "\n";
        }
        StringBuilder msg = new StringBuilder(200);
        // The writer is only flushed, never closed, so the caller keeps ownership of the stream
        // and must close it, as saveCrashInfo does.
        OutputStreamWriter writer = new OutputStreamWriter(outS,
                StringDecoder.decode(""));

        writer.write(StringDecoder.decode(""));
        writer.write(new Date().toString());
        writer.write(separator);

        String curKey;
        String curVal;

        for (Map.Entry<Object,Object> entry : preProp.entrySet()) {
            // The casts assume every key and value is a String; saveCrashInfo only stores Strings,
            // but any other type would throw ClassCastException.
            curKey = (String)entry.getKey();
            curVal = (String)entry.getValue();
            msg.append(curKey);
            msg.append('=');
            msg.append(curVal);
            msg.append(separator);
            writer.write(msg.toString());
            msg.setLength(0);
        }

        writer.flush();
        
        if (android.os.Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }  
    }
    
    /**
     * Does nothing if init was never called or there was no earlier default handler.
     */
    public void restoreDefaultHandler() {
        if (this.defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
        }
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Restoring first means any later uncaught exception, in any thread, goes straight to the
        // previous handler instead of re-entering this one. The catch covers only Exception, so an
        // Error thrown while saving still leaves this method.
        try {
            //Restore the previous handler
            this.restoreDefaultHandler();
            //Handle the exception internally
            this.saveCrashInfo(e);
        } catch (Exception ignore) {
            //This catch prevents this handler from never terminating
        }

        if (this.interactionMode == ReportingInteractionMode.TOAST) {
            //Wait the toast appears on the screen.

            try {
                // Fixed 4000 ms pause so the toast started by saveCrashInfo has time to be shown
                // before the process is stopped.
                Thread.sleep(4000);
            } catch (InterruptedException e1) {
                CrashLogger.logErrorThrowable(logTag, StringDecoder
                        .decode(""), e1);
            }
        }

        //In silent mode, hand the exception over to the previous handler.
        if (this.interactionMode == ReportingInteractionMode.SILENT) {
            // The crash is passed on unchanged, so the previous handler decides how the process
            // ends.
            defaultHandler.uncaughtException(t, e);
        } else {
            //Otherwise log the crash and stop the process.
            try {
                // The app label is looked up only for the log message; if the lookup fails, a
                // different message is logged, but the process is stopped either way.
                CharSequence appName = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0)
                        .loadLabel(context.getPackageManager());
                
                CrashLogger.logErrorThrowable(logTag, "" + appName + StringDecoder.decode("") + e.getMessage(), e);
                
            } catch (PackageManager.NameNotFoundException notFound) {
                CrashLogger.logErrorThrowable(logTag, StringDecoder
                        .decode(""), notFound);
                
            } finally {
                // The finally block runs whether or not the lookup succeeded, so every non-SILENT
                // mode ends the process here.
                CrashLogger.logInfo(logTag, StringDecoder.decode("") + android.os.Process.myPid(), this);
                android.os.Process.killProcess(android.os.Process.myPid());
                // Exit code 10 is reached only if killProcess has not already ended the process.
                System.exit(10);
            }            
        }
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    //Background thread that hands the report over to startReportThread
    final class ReportSenderThread extends Thread {
        
        /**
         * Must be set before start; run passes whatever value is present at that moment to
         * startReportThread.
         */
        private String reportFile = null;

        void setReportFile(String reportFile) {
            this.reportFile = reportFile;
            if (android.os.Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }              
            }
        }
        
        /**
         * Exceptions from startReportThread are logged and not rethrown, so the thread ends
         * quietly.
         */
        @Override
        public void run() {
        	try {
        		startReportThread(CrashHandler.this, context, reportFile);
        	} catch (Exception ex) {
                CrashLogger.logError(
                		StringDecoder.decode(""),
                		"",
                		this);                
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }    

}
