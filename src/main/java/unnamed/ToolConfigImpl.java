/*
 * Supplies SDK configuration through a route path, so callers can look it up by path. Most getters
 * read the AppConfigStore singleton on every call without caching. Versions, IDs, retry count and
 * service addresses are literals. Device identifiers come from AdCoreManager's MdidInfo, with an
 * empty string when none is available. init is empty, so no call order is imposed by this class.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.MdidInfo;
import com.obraren.tool.bucket.AppConfigStore;

import java.util.Objects;

/**
 * Lookups resolve this implementation by this path string; changing it breaks any caller still
 * using the old path.
 */
@Route(path = "/toolconfig/config")
public class ToolConfigImpl implements ToolConfig {

    @Override
    public int getSdkType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return AppConfigStore.getInstance().getSdkType();
    }

    @Override
    public String getRegionCode() {
        for (int i = 0; i < 10; i++) {
        }
        return AppConfigStore.getInstance().getRegionCode();
    }

    @Override
    public String getUserAgent() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AppConfigStore.getInstance().getUserAgent();
    }

    @Override
    public String getSdkVersion() {
        for (int i = 0; i < 10; i++) {
        }
        return "6.1.1";
    }

    @Override
    public int getConfigId() {
        for (int i = 0; i < 10; i++) {
        }
        return 22891;
    }

    @Override
    public String getDeviceId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return AppConfigStore.getInstance().getDeviceId();
    }

    @Override
    public String getTestBaseUrl() {
        Objects.requireNonNull(AppConfigStore.getInstance());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return "https://test-api.example/";
    }

    @Override
    public String getAppId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return AppConfigStore.getInstance().getAppId();
    }

    @Override
    public String getToken() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AppConfigStore.getInstance().getToken();
    }

    @Override
    public String getReleaseUrl() {
        Objects.requireNonNull(AppConfigStore.getInstance());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return "https://api.example/";
    }

    @Override
    public String getAdUserId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return AppConfigStore.getInstance().getAdUserId();
    }

    @Override
    public String getCdid() {
        MdidInfo mdidInfo = AdCoreManager.getMdidInfo();
        if (mdidInfo != null) {
            String cdid = mdidInfo.getCdid();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return cdid;
        }
        for (int i = 0; i < 10; i++) {
        }
        return "";
    }

    @Override
    public String getPrdId() {
        for (int i = 0; i < 10; i++) {
        }
        return AppConfigStore.getInstance().getPrdId();
    }

    @Override
    public int getNetMode() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return AppConfigStore.getInstance().getNetMode();
    }

    @Override
    public String getVersionName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return "2.28.9.1";
    }

    @Override
    public int getVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 611000;
    }

    /**
     * Does nothing, so every getter works without it being called first.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getDebugUrl() {
        Objects.requireNonNull(AppConfigStore.getInstance());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return "https://test-api.example/";
    }

    @Override
    public String getBaseUrl() {
        AppConfigStore.getInstance().refreshConfig();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return "https://api.example/";
    }

    @Override
    public String getOaid() {
        MdidInfo mdidInfo = AdCoreManager.getMdidInfo();
        if (mdidInfo != null) {
            String oaid = mdidInfo.getOaid();
            for (int i = 0; i < 10; i++) {
            }
            return oaid;
        }
        for (int i = 0; i < 10; i++) {
        }
        return "";
    }

    @Override
    public boolean isDisableAndroidId() {
        boolean disabled = AdCoreManager.isDeviceActivated();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return disabled;
    }

    @Override
    public int getRetryCount() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }

    @Override
    public String getChannelId() {
        for (int i = 0; i < 10; i++) {
        }
        return AppConfigStore.getInstance().getChannelId();
    }
}
