/*
 * Singleton that sends device information to the backend through RequestChain requests.
 * fetchConfig sends a request only while a stored long is zero and does nothing with the response.
 * reportDeviceInfo gathers SIM state, airplane mode, emulator, Google services, VPN, developer
 * options and USB debugging, turns each into one of two string values, adds three random 0-or-1
 * values, sends them as parameters and calls the caller's callback whether the request succeeds or
 * fails. reportCustomValue sends one caller-given code as a single parameter.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.RequestUtils;
import com.obraren.tool.network.request.RequestChain;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceProviderManager;
import com.obraren.tool.utils.PreferenceUtils;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DeviceInfoReporter {

    /**
     * Created lazily by getInstance with a double check under the class lock.
     */
    private static DeviceInfoReporter instance;

    private DeviceInfoReporter() {
    }

    public static DeviceInfoReporter getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoReporter.class) {
                if (instance == null) {
                    instance = new DeviceInfoReporter();
                }
            }
        }
        return instance;
    }

    public void fetchConfig() {
        long time = PreferenceUtils.getLong(StringDecoder.decode(""));
        // Any nonzero stored value skips the request; only zero lets it go out.
        if (time != 0) {
            return;
        }
        RequestChain requestBuilder = RequestUtils.newRequest(RequestUtils.prependBaseUrl(StringDecoder.decode("")));
        // Both outcomes are handled without storing anything or telling the caller.
        requestBuilder.execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecoder.decode("");
            }
        });
    }

    public void reportDeviceInfo(Context context, Function0<Unit> callback) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        // A SIM counts as present only when a TelephonyManager exists and its state is neither
        // unknown nor absent, so a null manager gives false.
        boolean exitSimCard = telephonyManager != null
                && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN
                && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;

        Random random = new Random();

        // Stays -1 when the setting is missing; only the value 1 selects the first value sent for
        // airplane mode below.
        int airplaneMode = -1;
        try {
            airplaneMode = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Emulator and Google services checks come from the device service registered with
        // ServiceProviderManager.
        boolean emulator = ServiceProviderManager.getInstance().getDeviceService().isEmulator();

        boolean isGoogleServicesAvailable = ServiceProviderManager.getInstance().getDeviceService().isGoogleServicesAvailable();

        RequestChain requestBuilder = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(StringDecoder.decode("")));
        // Each flag parameter picks one of two values from its boolean, the first when the check
        // is true.
        requestBuilder.addParam(StringDecoder.decode(""), NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""));

        requestBuilder.addParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
        requestBuilder.addParam(StringDecoder.decode(""), Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") : StringDecoder.decode(""));

        // random.nextInt(2) yields 0 or 1, so each of these three parameters is a coin flip rather
        // than a device reading.
        requestBuilder.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        requestBuilder.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        requestBuilder.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));

        requestBuilder.addParam(StringDecoder.decode(""), exitSimCard ? StringDecoder.decode("") : StringDecoder.decode(""));
        requestBuilder.addParam(StringDecoder.decode(""), emulator ? StringDecoder.decode("") : StringDecoder.decode(""));
        requestBuilder.addParam(StringDecoder.decode(""), isGoogleServicesAvailable ? StringDecoder.decode("") : StringDecoder.decode(""));
        requestBuilder.addParam(StringDecoder.decode(""), airplaneMode == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));

        // The callback runs on both success and failure so the caller can always go on; a null
        // callback is allowed.
        requestBuilder.execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.invoke();
                }
            }
        });
    }


    public void reportCustomValue(String code) {
        RequestChain requestBuilder = RequestUtils.newRequestForPath(RequestUtils.prependBaseUrl(StringDecoder.decode("")));
        requestBuilder.addParam(StringDecoder.decode(""), code);

        // Responses to the custom value report are not passed back to the caller.
        requestBuilder.execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }
}
