/*
 * Declares what an app implements for the init chain. Lifecycle steps receive the Application, and
 * the request methods report their outcome through the IResponse they are given.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.network.response.IResponse;

/** The app's side of the init chain that {@link AppInitializer} drives. */
public interface AppDelegate {

    void init(Application application, boolean preInit);

    void onSetup(Application application, boolean isConfigReinit);

    void onStatus(Application application);

    void onBackground(Application application);

    void onFallback(Application application);

    void handleActivationResult(Application application);

    void saveGroupInfo(String groupInfo);

    void onReady();

    void onBootComplete();

    /**
     * Activation sends the channel, whether it is natural and whether this is a config re-init;
     * the answer comes back through response.
     */
    void requestActivate(Context context, boolean isConfigReinit, String channel, boolean natureChannel, IResponse<Object> response);

    void requestConfig(IResponse<Object> response);

    void requestStatus(IResponse<Object> response);

    void initSdk(Context context);

    void requestReviewStatus(Context context, IResponse<Object> response);
}
