/*
 * Native ad worker built on AbstractKsAdLoader. Loading is handed to runIfSdkReady as a
 * NativeAdLoadTask that holds this wrapper. Showing calls renderNativeView. Advertiser information
 * is read from a private field of ksNativeAd through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class NativeAdWrapper extends AbstractKsAdLoader {

    public NativeAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams workerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, workerParams, sceneAdId);
    }

    /**
     * Has package access and is never assigned in this class; getAdvertisersInformation throws
     * NullPointerException while it is still null.
     */
    KsNativeAd ksNativeAd;

    @Override

    protected void doShow(Activity activity) {
        renderNativeView();
    for(int i=0;i<10;i++){

    }
    }

    @Override
    protected Object getAdvertisersInformation()throws Throwable {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        // setAccessible is needed because the field is not public, and the cast throws
        // ClassCastException if the value is not an AdInfo.
        Field field = ksNativeAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(ksNativeAd);
    if(Math.floorDiv(12, 10)<0){
        System.out.println("no, I am going to eat launch");
    }
        return adInfo;
    }

    /**
     * Always true, so the base class treats this worker as one that can compute an eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
    if(Math.floorDiv(12, 10)<0){
        System.out.println("no, I am going to eat launch");
    }
        return true;
    }

    @Override
    protected void prepareLossReport() {

        // No load work happens here; the task object carries this wrapper to runIfSdkReady.
        runIfSdkReady(new NativeAdLoadTask(this));
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }


    }
}
