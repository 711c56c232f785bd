/*
 * Singleton that loads a package-name configuration, checks which listed apps are installed, and
 * hands the first installed entry of the main list to waiting callbacks. The configuration comes
 * from the local MMKV cache, or from the network when the cache is empty or unparseable. request
 * queues each callback and starts the work only once. The requesting and finished flags, the
 * callback list and the two result fields are shared by all later calls. When the device is not
 * activated and a match exists, the match is reported to the server before callbacks fire; after
 * that, a worker thread collects and reports installed test packages.
 */
package com.xm.ark.deviceActivate;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.MmkvPrefs;

public class BlackPkgManager {

    public static final String defaultTag = StringDecoder.decode("");

    /**
     * Set only when the device is not yet activated; once true, later request calls only enqueue
     * their callback.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Once true, request answers at once with firstInstalledPkg instead of queuing.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final List<Callback2> callbacks = new CopyOnWriteArrayList<>();
    /**
     * First installed entry of pkgNames, or null when none matches or the check has not run.
     */
    private String firstInstalledPkg = null;
    /**
     * pkgNamesStore 中已安装的应用
     */
    private final Set<String> installedPkgs = new CopyOnWriteArraySet<>();

    private BlackPkgManager() {

    }

    /**
     * Callbacks are released before the test-package scan is handed to a worker thread, so callers
     * never wait on that second scan.
     */
    private void finish(String firstInstalledPkg, Context context, BlackPkgBean bean, BlackPkgNetController refController) {
        finished.set(true);
        notifyCallbacks(firstInstalledPkg);

        // 额外的工作在工作线程处理
        ThreadUtils.runInGlobalWorkThread(() -> {
            requestTestPkgs(bean, context, refController);
        });
    }

    private void filterInstalledStore(BlackPkgBean bean) {
        // Cleared first so a repeated check replaces earlier results rather than adding to them.
        installedPkgs.clear();
        List<String> pkgs = bean.pkgNamesStore;
        if (null != pkgs && pkgs.size() > 0) {
            for (String pkg : bean.pkgNamesStore) {
                if (AppUtils.isAppInstall(AdCoreManager.getAppContext(), pkg)) {
                    installedPkgs.add(pkg);
                }
            }
        }

        if (AdCoreManager.isDebugMode()) {
            StringDecoder.decode("");
            JSON.toJSONString(installedPkgs);
        }
    }

    // 查找 pkgNames 中第一个已安装的应用
    private void checkInstalledPkgs(Context context, BlackPkgBean bean, BlackPkgNetController refController) {
        StringDecoder.decode("");
        // Reset so a match from an earlier call is not reported again; list order decides the
        // winner, e.g. pkgNames [a, b] with both installed yields a.
        firstInstalledPkg = null;
        final List<String> pkgs = bean.pkgNames;
        if (null != pkgs && pkgs.size() > 0) {
            for (String pkg : bean.pkgNames) {
                if (AppUtils.isAppInstall(AdCoreManager.getAppContext(), pkg)) {
                    firstInstalledPkg = pkg;
                    break;
                }
            }
        }

        StringDecoder.decode("");

        filterInstalledStore(bean);

        // On an activated device the report is skipped and finished stays false, so callbacks get
        // the result but a later request repeats the whole check.
        if (AdCoreManager.isDeviceActivated()) {
            notifyCallbacks(firstInstalledPkg);
            return;
        }

        // With no match there is nothing to report, so the flow finishes directly with null.
        if (TextUtils.isEmpty(firstInstalledPkg)) {
            finish(null,context, bean, refController);
            return;
        }

        // Success and error both finish with the same match, so callbacks are released whether or
        // not the report reaches the server.
        requestServer(context, null, refController, StringDecoder.decode(""),
                object -> {
                    StringDecoder.decode("");
                    finish(firstInstalledPkg, context, bean, refController);
                }, error -> {
                    StringDecoder.decode("");
                    finish(firstInstalledPkg, context, bean, refController);
                }
        );
    }

    private void requestServer(Context context, List<String> testPkgs, BlackPkgNetController refController,
                               String logTag,
                               Response.Listener<JSONObject>
                                listener,
                               Response.ErrorListener errorListener
                               ) {
        // Reuses the controller that fetched the config when one is passed, otherwise builds one;
        // the report always sends the current firstInstalledPkg field with testPkgs.
        BlackPkgNetController controller = refController;
        if (null == controller) {
            controller = new BlackPkgNetController(context);
        }
        controller.reportBlackPkgs(firstInstalledPkg, testPkgs, listener, errorListener);

        if (AdCoreManager.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            JSON.toJSONString(testPkgs);
        }
    }

    /**
     * Returns null for empty input or any parse exception, and request treats both cases as no
     * cached config.
     */
    private BlackPkgBean parseBean(String data) {
        BlackPkgBean result = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                result = JSON.parseObject(data, BlackPkgBean.class);
            } catch (Exception e) {
                // 解析失败时返回 null
            }
        }
        return result;
    }

    /**
     * Holder-class idiom: the instance is built on first call, with JVM class initialisation
     * ensuring it is constructed once.
     */
    public static BlackPkgManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final BlackPkgManager INSTANCE = new BlackPkgManager();
    }

    public interface Callback2 {
        void onResult(String data);
    }

    private void notifyCallbacks(String data) {
        for (Callback2 c : callbacks) {
            c.onResult(data);
        }
        // Clearing after dispatch means each queued callback fires once.
        callbacks.clear();

        StringDecoder.decode("");
    }

    // 收集已安装的测试包名并上报
    public void requestTestPkgs(BlackPkgBean bean, Context context, BlackPkgNetController refController) {
        // 收集测试黑名单
        List<String> testPkgs = null;
        // Only installed entries of pkgNamesTest are kept; when the list is null or empty,
        // testPkgs stays null and nothing is sent.
        final List<String> installedTestPkgs = bean.pkgNamesTest;
        if (null != installedTestPkgs && installedTestPkgs.size() > 0) {
            testPkgs = new ArrayList<>();
            for (String pkg : bean.pkgNamesTest) {
                if (AppUtils.isAppInstall(AdCoreManager.getAppContext(), pkg)) {
                    testPkgs.add(pkg);
                }
            }
        }

        if (AdCoreManager.isDebugMode()) {
            StringDecoder.decode("");
            JSON.toJSONString(testPkgs);
        }

        if (null != testPkgs && testPkgs.size() > 0) {
            // Passes no listeners, so the outcome of this report is ignored.
            requestServer(context, testPkgs, refController, StringDecoder.decode(""),
                    null, null);
        }
    }



    // pkgNames 中第一个已安装的应用
    public String getFirstInstalledPkg() {
        return firstInstalledPkg;
    }

    // pkgNamesStore 中已安装的应用
    public Set<String> getInstalledPkgs() {
        // Returns the live set, whose contents change whenever filterInstalledStore runs again.
        return installedPkgs;
    }

    public void request(Context context, Callback2 callback) {
        StringDecoder.decode("");
        // After completion the stored result is delivered at once on the calling thread.
        if (finished.get()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            callback.onResult(firstInstalledPkg);
            return;
        }

        // Queued before the requesting check so a caller arriving mid-request is still notified
        // when the running check finishes.
        callbacks.add(callback);
        if (requesting.get()) {
            return;
        }

        if (!AdCoreManager.isDeviceActivated()) {
            requesting.set(true);
        }

        // The cached config is tried first; the network is only asked when parseBean returns null.
        BlackPkgBean bean = parseBean(MmkvPrefs.getData());
        if (null != bean) {
            if (AdCoreManager.isDebugMode()) {
                StringDecoder.decode("");
                MmkvPrefs.getData();
            }

            // A config with all three lists null ends the flow at once with a null result.
            if (null == bean.pkgNames && null == bean.pkgNamesTest && null == bean.pkgNamesStore) {
                finished.set(true);
                notifyCallbacks(null);
            } else {
                checkInstalledPkgs(context, bean, null);
            }

        } else {
            StringDecoder.decode("");
            final BlackPkgNetController controller = new BlackPkgNetController(context);
            controller.requestBlackPkgs(jsonObject -> {
                BlackPkgBean parseBean = parseBean(jsonObject);
                if (null == parseBean || (null == parseBean.pkgNames && null == parseBean.pkgNamesTest && null == parseBean.pkgNamesStore)) {
                    finished.set(true);
                    notifyCallbacks(null);
                    MmkvPrefs.saveData(StringDecoder.decode(""));
                } else {
                    checkInstalledPkgs(context, parseBean, controller);
                    // The raw response is cached so a later request parses it locally instead of
                    // fetching again.
                    MmkvPrefs.saveData(jsonObject);
                }
            }, error -> {
                // A network error also releases every waiting callback with null.
                finished.set(true);
                notifyCallbacks(null);
                MmkvPrefs.saveData(StringDecoder.decode(""));
            });
        }
    }
}
