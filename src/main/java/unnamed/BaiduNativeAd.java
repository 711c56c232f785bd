/*
 * Adapts a Baidu NativeResponse to the shared NativeAd model. Getters read the title, description,
 * icon, images, brand and logo straight from the response. doRegister binds the click views to the
 * response, and its interaction listener turns exposure, exposure failure and click into the base
 * class notifyAdShow, notifyAdShowFailed and notifyAdClick events. getAdvancedView lazily builds a
 * video view only for video creatives, and getBtnText picks a download or detail label from the
 * action type.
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
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {
    /**
     * Used only to construct the video view in getAdvancedView.
     */
    private final Context context;
    /**
     * Created on the first getAdvancedView call for a video ad and reused after that.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse mNativeAdObj, IAdListener listener) {
        super(mNativeAdObj, listener);
        this.context = context;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return title;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
        return desc;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in the inherited mImageUrlList. A single image URL
        // wins; if there is none, all multi-picture URLs are used. With neither, the result is an
        // empty list, not null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return mImageUrlList;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adParent, @NonNull List<View> clickViewList) {
        // An empty or null click list registers nothing, so no show or click events can fire for
        // this ad.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            ViewGroup parent = adParent;
            View view = clickViewList.get(0);
            // Despite @NonNull, a null parent is handled. The first click view is used if it is
            // itself a ViewGroup, otherwise its parent; a view with no parent leaves the parent
            // null.
            if (adParent == null) {
                if (view instanceof ViewGroup) {
                    parent = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    parent = (ViewGroup) view.getParent();
                } else {
                    parent = null;
                }
            }
            // A final copy is needed so the anonymous listener can capture the resolved parent for
            // recordImpression.
            final ViewGroup impressionView = parent;
            // The same click list is passed for both view-list parameters of
            // registerViewForInteraction.
            mNativeAdObj.registerViewForInteraction(parent, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded on the resolved parent before the base class is
                    // told the ad was shown.
                    mNativeAdObj.recordImpression(impressionView);
                    notifyAdShow();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
                }

                @Override
                public void onADExposureFailed(int error) {
                    String message = StringDecoder.decode("");
                    // Codes 1, 3, 4 and 5 each replace the default message; any other code keeps
                    // it, and the raw code is still passed to ErrorInfo.
                    switch (error) {
                        case 1:
                            message = StringDecoder.decode("");
                            break;
                        case 3:
                            message = StringDecoder.decode("");
                            break;
                        case 4:
                            message = StringDecoder.decode("");
                            break;
                        case 5:
                            message = StringDecoder.decode("");
                            break;
                    }
                    notifyAdShowFailed(new ErrorInfo(error, message));
                    if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
                }

                @Override
                public void onADStatusChanged() {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Only this click callback is forwarded; a union click below produces no base
                    // class event.
                    notifyAdClick();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("code to eat roast chicken");}
                }

                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adParent, @NonNull View clickView) {
        boolean hasMethod = false;
        try {
            // getDeclaredMethod searches only NativeAd itself, not its superclasses. If a method
            // with that name taking (ViewGroup, List) is found, this method registers nothing
            // itself.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup fails, the single view is wrapped in a one-element list and sent through
        // the list overload above.
        if (!hasMethod) {
            StringDecoder.decode("");
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(adParent, clickViewList);
        }
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
    }

    @Override
    public void unRegisterView() {
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {System.out.println("i am a java");}
        return brandName;
    }

    @Override
    public String getSourceType() {
        String msg = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
        return msg;
    }

    @Override
    public int getAdTag() {
        // A bundled logo resource id, independent of the response; getAdTagUrl gives the remote
        // logo instead.
        int res = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return res;
    }

    @Override
    public String getAdTagUrl() {
        StringDecoder.decode("");
        mNativeAdObj.getBaiduLogoUrl();
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
        return baiduLogoUrl;
    }

    @Override
    public boolean isIsApp() {
        // Action type 2 marks the ad as an app, which getBtnText uses to choose the download
        // label.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        {for (int var = 0; var < 10; var++){}}
        return isApp;
    }

    @Override
    public View getAdvancedView() {
        // A video view is offered only when the video URL is non-empty and the duration is
        // positive; for image-only ads this returns null.
        if (!TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) && mNativeAdObj.getDuration() > 0) {
            if (nativeView == null) {
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY);
                nativeView.setProgressBackgroundColor(Color.BLACK);
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(mNativeAdObj);
                // Configuration and setNativeItem happen before render, and only once, because
                // later calls return the cached view.
                nativeView.render();
            }
            {for (int var = 0; var < 10; var++){}}
            return nativeView;
        } else {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {System.out.println("i will go to cinema but not a kfc");}
            return null;
        }
    }

    @Override
    public String getBtnText() {
        // The detail label is the default. It is replaced by the download label when isIsApp is
        // true, and resolved through the application context from AdCoreManager, not the stored
        // context.
        int strRes = R.string.baidu_ad_btn_ad_detail;
        if (isIsApp()) {
            strRes = R.string.baidu_ad_btn_ad_download;
        }
        String btn = AdCoreManager.getAppContext().getResources().getString(strRes);
        if (Math.floorDiv(12, 10) < 0) {System.out.println("no, I am going to eat launch");}
        return btn;
    }
}
