/*
 * Runs the app-wide setup once per process in a fixed order on the main thread: the debug switch,
 * the routing tables, networking and crash reporting, image loading, the activity lifecycle
 * listeners, the ad SDK's service registrations, MMKV storage and the theme store, and last the
 * SDK groups. Each step is a static or singleton call, so what it sets up lives in those
 * libraries, not in this class. The order of the steps is the only link between them: each step
 * runs after everything above it, so new setup belongs below anything it uses.
 */
package com.quavafen.callshow;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$call_push;
import com.alibaba.android.arouter.routes.ARouter$$Group$$callshow;
import com.alibaba.android.arouter.routes.ARouter$$Group$$beixiang;
import com.alibaba.android.arouter.routes.ARouter$$Group$$common;
import com.alibaba.android.arouter.routes.ARouter$$Group$$fakepage;
import com.alibaba.android.arouter.routes.ARouter$$Group$$fengye;
import com.alibaba.android.arouter.routes.ARouter$$Group$$guide;
import com.alibaba.android.arouter.routes.ARouter$$Group$$push;
import com.alibaba.android.arouter.routes.ARouter$$Group$$siji;
import com.alibaba.android.arouter.routes.ARouter$$Group$$wxshow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.statistics.CrashReportConfigurer;
import com.obraren.tool.utils.FeatureSwitch;
import com.quavafen.callshow.application.part.ActivityLifecycle;
import com.quavafen.callshow.application.part.LaunchActivityCallbacks;
import com.quavafen.callshow.application.part.SdkInitializer;
import com.quavafen.callshow.bean.SdkType;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;

import unnamed.ActivityLifecycleListener;
import unnamed.AppContext;
import unnamed.LifecycleTracker;

/** The app's start: sets going the parts that nothing else starts, then the SDK init chain. */
public class CallShowApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The switch is on only when the installed package carries FLAG_DEBUGGABLE, so a release
        // build with the flag clear gets false. It is set before anything else, so any later step
        // that reads it sees the final value.
        FeatureSwitch.setEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // ARouter's own group (its interceptor service) is joined before init, which looks that service up
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // A reflective failure while joining the group becomes an unchecked
            // IllegalStateException, so the app fails at start instead of running ARouter without
            // that group.
            throw new IllegalStateException(e);
        }
        // The addRouteGroup calls below go through ARouter.getInstance(), so init has to run
        // first.
        ARouter.init(this);
        // Eleven module route groups are joined one by one after init.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$app());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$common());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$call_push());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$callshow());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$fakepage());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$guide());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$push());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$wxshow());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$siji());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$beixiang());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$fengye());
        // The request layer gets the Application itself, which lives as long as the process, not
        // an Activity.
        RequestDispatcher.getInstance().setApplication(this);
        CrashReportConfigurer.initialize(this);
        // The image loader singleton gets the library's default configuration built from this
        // context; ImageLoader throws if it is used before init, and no screen exists yet at this
        // point.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The tracker is set up before the three listeners are added, and all of this happens in
        // Application.onCreate, which runs before any activity of the process is created.
        LifecycleTracker.init(this);
        LifecycleTracker.addListener(new ActivityLifecycle());
        LifecycleTracker.addListener(new LaunchActivityCallbacks());
        LifecycleTracker.addListener(new ActivityLifecycleListener());
        // The ad SDK's services: the implementations that this build holds, the empty ones for the rest
        ModuleService.register(this, IModuleSceneAdService.class, new ModuleSceneAdService());
        ModuleService.register(this, ISdkConfigService.class, new ISdkConfigService.EmptyService());
        ModuleService.register(this, ISupportService.class, new SupportService());
        ModuleService.register(this, IWeChatService.class, new WeChatService());
        ModuleService.register(this, IAliSdkService.class, new AliSdkService());
        // MMKV is set up between the registrations: the five services above are built before it,
        // while the InnerBuyService and UserBindManager constructors below run after it.
        MMKV.initialize(this);
        ModuleService.register(this, IInnerBuyService.class, new InnerBuyService());
        // UserBindManager is given this Application, so it holds a context that outlives every
        // activity.
        ModuleService.register(this, IUserService.class, new UserBindManager(this));
        // The theme store (ObjectBox) loads a native library that is built for Android devices; on a host JVM it
        // is missing, and the app goes on without what needs it.
        try {
            // LinkageError covers UnsatisfiedLinkError and NoClassDefFoundError, which a missing
            // native library or a class that failed to load raises; any other exception still
            // propagates and stops the start.
            new AppContext().initialize(this);
        } catch (LinkageError ignored) {
            // the theme store stays closed
        }
        // SdkType.values() returns the groups in declared order, so init runs Alive, Noya, Scene
        // and then Wake, each after all the setup above; reordering the enum reorders this chain.
        for (SdkType type : SdkType.values()) {
            SdkInitializer.INSTANCE.initSdk(this, type);
        }
    }
}
