package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The call-show app's provider (CallShowAppProvider), found through its route. */
public interface IAppProvider extends IProvider {
    void setLifecycleEnabled(boolean isEnabled);

    boolean isDebug();

    void preloadAd(Activity activity);

    String getProviderName();
}
