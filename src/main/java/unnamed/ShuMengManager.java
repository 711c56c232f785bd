/*
 * Singleton that gets a device id (cdid) from the shuzilm Main library and feeds it into
 * AdCoreManager. init first restores any cdid cached in SharedPreferences, initialises and
 * configures Main, then runs an asynchronous query. A valid, changed id is set on AdCoreManager
 * and uploaded through IUserService; if no WeChat user is known yet, it is held in pendingCdid
 * until flushPendingCdid runs. The scene listener is told the outcome after one retry on failure.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class ShuMengManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ShuMengManager instance;
    private Context context;
    /**
     * A cdid that could not be uploaded yet because no WeChat user info existed; flushPendingCdid
     * sends it.
     */
    private String pendingCdid;
    /**
     * Counts failed queries for the life of the instance and is never reset, so only the first
     * failure triggers a retry.
     */
    private int retryCount = 0;

    public static ShuMengManager getInstance() {
        if (instance == null) {
            synchronized (ShuMengManager.class) {
                if (instance == null) {
                    instance = new ShuMengManager();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return instance;
    }

    private void uploadCdid(String cdid) {
        // The cdid is written to SharedPreferences only in the success callback, so a failed
        // upload leaves the old cached value; errors go to VolleyErrorLogger2.
        ModuleService.getService(IUserService.class).updateUserCdid(cdid, response -> {
            SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
            sharePrefenceUtils.putString(StringDecoder.decode(""), cdid);
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
        }, VolleyErrorLogger2.instance);
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
    }

    private void handleCdid(String cdid) {
        // An id equal to the current one is neither set again nor uploaded.
        if (!cdid.equals(AdCoreManager.getMdidInfo().getCdid())) {
            AdCoreManager.setCdid(cdid);
            // The id is applied to AdCoreManager right away, but the upload waits until WeChat
            // user info exists.
            if (ModuleService.getService(IUserService.class).getWxUserInfo() == null) {
                pendingCdid = cdid;
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
                return;
            }
            uploadCdid(cdid);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
    }

    // 查询设备id
    private void queryDeviceId() {
        // The lambda runs asynchronously with the query result; context must already be set by
        // init.
        Main.getQueryID(context, AdCoreManager.getActivityChannel(), null, 1, deviceId -> {
            boolean deviceIdOk = !TextUtils.isEmpty(deviceId);
            if (deviceIdOk) {
                String trim = deviceId.trim();
                char[] charArray = trim.toCharArray();
                boolean ok = false;
                // An id made only of zeros, or empty after trimming, counts as a failure. For
                // example "0000" fails and "00a0" passes.
                for (char c : charArray) {
                    if (c != '0') {
                        ok = true;
                        break;
                    }
                }
                deviceIdOk = ok;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (!deviceIdOk) {
                // 数盟 还是会出现无法查询到设备id为0的情况
                String msg = StringDecoder.decode("");
                StringDecoder.decode("");
                boolean debugMode = AdCoreManager.isDebugMode();
                // The failure toast appears only in debug mode and only when the network is up.
                if (debugMode && Machine.isNetworkOK(context)) {
                    ToastUtils.showSingleToast(context, msg, true);
                }
                // The first failure makes retryCount 1 and queries once more without notifying
                // anyone; a second failure makes it 2 and falls through to report failure.
                if (++retryCount <= 1) {
                    // 第一次获取失败，重新查询一次
                    queryDeviceId();
                    {for (int var = 0; var < 10; var++){}}
                    return;
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                handleCdid(deviceId);
            }

            // The reported cdid is whatever AdCoreManager holds, which after a failure may be the
            // value restored from SharedPreferences in init.
            ResultCallback shumengInitListener = AdCoreManager.getSceneAdParams().getShumengInitListener();
            if (shumengInitListener != null) {
                shumengInitListener.onResult(deviceIdOk, AdCoreManager.getMdidInfo().getCdid());
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
        });
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
    }

    public void flushPendingCdid() {
        // After the upload is started the pending value is cleared, so repeated calls do not
        // upload it twice.
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
    }

    public void init(Application application, SceneAdParams params) {
        String appKey = params.getShuMengAppKey();
        // Without an app key the listener gets (false, null), and context stays unset, so no query
        // can run.
        if (TextUtils.isEmpty(appKey)) {
            ResultCallback cb = params.getShumengInitListener();
            if (cb != null) {
                cb.onResult(false, null);
            }
            StringDecoder.decode("");
            return;
        }

        this.context = application;
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(application, StringDecoder.decode(""));
        // Restoring the cached cdid first makes an id available before the asynchronous query
        // returns.
        String cdid = sharePrefenceUtils.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(cdid)) {
            AdCoreManager.setCdid(cdid);
        }
        // Main must be initialised and configured before queryDeviceId calls getQueryID.
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        queryDeviceId();
    }
}
