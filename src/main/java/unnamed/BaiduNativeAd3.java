/*
 * Adapts a Baidu feed ad response to the shared NativeAd type, so the rest of the SDK can read its
 * title, description, images, icon, logo and button text. Registration binds the caller's views to
 * the response for clicks and exposure. The response's click and exposure callbacks are forwarded
 * as the base class's click and show notifications, and an exposure also records an impression on
 * the container. A video-capable XNativeView is built lazily and kept for reuse.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流广告的NativeAd实现
 */
public class BaiduNativeAd3 extends NativeAd<NativeResponse> {

    private Context context;
    private XNativeView adView;

    public BaiduNativeAd3(Context context, NativeResponse adObject, IAdListener listener) {
        super(adObject, listener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickableView) {
        // getDeclaredMethod finds only methods declared on NativeAd itself, not inherited ones. So
        // the check asks whether the base class defines the list-based registration.
        boolean methodFound = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            methodFound = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the list-based method on the base class, register the single view as a list here
        if (!methodFound) {
            StringDecoder.decode("");
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            doRegister(container, clickableViews);
        }
        // When the lookup succeeds, this overload registers nothing itself.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getAdTag() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.getBaiduLogoUrl();
    }


    /**
     * Created, configured and rendered only on the first call. Every later call returns the same
     * view, so settings applied here are not reapplied.
     */
    @Override
    public View getAdvancedView() {
        if (adView == null) {
            adView = new XNativeView(context);
            adView.setShowProgress(true);
            adView.setProgressBarColor(Color.GRAY);
            adView.setProgressBackgroundColor(Color.BLACK);
            adView.setProgressHeightInDp(1);
            adView.setNativeItem(mNativeAdObj);
            adView.render();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adView;
    }

    @Override
    public String getBtnText() {
        // Action type 2 counts as an app ad, which gets the download label; all other types get
        // the detail label.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = AdCoreManager
                .getAppContext()
                .getResources()
                .getString(resId)
                ;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return btnText;
    }

    @Override
    public String getDescription() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in the base field. A single image URL is preferred over the
        // multi-picture list, and the list is left empty when neither is present.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.getBrandName();
    }

    /**
     * Returns a fixed source type string, independent of the response.
     */
    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Action type 2 is treated as an app download ad; getBtnText relies on this.
        return mNativeAdObj.getAdActionType() == 2;
    }

    /**
     * Leaves the response's registration in place.
     */
    @Override
    public void unRegisterView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickableViews) {
        // An absent response, a null list or an empty list skips registration entirely, so no
        // click or show notifications will follow.
        if (mNativeAdObj != null && clickableViews != null && clickableViews.size() > 0) {
            ViewGroup adContainer = container;
            // When no container is given, the first clickable view serves as the container if it
            // is a ViewGroup; otherwise its parent is used. A detached plain view leaves the
            // container null.
            if (adContainer == null) {
                View view = clickableViews.get(0);
                if (view instanceof ViewGroup) {
                    adContainer = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    adContainer = (ViewGroup) view.getParent();
                }
            }
            // A separate local holds the chosen container so the anonymous listener can capture it
            // for the impression record.
            View finalAdContainer = adContainer;
            // The same list is passed both as the clickable views and as the creative views.
            mNativeAdObj.registerViewForInteraction(adContainer, clickableViews, clickableViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                    for (int i = 0; i < 10; i++) {

                    }
                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    mNativeAdObj.recordImpression(finalAdContainer);
                    notifyAdShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // Exposure failures and status changes are not forwarded to the base class.
                @Override
                public void onADExposureFailed(int i) {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
