package unnamed;

import androidx.annotation.Nullable;

import com.obraren.tool.router.ServiceProviderManager;

/** Hands out the app's provider by the route that CallShowAppProvider declares. */
public class AppProviderManager {
    private static final AppProviderManager INSTANCE = new AppProviderManager();

    public static AppProviderManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public IAppProvider getAppProvider() {
        return ServiceProviderManager.getInstance().getProvider("/app/callShowAppProvider");
    }
}
