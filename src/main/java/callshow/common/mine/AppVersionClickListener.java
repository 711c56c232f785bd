package callshow.common.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.tool.utils.FeatureSwitch;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.ADSourceInterceptDebug;
import com.xm.ark.debug.AdShowDebug;
import com.xm.ark.debug.CheckShowDebug;
import com.xm.ark.debug.InformationDisplay;
import com.xm.ark.debug.InformationEdit;
import com.xm.ark.debugtools.DebugModelRepository;
import com.xm.ark.debugtools.DebugToolPageActivity;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" pages' click listener of the version label: in a debug build (the debug switch,
 * {@link FeatureSwitch}, is on) it lists the ad SDK's debug pages in {@link DebugModelRepository} and opens the
 * debug tool ({@link DebugToolPageActivity}); in a release build a click does nothing.
 */
public final class AppVersionClickListener implements View.OnClickListener {

    public static final AppVersionClickListener INSTANCE = new AppVersionClickListener();

    /** The pages this listener listed last: a later click lists them anew (the ad page holds its activity). */
    private final List<DebugModel> listedPages = new ArrayList<>();

    private AppVersionClickListener() {
    }

    @Override
    public void onClick(View view) {
        if (!FeatureSwitch.isEnabled()) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(view.getContext());
        DebugModelRepository repository = DebugModelRepository.getInstance(activity);
        for (DebugModel page : listedPages) {
            repository.removeModel(page);
        }
        listedPages.clear();
        listedPages.add(InformationDisplay.create(DeviceActivator.getInstance().getActivateBean()));
        listedPages.add(InformationEdit.create());
        listedPages.add(new AdShowDebug().create(activity));
        listedPages.add(new CheckShowDebug().create());
        listedPages.add(new ADLogPageDebug().create());
        listedPages.add(new ADSourceInterceptDebug().create(AdComponentLoaderFactory.sourceTypes().toArray(new String[0])));
        for (DebugModel page : listedPages) {
            repository.addModel(page);
        }
        activity.startActivity(new Intent(activity, DebugToolPageActivity.class));
    }
}
