/*
 * Shows and removes a full-screen call overlay window through the WindowManager, as a process-wide
 * singleton. showCall picks a theme resource, builds a VivoCallView or a CallView, sizes it past
 * the status and navigation bars, and adds it. It marks isShowing so repeat calls are ignored
 * until dismiss removes the view. Supported vivo models get a pass-through, non-touchable overlay.
 * All other devices get an interactive CallView whose user actions go to a CallViewActionHandler
 * that holds this manager.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.FlagStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

import unnamed.AdPathResolver;
import unnamed.StoragePaths2;

/**
 * 负责通话过程中的相应展示
 */
public class CallOverlayManager{

    /**
     * Set only after addView returns, and cleared by dismiss; it blocks a second overlay while one
     * is attached.
     */
    private boolean isShowing = false;
    /**
     * At most one of the two view fields is non-null at a time, depending on which branch of
     * showCall ran.
     */
    private VivoCallView vivoCallView;
    private CallView callView;

    /**
     * Taken once in the constructor from whichever context was passed to the first getInstance
     * call.
     */
    private final WindowManager windowManager;
    /**
     * Replaced on every getInstance call, so later calls read the most recently supplied context,
     * not the first.
     */
    @SuppressLint("StaticFieldLeak")
    static Context appContext;
    @SuppressLint("StaticFieldLeak")
    private static CallOverlayManager sInstance;

    /**
     * Cached pixel height; zero means not yet loaded or the lookup failed.
     */
    private static int sNavigationBarHeight;

    /**
     * Requires appContext to be set already, which getInstance does before constructing.
     */
    private CallOverlayManager(){
        windowManager = (WindowManager) appContext.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Uses double-checked locking for creation, but assigns the context outside the lock on every
     * call.
     */
    public static CallOverlayManager getInstance(Context context){
        appContext = context;
        if (sInstance == null) {
            synchronized (CallOverlayManager.class) {
                if (sInstance == null) {
                    sInstance = new CallOverlayManager();
                }
            }
        }

        return sInstance;
    }

    // Looks up the dimension resource id reflectively and caches its pixel size.
    private static int loadNavigationBarHeight(Resources resources)
    {
        // Only a positive cached value skips the lookup, so a failed lookup returns 0 and is
        // retried on the next call.
        if (sNavigationBarHeight <= 0 && resources != null) {
            Class c = null;
            try {
                c = Class.forName(StringDecoder.decode(""));
                // The resource id is read reflectively as a field value of a fresh instance of the
                // named class, then parsed from its string form into an int.
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                int x = Integer.parseInt(field.get(obj).toString());
                // The id is resolved against the given Resources, so the cached pixel size comes
                // from the first successful call's configuration.
                sNavigationBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sNavigationBarHeight;
    }

    public static int getNavigationBarHeight(Resources resources) {
        return loadNavigationBarHeight(resources);
    }

    /**
     * True only when the stored context is an Activity that is finishing or destroyed; an
     * application or service context always yields false.
     */
    private boolean isActivityDead() {
        if (appContext != null && (appContext instanceof Activity)) {
            return ((Activity) appContext).isFinishing() ||
                    ((Activity) appContext).isDestroyed();
        } else {
            return false;
        }
    }



    /**
     * Matches only exact Build.MODEL strings, and only when the ROM is detected as vivo.
     */
    private boolean isSupportedVivoModel() {
        if(!RomUtils.isVivo()){
            return false;
        }
        String model = Build.MODEL;
        return model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""));

    }

    /**
     * Also runs when the Activity context is dead, so views are removed even if isShowing were
     * stale; each view is removed immediately and its reference dropped.
     */
    public void dismiss(){
        if(isShowing || isActivityDead()){
            StringDecoder.decode("");
            if (vivoCallView != null) {
                windowManager.removeViewImmediate(vivoCallView);
                vivoCallView = null;
            }
            if (callView != null) {
                windowManager.removeViewImmediate(callView);
                callView = null;
            }
            isShowing = false;
        }
    }

    /**
     * Both branches choose the same resource; they differ only in the view class, the window flags
     * and whether a user-action listener is attached.
     */
    public void showCall(String phoneNumber){
        if (isSupportedVivoModel()) {
            // No overlay when one is already showing, the context Activity is dead, or the stored
            // flag is off.
            if (isShowing || isActivityDead() || !FlagStore.readFlagC()) {
                return;
            }
            StringDecoder.decode("");

            ThemeData singleContactTheme;

            String customResourcePath = null;

            int customResourceType = 0;

            // An empty number skips the per-contact lookup and falls straight to the globally
            // selected theme.
            if (!TextUtils.isEmpty(phoneNumber)) {
                singleContactTheme = ThemeDao.getSingleContactTheme(phoneNumber);
            } else {
                singleContactTheme = null;
            }

            // A contact theme takes precedence; if it exists but neither its video nor its image
            // has finished downloading, the global theme is not consulted and the path stays null.
            if (singleContactTheme != null) {
                // Type 0 means a video path under the files directory, keyed by the theme id; type
                // 1 means an image path under the cache directory.
                if (singleContactTheme.isVideo() && singleContactTheme.isVideoDownloadSuccess()) {
                    customResourcePath = StoragePaths2.buildFilesChildPath(singleContactTheme.getId());
                } else if (singleContactTheme.isImageDownloadSuccess()) {
                    customResourcePath = StoragePaths2.buildCachePath(singleContactTheme.getId());
                    customResourceType = 1;
                }
            } else {
                ThemeData currentCallTheme = ThemeDao.getCurrentSettingTheme();
                if (currentCallTheme != null) {
                    if (currentCallTheme.isVideo() && currentCallTheme.isVideoDownloadSuccess()) {
                        customResourcePath = StoragePaths2.getFilesDirPath();
                    } else if (currentCallTheme.isImageDownloadSuccess()) {
                        customResourcePath = StoragePaths2.getCacheRootPath();
                        customResourceType = 1;
                    }
                }
            }

            // With no usable resource, the overlay is shown only when this app is the default
            // dialer, and then with type 1 and a null source.
            if (TextUtils.isEmpty(customResourcePath)) {
                if (!SystemUtil.isDefaultDialer(appContext)) {
                    return;
                }

                customResourceType = 1;
            }
            // The view is configured before it is attached, so it sees the number, type and source
            // from its first layout.
            vivoCallView = new VivoCallView(appContext);
            vivoCallView.setPhoneNumber(phoneNumber);
            vivoCallView.setType(customResourceType);
            vivoCallView.setVideoSource(customResourcePath);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = AdPathResolver.getOverlayWindowType();
            // On one specific model, SHOW_WHEN_LOCKED is left out whenever the permission checker
            // returns anything other than 3.
            if(Build.MODEL.equals(StringDecoder.decode(""))
                    && AccessibilityPermissionChecker.checkPermission(appContext,32,4) != 3){
                // NOT_TOUCHABLE and NOT_FOCUSABLE let every touch and key fall through to the
                // window beneath, so this overlay is display-only.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            }else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            }
            layoutParams.format=PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.LEFT|Gravity.TOP;// 重置左上角，使悬浮视图保持在整个屏幕中的位置
            layoutParams.x = 0;
            // The window is shifted up by the navigation bar height and made taller by the
            // navigation and status bars. For example, screen 2000, nav 120 and status 80 give y =
            // -120 and height 2200.
            layoutParams.y = -getNavigationBarHeight(appContext.getResources());


            layoutParams.width = appContext.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (QMUIDisplayHelper.getScreenHeight(appContext) +getNavigationBarHeight(appContext.getResources()))+ QMUIDisplayHelper.getStatusBarHeight(appContext);

            // addView may throw; in that case isShowing stays false and vivoCallView keeps a
            // reference to a detached view.
            windowManager.addView(vivoCallView, layoutParams);
            isShowing = true;
        }
        else{
            // The same guards apply in this branch.
            if (isShowing || isActivityDead() || !FlagStore.readFlagC()) {
                return;
            }
            StringDecoder.decode("");

            ThemeData singleContactTheme;

            String customResourcePath = null;

            int customResourceType = 0;

            if (!TextUtils.isEmpty(phoneNumber)) {
                singleContactTheme = ThemeDao.getSingleContactTheme(phoneNumber);
            } else {
                singleContactTheme = null;
            }

            if (singleContactTheme != null) {
                if (singleContactTheme.isVideo() && singleContactTheme.isVideoDownloadSuccess()) {
                    customResourcePath = StoragePaths2.buildFilesChildPath(singleContactTheme.getId());
                } else if (singleContactTheme.isImageDownloadSuccess()) {
                    customResourcePath = StoragePaths2.buildCachePath(singleContactTheme.getId());
                    customResourceType = 1;
                }
            } else {
                ThemeData currentCallTheme = ThemeDao.getCurrentSettingTheme();
                if (currentCallTheme != null) {
                    if (currentCallTheme.isVideo() && currentCallTheme.isVideoDownloadSuccess()) {
                        customResourcePath = StoragePaths2.getFilesDirPath();
                    } else if (currentCallTheme.isImageDownloadSuccess()) {
                        customResourcePath = StoragePaths2.getCacheRootPath();
                        customResourceType = 1;
                    }
                }
            }

            if (TextUtils.isEmpty(customResourcePath)) {
                if (!SystemUtil.isDefaultDialer(appContext)) {
                    return;
                }

                customResourceType = 1;
            }

            // Unlike the vivo branch, this view gets a user-action listener, which holds this
            // manager so it can act on the overlay.
            callView = new CallView(appContext);
            callView.setPhoneNumber(phoneNumber);
            callView.setType(customResourceType);
            callView.setVideoSource(customResourcePath);
            callView.setOnUserActionListener(new CallViewActionHandler(this));

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = AdPathResolver.getOverlayWindowType();
            // Without the not-touchable and not-focusable flags this window takes input, which
            // lets the user act on the CallView.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            layoutParams.format=PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.LEFT|Gravity.TOP;// 重置左上角，使悬浮视图保持在整个屏幕中的位置
            layoutParams.x = 0;
            layoutParams.y = -getNavigationBarHeight(appContext.getResources());


            layoutParams.width = appContext.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = (QMUIDisplayHelper.getScreenHeight(appContext) +getNavigationBarHeight(appContext.getResources()))+ QMUIDisplayHelper.getStatusBarHeight(appContext);

            windowManager.addView(callView, layoutParams);
            isShowing = true;
        }
    }
}
