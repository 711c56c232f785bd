package com.quavafen.callshow;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$common;
import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.statistics.CrashReportConfigurer;
import com.obraren.tool.utils.FeatureSwitch;

import unnamed.LifecycleTracker;

/** The app's start: sets going the parts that nothing else starts, then the SDK init chain. */
public class CallShowApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FeatureSwitch.setEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$common());
        RequestDispatcher.getInstance().setApplication(this);
        CrashReportConfigurer.initialize(this);
        LifecycleTracker.init(this);
    }
}
