package callshow.common.mine;

import static com.xm.ark.adcore.core.AdWorkerTest.storeConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.utils.FeatureSwitch;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.debugtools.DebugModelRepository;
import com.xm.ark.debugtools.DebugToolPageActivity;
import com.xm.ark.debugtools.DebugToolSecondPageActivity;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdTaskDispatcher;
import unnamed.InstallStatTracker;

/**
 * The mine tab's version label: in a release build a click opens nothing; in a debug build (the debug switch on, as
 * the start sets it for a debuggable app) it lists the ad SDK's six debug pages and opens the debug tool, whose
 * list shows them; the ad page's position row loads the position's ad and shows it on the mine page. The ad and
 * check pages do not open (a copy row of each reads a value the code does not name; see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionDebugToolTest {

    private static final List<String> PAGES = List.of("InformationDisplay", "InformationEdit", "AdShowDebug",
            "CheckShowDebug", "ADLogPageDebug", "ADSourceInterceptDebug");

    private final Application app = RuntimeEnvironment.getApplication();
    private int appFlags;
    private boolean debugSwitch;
    private SceneAdParams adParams;

    @Before
    public void setUp() throws Exception {
        appFlags = app.getApplicationInfo().flags;
        debugSwitch = FeatureSwitch.isEnabled();
        adParams = AdCoreManager.getSceneAdParams();
        // ARouter starts context-less routes on the Application it was first set up with (an earlier test's)
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
    }

    @After
    public void tearDown() {
        app.getApplicationInfo().flags = appFlags;
        FeatureSwitch.setEnabled(debugSwitch);
        AdCoreManager.init(app, adParams);
        // the shown ad leaves a time under the hidden store and key "" (see AdWorkerTest)
        AdCoreManager.getAppContext().getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Starts the debug switch from the app's flags, as CallShowApplication does. */
    private void startAs(boolean debuggable) {
        ApplicationInfo info = app.getApplicationInfo();
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        FeatureSwitch.setEnabled((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /** Opens a mine tab by its route in an activity, as the main screen's tabs do, and gives its version label. */
    private static View versionLabel(FragmentActivity host, String route) {
        Fragment mine = (Fragment) ARouter.getInstance().build(route).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View label = mine.requireView().findViewById(com.xm.sijicallshow.R.id.tv_app_version);
        assertEquals(View.VISIBLE, label.getVisibility());
        return label;
    }

    /** The debug pages by the name of the page class whose rows they hold (the titles are hidden: all ""). */
    private static Map<String, List<DebugModel>> byPage(List<DebugModel> models) {
        Map<String, List<DebugModel>> pages = new LinkedHashMap<>();
        for (DebugModel model : models) {
            for (DebugModelItem item : model.getDebugModelItems()) {
                Object setting = ReflectionHelpers.getField(item, "setting");
                String name = setting.getClass().getSimpleName();
                name = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
                pages.computeIfAbsent(name, key -> new ArrayList<>()).add(model);
                break;
            }
        }
        return pages;
    }

    @Test
    public void inAReleaseBuildTheVersionLabelOpensNothing() {
        startAs(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        versionLabel(host, "/siji/SiJiMineFragment").performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inADebugBuildTheVersionLabelOpensTheDebugToolWhoseAdRowShowsAnAd() throws Exception {
        startAs(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View label = versionLabel(host, "/beixiang/BeiXiangMineFragment");
        label.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolPageActivity.class.getName(), started.getComponent().getClassName());
        DebugToolPageActivity tool = Robolectric.buildActivity(DebugToolPageActivity.class, started).setup().get();
        RecyclerView list = tool.findViewById(com.xm.ark.debugtools.R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<DebugModel> models = DebugModelRepository.getInstance(app).getModels();
        assertEquals(models.size(), list.getAdapter().getItemCount());
        Map<String, List<DebugModel>> pages = byPage(models);
        for (String page : PAGES) {
            assertEquals(page, 1, pages.get(page).size());
        }

        // A cell opens its page: the log page shows one switch per log kind; the ad page stops on its copy row.
        list.getChildAt(models.indexOf(pages.get("ADLogPageDebug").get(0))).performClick();
        Intent logPage = shadowOf(tool).getNextStartedActivity();
        DebugToolSecondPageActivity log = Robolectric.buildActivity(DebugToolSecondPageActivity.class, logPage).setup().get();
        assertEquals(pages.get("ADLogPageDebug").get(0).getDebugModelItems().size(),
                ((LinearLayout) log.findViewById(com.xm.ark.debugtools.R.id.ll_item_container)).getChildCount());
        list.getChildAt(models.indexOf(pages.get("AdShowDebug").get(0))).performClick();
        Intent adPage = shadowOf(tool).getNextStartedActivity();
        NullPointerException copyRow = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(DebugToolSecondPageActivity.class, adPage).setup());
        assertEquals("com.xm.ark.debug.AdShowDebug$4", copyRow.getStackTrace()[0].getClassName());

        // A second click lists the pages anew, not twice.
        label.performClick();
        assertEquals(DebugToolPageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        pages = byPage(DebugModelRepository.getInstance(app).getModels());
        for (String page : PAGES) {
            assertEquals(page, 1, pages.get(page).size());
        }

        // The ad page's position row: the Kuaishou network (a stand-in that fills) serves a stored full-screen
        // video position; the row loads it and shows it over the mine page.
        SceneAdParams kuaishou = new SceneAdParams();
        kuaishou.setKuaiShouAppId("90010");
        AdCoreManager.init(app, kuaishou);
        AdSourceManager.getOrCreate(kuaishou);
        new KuaiShouSource().init(app, kuaishou);
        // The show-time tasks, the install tracker and the bid records read one hidden store key when first made,
        // where a show writes the revenue record: each is made before the show (see AdWorkerTest).
        AdTaskDispatcher.getInstance();
        InstallStatTracker.getInstance();
        BidRecordManager.getInstance();
        storeConfig("9401", 5);
        DebugModelItemEdit adRow = (DebugModelItemEdit) pages.get("AdShowDebug").get(0).getDebugModelItems().get(1);
        assertTrue(adRow.setting.onChangeValue(tool, "9401"));
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<View> found = new ArrayList<>();
            host.getWindow().getDecorView().findViewsWithText(found, "ks full screen video",
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            shown.addAll(found);
            Thread.sleep(25);
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).isAttachedToWindow());
    }
}
