package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The stored map type of {@link InstallStatTracker}'s pending installs, for Gson. */
class PendingInstallsTypeToken extends TypeToken<Map<String, PendingInstall>> {

    PendingInstallsTypeToken(InstallStatTracker tracker) {
    }
}
