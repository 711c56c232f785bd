/*
 * A singleton that shows a transition dialog around a rewarded video ad and tears it down
 * afterwards. showTransitionIfNeed ignores calls within 2 seconds of the last accepted one. Given
 * an Activity, it builds a WatchAdDelegateDialog and, when the bean has an ad id, loads an
 * AdWorker. The worker's listener shows the ad, runs dismissTask when the ad closes or fails, and
 * on reward asks for coins that open a winning dialog. dismissTask closes the dialog, notifies and
 * clears the listener, and destroys the worker. These fields are shared, so each accepted call
 * replaces the previous dialog, listener, request and worker.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {
    /**
     * volatile lets the double-checked locking in getIns publish a fully constructed instance.
     */
    private static volatile VideoAdTransitionController instance;
    SceneAdRequest adRequest;
    /**
     * Time of the last accepted call. It is used both for the 2-second debounce and to delay the
     * ad until the dialog has been up for 2 seconds.
     */
    long lastShowTime;
    private WatchAdDelegateDialog watchAdDialog;
    private TransitionDismissListener dismissListener;
    private AdWorker adWorker;
    /**
     * Set when the ad should be shown without the dialog, so onAdLoaded shows it at once instead
     * of waiting. It is reset at each accepted call.
     */
    boolean adPending = false;

    private VideoAdTransitionController() {

    }

    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean transitionBean, TransitionDismissListener listener) {
        // Example: a call at t=10,000 is accepted and one at t=11,500 returns here. The ignored
        // call's listener is never told to dismiss.
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        lastShowTime = System.currentTimeMillis();
        adPending = false;
        dismissListener = listener;
        if (context instanceof Activity) {
            // Created for every Activity call, even on branches where it is never shown.
            watchAdDialog = new WatchAdDelegateDialog(context);
            if (!TextUtils.isEmpty(transitionBean.getAdId())) {
                Activity activity = (Activity) context;
                adRequest = transitionBean.getAdRequest();
                adWorker = new AdWorker(activity, adRequest);
                adWorker.setAdListener(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adPending) {
                            showAdTask.runWithContext(activity);
                        } else {
                            // Waits out the rest of the 2 seconds: loaded 600 ms after the call
                            // gives a 1,400 ms delay. After 2,000 ms the computed delay is
                            // negative.
                            ThreadUtils.runInUIThreadDelayed(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     showAdTask.runWithContext(activity);
                                                                     if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                                                         System.out.println("code to eat roast chicken");
                                                                     }
                                                                 }
                                                             },
                                    2000 - (System.currentTimeMillis() - lastShowTime));
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    @Override
                    public void onAdClosed() {
                        // A closed ad ends the transition through the shared teardown.
                        dismissTask.run();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        // A failed load shows a toast, then tears down the same way as a close.
                        ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        dismissTask.run();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onRewardFinish() {
                        // Coins come from JindouFloatController. A null config or a failure shows
                        // nothing.
                        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
                            @Override
                            public void onSuccess(JindouFloatConfig jindouFloatConfig) {
                                if (jindouFloatConfig != null) {
                                    GeneralWinningDialogBean dialogBean = new GeneralWinningDialogBean();
                                    dialogBean.setReward(jindouFloatConfig.getCoin());
                                    dialogBean.setIsShowMoreBtn(1);
                                    dialogBean.setMoreBtnJumpType(-1);
                                    dialogBean.setMoreBtnText(StringDecoder.decode(""));
                                    dialogBean.setFlowPosition(StringDecoder.decode(""));
                                    dialogBean.setIsShowAd(1);
                                    // Reads the adRequest field when the reward arrives, so a
                                    // later accepted call could have replaced it.
                                    ModuleService.getService(ISupportService.class).showGeneralWinningDialog(dialogBean, adRequest.getAdPath());
                                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                }
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                StringDecoder.decode("");
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        });
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // The outcome arrives only through the listener above.
                adWorker.load();
            } else {
                // Without an ad id, teardown is scheduled 2 seconds out so the dialog is visible
                // briefly.
                ThreadUtils.runInUIThreadDelayed(dismissTask,2000);
            }
            // The dialog is shown with tips when adPosition matches either decoded value.
            // Otherwise, with an ad id, the ad shows on load without the dialog; without one,
            // teardown is posted immediately.
            String adPosition = StringDecoder.decode("");
            if (TextUtils.equals(adPosition, StringDecoder.decode(""))) {
                // A literal empty string is always empty, so the tips are always replaced.
                if (TextUtils.isEmpty("")) {
                    transitionBean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(transitionBean);
            } else if (TextUtils.equals(adPosition, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    transitionBean.setTips(StringDecoder.decode(""));
                }
                watchAdDialog.show(transitionBean);
            } else if (!TextUtils.isEmpty(transitionBean.getAdId())) {
                adPending = true;
            }else {
                ThreadUtils.runInUIThreadDelayed(dismissTask,0);
            }
        } else {
            String key = StringDecoder.decode("");
            String eventName = StringDecoder.decode("");
            // Without an Activity nothing can be shown, so teardown is posted at once and the
            // listener still receives dismiss.
            ThreadUtils.runInUIThreadDelayed(dismissTask,0);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * One shared task. runWithContext stores the activity, and the ad is shown only if a worker
     * exists and the activity has not been collected.
     */
    RunnableWithContext showAdTask = new RunnableWithContext() {
        @Override
        public void run() {
            if (adWorker != null) {
                Activity activity = mActivityWeakReference.get();
                if (activity != null) {
                    adWorker.show(mActivityWeakReference.get());
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    /**
     * Nulling the dialog and listener keeps a second run from dismissing or notifying twice. The
     * worker is destroyed but stays in its field.
     */
    Runnable dismissTask = new Runnable() {
        public void run() {
            if (watchAdDialog != null) {
                watchAdDialog.dismiss();
                watchAdDialog = null;
            }
            if (dismissListener != null) {
                dismissListener.dismiss();
                dismissListener = null;
            }
            if (adWorker != null) {
                adWorker.destroy();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    public interface TransitionDismissListener {
        void dismiss();
    }

    /**
     * Holds the Activity weakly, so a delayed show does not keep it alive. The private constructor
     * limits subclasses to this enclosing class.
     */
    abstract static class RunnableWithContext implements Runnable {

        protected WeakReference<Activity> mActivityWeakReference;

        private RunnableWithContext() {}

        /**
         * Overwrites the stored activity on every call, then runs synchronously on the calling
         * thread.
         */
        protected void runWithContext(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
            this.run();
        }
    }
}
