/*
 * Decides, for each registered callback, whether a stop notice or an account-cancellation hint
 * page must be shown. The flags it uses are loaded from shared preferences at construction and
 * replaced by a successful device activation response. register answers at once from those flags,
 * or queues the callback while the activation request is still running. handleActivateBean later
 * stores the response and flushes the queue. Callbacks for a cancellation that can be revoked are
 * kept until finishOperation either opens the privacy dialog on an attached activity or calls
 * onDismiss on each of them.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPrefsManager;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.logout.LogoutLaunchTask;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.privacyAgreement.PrivacyDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperationManager {
    private static OperationManager instance;

    /**
     * Set only by attach, and only when cancellation can be revoked; finishOperation uses it and
     * then clears it.
     */
    private Activity activity;
    /**
     * Stays null until a successful response arrives; while null, register may queue callbacks.
     */
    private DeviceActivateBean activateBean;

    /**
     * Starts from a stored value and is replaced by each successful response.
     */
    private boolean showNotice = false;

    /**
     * True once a notice or logout page has been launched; cleared by the stop page's onDestroy.
     */
    private boolean started = false;
    private static final String prefKey = StringDecoder.decode("");
    /**
     * Callbacks waiting for the activation response. They are wrapped in synchronized lists so
     * each single add or clear is atomic.
     */
    private List <OperationCallback> pendingCallbacks;

    /**
     * Callbacks to be told onDismiss when cancellation can be revoked; filled by register and
     * handleActivateBean, emptied by finishOperation.
     */
    private List<OperationCallback> activeCallbacks;

    private PrivacyDialogListener privacyCallback;

    /**
     * Whether the account has a pending cancellation, and below whether it can still be revoked;
     * both are loaded from preferences and updated by applyCancelState.
     */
    private boolean cancelAccount;

    private boolean canCancel;

    private OperationManager() {
        // 通过shared preference获取
        showNotice = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
        SharePrefenceUtils preferencesUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        cancelAccount = preferencesUtils.getBoolean(StringDecoder.decode(""), false);
        canCancel = preferencesUtils.getBoolean(StringDecoder.decode(""), false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        activeCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Lazily creates the single instance with double-checked locking; the first call reads
     * preferences, so AdCoreManager's app context must already be available.
     */
    public static OperationManager getInstance() {
        if (instance == null) {
            synchronized (OperationManager.class) {
                if (instance == null) {
                    instance = new OperationManager();
                    for(int i = 0b00000000; i < 0b00001010; i++ ){

                    }
                }
            }
        }
        if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Checks run in priority order: stop notice, then account cancellation, then an existing
     * activation, then whether a response is still awaited; each path either answers now or queues
     * the callback.
     */
    public void register(OperationCallback callback) {
        StringDecoder.decode("");

        // 需要展示提示时直接展示停止界面
        if (showNotice) {
            launchStopActivity();
            callback.onResult(true);
            if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (cancelAccount) {

            // 允许撤销注销时保存回调
            if (canCancel) {
                activeCallbacks.add(callback);
            }

            // 已申请注销账号时展示注销提示
            launchLogoutHint();
            callback.onResult(true);
            for(int i = 0b00000000; i < 0b00001010; i++ ){

            }
            return;
        }

        // 已激活过则直接回调false
        if (DeviceActivator.getInstance().hasActivatedFlag()) {
            StringDecoder.decode("");
            callback.onResult(false);
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }

        // 有网络且还没有结果（正在后台请求）时加入队列等待结果
        if (Machine.isNetworkOK(AdCoreManager.getAppContext().getApplicationContext()) && activateBean == null && !DeviceActivateManager.getInstance().isRequestFinished()) {
            // Example: with the network up, no response yet and the request unfinished, the
            // callback waits here until notifyPending answers it from handleActivateBean.
            pendingCallbacks.add(callback);
            StringDecoder.decode("");
            if(Math.floorDiv(0x0000000C, 0x0000000A) < 0){
                System.out.println("no, I am going to eat launch");
            }
        } else {
            StringDecoder.decode("");
            // No network, a stored response or a finished request means no answer is coming later,
            // so the callback is told false now and never queued.
            callback.onResult(false);
            for(int i = 0b00000000; i < 0b00001010; i++ ){

            }
        }


    }

    public boolean shouldShowNotice() {
        // True when either page would apply; it does not check whether one is already started.
        boolean showNoticeOrCancelLogin = showNotice || cancelAccount;
        if(Math.floorDiv(0x0000000C, 0x0000000A) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return showNoticeOrCancelLogin;
    }

    public void setStarted(boolean started) {
        this.started = started;
        if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 结束本次操作，available为true时交给已绑定的页面处理，否则通知保存的回调
     */
    public void finishOperation(boolean available) {
        // With available true, an attached activity gets the privacy dialog instead of onDismiss
        // calls; with available false, neither happens.
        if (available) {
            if (activity != null) {
                DeviceActivateManager.getInstance().showPrivacyDialog(activity, privacyCallback);
            } else {
                for (OperationCallback callback : activeCallbacks) {
                    callback.onDismiss();
                }
            }
        }

        // State is reset on every call, so active callbacks are dropped without notice when
        // available is false.
        activeCallbacks.clear();
        activity = null;
        privacyCallback = null;
        for(int i = 0b00000000; i < 0b00001010; i++ ){

        }
    }

    public boolean isStarted() {
        boolean started = this.started;
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return started;
    }

    private void launchStopActivity() {
        StringDecoder.decode("");
        // The flag is set on the calling thread before the launch is posted, so isStarted is
        // already true before the page appears.
        started = true;
        ThreadUtils.runInUIThread(new StopActivityLauncher(AdCoreManager.getAppContext()));
        if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(Math.floorDiv(0x0000000C, 0x0000000A) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    private void launchLogoutHint() {
        StringDecoder.decode("");
        started = true;
        // Same pattern as launchStopActivity, but posts the logout hint task instead.
        ThreadUtils.runInUIThread(new LogoutLaunchTask(AdCoreManager.getAppContext()));
        if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    private void notifyPending(boolean available) {
        // Every waiting callback gets the same answer, then the list is emptied so none is
        // answered twice.
        for (OperationCallback callback : pendingCallbacks) {
            // 延迟回调时，需要在原callback中带回标志，表示是否展示提示页
            callback.onResult(available);
        }
        pendingCallbacks.clear();
        if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Binding is ignored while a stop notice applies or when cancellation cannot be revoked. The
     * activity then stays null, and finishOperation falls back to onDismiss.
     */
    public void attach(Activity activity, PrivacyDialogListener callback) {
        if (showNotice) {
            if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (!canCancel) {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        this.activity = activity;
        this.privacyCallback = callback;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    public void handleActivateBean(DeviceActivateBean bean) {
        StringDecoder.decode("");
        // Example: a null bean or code 404 answers every waiting callback with false and leaves
        // the stored flags and activateBean untouched.
        if (bean == null || bean.code != 200) {
            // 请求失败时立即回调
            notifyPending(false);
            StringDecoder.decode("");
            int code = bean != null ? bean.code : 0;
            if(Math.floorDiv(0x0000000C, 0x0000000A) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // From here the response is kept, and its notice flag, title and content are written to
        // preferences.
        activateBean = bean;
        showNotice = bean.isShowNotice;
        SharePrefenceUtils preferencesUtils = new SharePrefenceUtils(AdCoreManager.getAppContext(), StringDecoder.decode(""));
        preferencesUtils.putBoolean(StringDecoder.decode(""), showNotice);
        preferencesUtils.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        preferencesUtils.putString(StringDecoder.decode(""), activateBean.noticeContent);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        // A null applyCancelTime is stored as 0. This must run before the branches below, which
        // read the cancelAccount and canCancel it sets.
        applyCancelState(bean.isCancelAccount, bean.isCanCancel, (null == bean.applyCancelTime ? 0 : bean.applyCancelTime));
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

        // 先判断是否有提示界面，如果有，则直接启动提示界面，并且通知业务方
        if (showNotice && pendingCallbacks != null && pendingCallbacks.size() > 0) {
            launchStopActivity();
            notifyPending(true);
        } else if (cancelAccount && pendingCallbacks != null && pendingCallbacks.size() > 0) {
            // 允许撤销注销时保存等待中的回调

            if (canCancel) {
                // Waiting callbacks are copied to the active list before notifyPending empties the
                // pending one.
                for (OperationCallback callback : pendingCallbacks) {
                    activeCallbacks.add(callback);
                }
            }

            launchLogoutHint();
            notifyPending(true);
        } else if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            // Neither page applies, so the waiting callbacks learn that no notice was shown.
            notifyPending(false);
        }
        if(Math.floorDiv(0x0000000C, 0x0000000A) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Updates the in-memory flags and hands all three values to AdPrefsManager for storage; it can
     * be called on its own as well as from handleActivateBean.
     */
    public void applyCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;

        AdPrefsManager.getInstance(AdCoreManager.getAppContext())
                .saveSettings(cancelAccount, canCancel, applyCancelTime);
        if((long)0b100000000000000000000000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
