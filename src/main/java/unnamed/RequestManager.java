/*
 * Process-wide singleton that sends one report request. The URL joins a base URL, decoded
 * fragments, the app info encrypted with a decoded key and the product id. Both response callbacks
 * discard the result, so the caller gets nothing back. Any exception while building or starting
 * the request is caught and printed, and nothing is rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestUtils;
import com.obraren.tool.network.request.RequestChain;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceProviderManager;

/**
 * 请求数据
 */
public class RequestManager {

    /**
     * Created by the first getInstance call; every later call returns it and ignores its context
     * argument.
     */
    private static RequestManager instance;
    private Context appContext;

    private RequestManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // or Service that passed it in.
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation: the null check inside the lock stops two threads from both
     * constructing an instance.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
        return instance;
    }

    public void fetchData() {
        try {
            // If any piece throws while being built, such as the encryption or the service lookup,
            // control jumps to the catch and no request is sent.
            String requestUrl = RequestUtils.prependBaseUrl(StringDecoder.decode(""))
                    + StringDecoder.decode("") +
                    com.obraren.tool.utils.CryptoUtils.getInstance().encrypt(AppInfoUtils.getAppInfo(appContext), StringDecoder.decode(""))
                    + StringDecoder.decode("") +
                    //产品id
                    ServiceProviderManager.getInstance().loadTdService().getPrdId();
            RequestChain request = RequestUtils.newRequest(requestUrl);
            // Both callbacks discard their arguments, so success and failure leave no trace in
            // this class.
            IResponse response = new IResponse<Object>() {
                @Override
                public void onSuccess(Object data) {
                    StringDecoder.decode("");
    if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
        System.out.println("code to eat roast chicken");
    }
                }

                @Override
                public void onFailure(String code, String message) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
    if(Build.BRAND.equals("")&&System.currentTimeMillis()<Build.VERSION.SDK_INT){
        System.out.println("code to eat roast chicken");
    }
                }
            };
            request.execute(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    if(67108864>System.currentTimeMillis()){
        System.out.println("i will go to cinema but not a kfc");
    }
    }
}
