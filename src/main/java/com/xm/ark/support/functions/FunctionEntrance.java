/*
 * Static entry points that open promotional links and in-app web pages. The two promote methods
 * hand off to the PromoteManager for the given context. Every other method except
 * launchWheelActivity builds one launch string and passes it to LaunchDispatcher.dispatchLaunch.
 * That string is a host from NetSeverUtils (getHost2 or getBaseHost) joined with decoded path
 * pieces, and for some pages the product id and channel from IModuleSceneAdService. The class
 * holds no state of its own, so each call stands alone and the methods can be called in any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

public class FunctionEntrance {

    /**
     * The link comes back only through iPromoteCallback, since this method returns nothing;
     * positionId selects which promotion PromoteManager looks up.
     */
    public static void getPromoteLink(Context context, int positionId, IPromoteCallback iPromoteCallback) {
        PromoteManager.getInstance(context).getLink(positionId, iPromoteCallback);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Unlike getPromoteLink there is no callback here: PromoteManager resolves the link for
     * positionId and opens it itself through jumpLink.
     */
    public static void launchPromoteLinkPage(Context context, int positionId) {
        PromoteManager.getInstance(context).jumpLink(positionId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchUserDataList(Context context) {

        // Product id and current channel are read from the service on each call, so the page
        // always gets the values current at launch time rather than cached ones.
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String pid = iModuleSceneAdService.getPrdId();
        String chl = iModuleSceneAdService.getCurChannel();

        // The pieces are joined in a fixed order, host2 then a decoded piece, pid, another decoded
        // piece, and chl, so with pid "p1" and chl "c2" the id always precedes the channel in the
        // result.
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("") + pid
                + StringDecoder.decode("") + chl;
        // The built URL is wrapped between two further decoded pieces, and LaunchDispatcher
        // receives the whole concatenated string as one launch argument.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + url
                + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchTreasureActivity(Context context) {

        // This page is rooted at getBaseHost rather than getHost2 and carries no product id or
        // channel.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("")
                + NetSeverUtils.getBaseHost()
                + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void launchWithDrawActivity(Context context) {

        // Same wrapping as the other host2 pages, but with no query values appended after the
        // host.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + NetSeverUtils.getHost2()
                + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchWheelActivity(Context context) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchUserFeedBackActivity(Context context) {

        // Feedback uses getHost2 followed by one decoded piece, with nothing read from the module
        // service.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + NetSeverUtils.getHost2()
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchSettingActivity(Context context, SettingBean settingBean) {

        // Only the host and a decoded suffix form the URL here, and the settingBean argument plays
        // no part in what is dispatched.
        String url = NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + url
                + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchAgreementPage(Context context) {

        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String pid = iModuleSceneAdService.getPrdId();
        String chl = iModuleSceneAdService.getCurChannel();
        // A service-supplied agreement URL, when present, replaces the locally built one entirely,
        // including pid and chl.
        String fromWeb = iModuleSceneAdService.getAgreementPageUrl();
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("") + pid
                + StringDecoder.decode("") + chl;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case keeps
        // the host2-based URL. Any non-empty fromWeb wins even if it is not a full URL.
        if (!TextUtils.isEmpty(fromWeb)) {
            url = fromWeb;
        }

        // Whichever URL was chosen is wrapped the same way, so a service-supplied URL also gets
        // the decoded prefix and suffix.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + url
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchPolicyPage(Context context) {

        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String pid = iModuleSceneAdService.getPrdId();
        String chl = iModuleSceneAdService.getCurChannel();
        // Mirrors launchAgreementPage but asks the service for the policy URL, with the same
        // override rule.
        String fromWeb = iModuleSceneAdService.getPolicyPageUrl();
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("") + pid
                + StringDecoder.decode("") + chl;
        // A null or empty policy URL falls back to host2 plus pid and chl; otherwise the service
        // value is used unchanged.
        if (!TextUtils.isEmpty(fromWeb)) {
            url = fromWeb;
        }

        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + url
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void appPermissionsPage(Context context) {

        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String pid = iModuleSceneAdService.getPrdId();
        String chl = iModuleSceneAdService.getCurChannel();

        // Built exactly like the user data list URL, from host2, pid and chl, with no service
        // override.
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("") + pid
                + StringDecoder.decode("") + chl;
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + url
                + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void relyThirdSDKPage(Context context) {

        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String pid = iModuleSceneAdService.getPrdId();
        String chl = iModuleSceneAdService.getCurChannel();

        // Same construction again; only the decoded pieces differ between these host2 pages.
        String url = NetSeverUtils.getHost2()
                + StringDecoder.decode("") + pid
                + StringDecoder.decode("") + chl;
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + url
                + StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void launchFruitMachine(Context context) {

        // The next four base-host pages (fruit machine, scratch card, idiom and magic store) share
        // this shape: decoded prefix, getBaseHost, decoded suffix.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("")
                + NetSeverUtils.getBaseHost()
                + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchScratchCard(Context context) {

        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("")
                + NetSeverUtils.getBaseHost()
                + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchNewIdiomActivity(Context context) {

        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("")
                + NetSeverUtils.getBaseHost()
                + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
    }

    public static void launchCallPayPage(Context context) {

        // Call pay is host2-based like withdraw, with no product id or channel appended.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("") + NetSeverUtils.getHost2()
                + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
    }

    public static void launchMagicStore(Context context) {

        // Last of the base-host pages; like the others it dispatches and returns without checking
        // the outcome of dispatchLaunch.
        LaunchDispatcher.dispatchLaunch(context,
                StringDecoder.decode("")
                + NetSeverUtils.getBaseHost()
                + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
