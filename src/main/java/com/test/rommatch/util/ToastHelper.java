package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;

import unnamed.AdPathResolver;
import unnamed.AppInfoUtils;

public class ToastHelper {

    private static Toast toast;

    private static boolean stopped;
    private static long lastShowTime;
    private static Handler handler;
    private static Runnable repeatRunnable;
    private static Runnable stopRunnable;

    private static boolean shouldShow;
    private static boolean blocked;

    static {
        if (RomPermissionManager2.getInstance().getContext() != null) {
            toast = new Toast(RomPermissionManager2.getInstance().getContext());
            GuideToastView guideToastView = new GuideToastView(RomPermissionManager2.getInstance().getContext());
            guideToastView.setIcon(AppInfoUtils.getAppIcon(RomPermissionManager2.getInstance().getContext(), RomPermissionManager2.getInstance().getContext().getPackageName()));
            toast.setView(guideToastView);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        stopped = false;
    }

    public static void showToast(CharSequence text, boolean static_page) {
        if (toast == null) {
            return;
        }
        if (stopped) {
            return;
        }
        long now = System.currentTimeMillis();
        //Max duration 3.5s. A left time shold be bigger than 5s
        if (now - lastShowTime > 5000) {
            lastShowTime = now;
            if (StringDecoder.decode("").equals(text.toString())) {
                ((GuideToastView) toast.getView()).nextStep();
            } else {
                ((GuideToastView) toast.getView()).setTitle(text);
                ((GuideToastView) toast.getView()).showLayout(static_page);
            }
            toast.setGravity(Gravity.TOP, 0, AdPathResolver.dpToPx(140));
            toast.show();
        }
    }

    public static void stopToasts() {
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(stopRunnable);
            handler.removeCallbacks(repeatRunnable);
        }
        stopRunnable = null;
        handler = null;
        repeatRunnable = null;
        stopped = true;
    }

    /**
     * 弹出 Toast 对话框
     *
     * @param text 消息正文
     */
    public static void showText(CharSequence text) {
        if (toast == null) {
            return;
        }
        showToast(text, false);
    }

    public static void scheduleAppNotice(boolean force) {
        if (stopped) {
            return;
        }
        if (force) {
            shouldShow = true;
        }
        if (shouldShow) {
            if (!blocked) {
                String str;
                if (RomDetector.matchesRomType(RomDetector.ROM_DISPLAY_KEYWORD)) {
                    str = StringDecoder.decode("") + AdPathResolver.getStyleText(RomPermissionManager2.getInstance().getRomVersionCode()) + StringDecoder.decode("") + AdPathResolver.getStyleText(RomPermissionManager2.getInstance().getRomVersionCode()) + StringDecoder.decode("") + RomPermissionManager2.getInstance().getContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
                } else if (RomDetector.isPrimaryRom() && RomDetector.isDisplayRomApi26()) {
                    str = StringDecoder.decode("") + AdPathResolver.getStyleText(RomPermissionManager2.getInstance().getRomVersionCode()) + StringDecoder.decode("") + AdPathResolver.getStyleText(RomPermissionManager2.getInstance().getRomVersionCode()) + StringDecoder.decode("") + RomPermissionManager2.getInstance().getContext().getResources().getString(R.string.accessibility_name) + StringDecoder.decode("") + AdPathResolver.getStyleText(RomPermissionManager2.getInstance().getRomVersionCode()) + StringDecoder.decode("");
                } else {
                    str = StringDecoder.decode("") + AdPathResolver.getStyleText(RomPermissionManager2.getInstance().getRomVersionCode()) + StringDecoder.decode("") + AdPathResolver.getStyleText(RomPermissionManager2.getInstance().getRomVersionCode()) + StringDecoder.decode("") + RomPermissionManager2.getInstance().getContext().getResources().getString(R.string.app_name) + StringDecoder.decode("");
                }
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                final String str1 = str;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showText(Html.fromHtml(str1));
                    }
                }, 1600);
            }
        }
    }

    public static void setBlocked() {
        blocked = true;
    }

    public static void showAutoPermissionToast() {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (RomPermissionManager2.getInstance().getContext() == null) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(RomPermissionManager2.getInstance().getContext());
                int layout;
                switch (RomPermissionManager2.getInstance().getRomVersionCode()) {
                    case 1:
                        layout = R.layout.toast_auto_permissioning_style1;
                        break;
                    case 2:
                        layout = R.layout.toast_auto_permissioning_style2;
                        break;
                    case 3:
                        layout = R.layout.toast_auto_permissioning_style3;
                        break;
                    case 4:
                        layout = R.layout.toast_auto_permissioning_style4;
                        break;
                    case 5:
                        layout = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 6:
                        layout = R.layout.toast_auto_permissioning_style5;
                        break;
                    case 7:
                        layout = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 8:
                        layout = R.layout.toast_auto_permissioning_style7;
                        break;
                    case 9:
                        layout = R.layout.toast_auto_permissioning_style9;
                        break;
                    default:
                        layout = R.layout.toast_auto_permissioning;
                        break;
                }
                View toastView = inflater.inflate(layout, null);
                int width = RomPermissionManager2.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
                int height = RomPermissionManager2.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height + 100);
                toastView.findViewById(R.id.root).setLayoutParams(layoutParams);
                toastView.requestLayout();
                Toast toast = new Toast(RomPermissionManager2.getInstance().getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastView);
                if (ToastHelper.toast != null) {
                    ToastHelper.toast.cancel();
                }
                toast.show();
            }
        });
    }

    public static void showSyncToast(CharSequence text) {
        if (RomPermissionManager2.getInstance().getContext() == null) {
            return;
        }
        if (stopped) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(RomPermissionManager2.getInstance().getContext());
        View toastView = inflater.inflate(R.layout.toast_mine_sync, null);
        TextView messageTextView = (TextView) toastView.findViewById(R.id.tv_message);
        messageTextView.setText(text);
        Toast toast = new Toast(RomPermissionManager2.getInstance().getContext());
        WindowManager windowManager = (WindowManager) RomPermissionManager2.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }


    public static void startRepeatingToast(final CharSequence text, final boolean static_page) {
        stopped = false;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (repeatRunnable == null) {
            repeatRunnable = new Runnable() {
                @Override
                public void run() {
                    if (stopped) {
                        return;
                    }
                    showToast(text, static_page);
                    handler.postDelayed(repeatRunnable, 5050);
                }
            };
        }
        if (stopRunnable == null) {
            stopRunnable = new Runnable() {
                @Override
                public void run() {
                    stopToasts();
                }
            };
        }
        handler.postDelayed(repeatRunnable, 1600);
        handler.postDelayed(stopRunnable, 60000);
    }

    public static void reset() {
        shouldShow = false;
        blocked = false;
    }

}
