/*
 * Adapts a Baidu NativeResponse to the shared NativeAd model. The getters read the title,
 * description, icon, logo URL, brand and images straight from the response. The register methods
 * hook the ad's views into Baidu's interaction tracking. Registration always ends in the list form
 * of doRegister, which attaches an AdInteractionListener. That listener turns Baidu's exposure and
 * click callbacks into notifyAdShow and notifyAdClick on the base class. The single-view form
 * reaches the list form only when a reflective lookup on NativeAd fails.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {
    public BaiduNativeAd2(NativeResponse nativeAdObj, IAdListener adListener) {
        super(nativeAdObj, adListener);
    }

    @Override
    public int getAdTag() {
        // The tag is a logo bundled with the module, not a value read from the response.
        int sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return baiduLogoUrl;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup viewContainer, @NonNull View clickView) {
        // 基类未声明对应的列表注册方法时，自行以单个视图列表注册
        boolean hook = false;
        // Looks up a NativeAd method that takes a ViewGroup and a List. If NativeAd declares it,
        // hook becomes true and this method registers nothing itself. If not,
        // NoSuchMethodException leaves hook false.
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hook = true;

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Fallback path: wraps clickView in a one-element list and delegates to the list overload,
        // so both paths share the same listener setup.
        if (!hook) {
            StringDecoder.decode("");

            List<View> views = new ArrayList<>();
            views.add(clickView);
            doRegister(viewContainer, views);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup viewContainer, @NonNull final List<View> clickViews) {
        // Nothing is registered when the response is missing or the click-view list is null or
        // empty.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            // With no container, the first click view is used if it is itself a ViewGroup,
            // otherwise its parent. If the view has no parent, viewContainer stays null.
            if (viewContainer == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    viewContainer = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewContainer = (ViewGroup) view.getParent();
                }
            }
            // Copied into a final local so the anonymous listener can pass the resolved container
            // to recordImpression.
            final ViewGroup adView = viewContainer;
            // clickViews is passed as both list arguments, so every click view is registered under
            // both roles.
            mNativeAdObj.registerViewForInteraction(viewContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // Records the impression against the resolved container before telling the
                    // base class that the ad was shown.
                    mNativeAdObj.recordImpression(adView);
                    notifyAdShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Each Baidu click is forwarded as one base-class click event.
                    notifyAdClick();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                // Exposure failures, status changes and union clicks are not forwarded to the base
                // class.
                @Override
                public void onADExposureFailed(int i) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Performs no unregistration against the Baidu response.
     */
    @Override
    public void unRegisterView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public View getAdvancedView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return iconUrl;
    }

    @Override
    public String getSourceType() {
        // Returns a fixed string that does not depend on the response.
        String s = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return brandName;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return desc;
    }

    @Override
    public List<String> getImageUrlList() {
        // Builds the list once and caches it in mImageUrlList. A single image URL takes priority
        // over the multi-picture list, so a response with both yields only the single URL. A
        // response with neither yields an empty list, not null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mImageUrlList;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 returns true. getBtnText maps true to the download label and every
        // other type to the detail label.
        boolean b = mNativeAdObj.getAdActionType() == 2;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return b;
    }

    @Override
    public String getBtnText() {
        int res = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        // The label is resolved from the app context's resources, so it follows the device's
        // resource configuration rather than anything in the response.
        String string = AdCoreManager.getAppContext().getResources().getString(res);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }
}
