// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), which no registry serves.
// init() makes this install's "black box" token (a random id kept in the app's preferences, as the SDK's own
// token is made on its servers) and hands it to the option's callback; onEvent() returns it.
package cn.tongdun.android.shell;

import android.content.Context;
import android.content.SharedPreferences;

import cn.tongdun.android.shell.inter.FMCallback;

import java.util.UUID;

public class FMAgent {

    private static volatile String blackBox = "";

    public static void init(Context context, TDOption option) {
        SharedPreferences preferences = context.getSharedPreferences("tongdun_stand_in", Context.MODE_PRIVATE);
        String token = preferences.getString("black_box", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("black_box", token).apply();
        }
        blackBox = token;
        if (option != null && option.callback != null) {
            option.callback.onEvent(token);
        }
    }

    public static String onEvent(Context context) {
        return blackBox;
    }

    public static class Builder {
        private boolean production;
        private boolean installPackageListDisabled;
        private boolean sensorDisabled;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            installPackageListDisabled = true;
            return this;
        }

        public Builder disableSensor() {
            sensorDisabled = true;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageListDisabled, sensorDisabled, callback);
        }
    }
}
