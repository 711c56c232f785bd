/*
 * Kuaishou full-screen video ad source built on AbstractKsAdLoader. prepareLossReport hands this
 * source to a KsFullScreenLoadTask through runIfSdkReady. doShow acts only once fullScreenAd is
 * set and enabled. It wires the SDK's interaction callbacks to the shared IAdListener and then
 * starts playback. The class also reports ECPM support and reads the SDK ad's AdInfo by reflection
 * to give advertiser details.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

/***
 * 快手全屏视频广告源
 */
public class KsFullScreenAdSource extends AbstractKsAdLoader {

    /**
     * Package-private, so other code in this package can store the ad here. doShow shows nothing
     * while it is null.
     */
    KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenAdSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String originAdSourceKey) {
        super(context, adSource, configItem, adListener, adWorkerParams, originAdSourceKey);
    }

    @Override
    protected void prepareLossReport() {
        // Work is deferred to a KsFullScreenLoadTask that receives this source, and runIfSdkReady
        // from the base class decides when it runs.
        runIfSdkReady(new KsFullScreenLoadTask(this));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Three checks must all pass: an ad is present, the SDK reports it enabled, and an
        // activity is given. Otherwise no listener is set and nothing is shown. The listener is
        // attached before showFullScreenVideoAd so callbacks from this show reach adListener.
        if (null != fullScreenAd && fullScreenAd.isAdEnable() && null != activity) {
            //设置全屏视频广告交互回调
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (null != adListener) {
                        adListener.onAdClicked();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");
                    if (null != adListener) {
                        // Dismissal reports reward finish first and close second, so listeners
                        // always see both events in that order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode("");
                    if (null != adListener) {
                        adListener.onSkippedVideo();
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (null != adListener) {
                        adListener.onVideoFinish();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // Play errors are not forwarded to adListener.
                @Override
                public void onVideoPlayError(int code, int extra) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    if (null != adListener) {
                        // The start of playback is what gets reported as the ad being shown.
                        adListener.onAdShowed();
                    }
                    for (int i = 0; i < 10; i++) {

                    }
                }
            });

            // Playback is forced to portrait. mutedConfig 0 keeps the SDK's sound default, 1 turns
            // sound off, and any other non-zero value turns it on.
            KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            if (mutedConfig != 0) {
                ksVideoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }

            //展示全屏视频广告
            fullScreenAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * 获取广告信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a field of the SDK ad's concrete class by reflection and casts it to AdInfo. Any
        // lookup, access or cast failure propagates to the caller as a Throwable.
        Class fullScreenAdClass = fullScreenAd.getClass();
        Field fullAdInfoField = fullScreenAdClass.getDeclaredField(StringDecoder.decode(""));
        fullAdInfoField.setAccessible(true);
        AdInfo adInfo = (AdInfo) fullAdInfoField.get(fullScreenAd);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adInfo;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The type reported is AdSourceType.REWARD_VIDEO.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return type;
    }
}
