package com.quavafen.callshow;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$call_push;
import com.alibaba.android.arouter.routes.ARouter$$Group$$common;
import com.alibaba.android.arouter.routes.ARouter$$Group$$fakepage;
import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.statistics.CrashReportConfigurer;
import com.obraren.tool.utils.FeatureSwitch;
import com.quavafen.callshow.application.part.ActivityLifecycle;

import unnamed.LifecycleTracker;

/** The app's start: sets going the parts that nothing else starts, then the SDK init chain. */
public class CallShowApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FeatureSwitch.setEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$common());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$call_push());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$fakepage());
        RequestDispatcher.getInstance().setApplication(this);
        CrashReportConfigurer.initialize(this);
        LifecycleTracker.init(this);
        LifecycleTracker.addListener(new ActivityLifecycle());
    }
}
