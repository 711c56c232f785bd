/*
 * Adapts a KsNativeAd to the NativeAd contract, reading text, icon, source and images straight
 * from the SDK object and supplying a muted video view as the advanced view. Registration funnels
 * into the list overload of doRegister. That overload resolves a parent ViewGroup and hands the
 * click views to registerViewForInteraction. The SDK's click and show callbacks are relayed
 * through notifyAdClick and notifyAdShow, which post the listener calls to the UI thread. The
 * image URL list is built lazily and cached in the shared mImageUrlList field.
 */
package com.xm.ark.adcore.ad.data.result;

import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.kuaishoucore.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends NativeAd<KsNativeAd> {

    public KuaishouNativeAd(KsNativeAd ksNativeAd, IAdListener adListener) {
        super(ksNativeAd, adListener);
    }

    @Override
    public String getTitle() {
        String appName = mNativeAdObj.getAppName();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appName;
    }

    @Override
    public String getDescription() {
        String videoDescription = mNativeAdObj.getAdDescription();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return videoDescription;
    }

    @Override
    public String getBtnText() {
        String actionDescription = mNativeAdObj.getActionDescription();
        // A null or empty action description falls back to a decoded default string.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode("");
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return actionDescription;
    }

    @Override
    public String getSource() {
        String source = mNativeAdObj.getAdSource();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return source;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sourceType;
    }

    @Override
    public int getAdTag() {
        // Comes from this module's R, which satisfies the @DrawableRes contract of getAdTag.
        int sceneadsdk_kuaishow_ks_ad_tag = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 1 yields true; every other value yields false.
        boolean labelCount = mNativeAdObj.getInteractionType() == 1;

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return labelCount;
    }

    @Override
    public View getAdvancedView() {
        // A new config and a new video view are created on each call, with sound disabled. The
        // view is built with the application context from AdCoreManager rather than any activity.
        KSAdVideoPlayConfigImpl videoPlayConfig = new KSAdVideoPlayConfigImpl();
        //设置视频静音
        videoPlayConfig.setVideoSoundEnable(false);
        View videoView = mNativeAdObj.getVideoView(AdCoreManager.getAppContext(), videoPlayConfig);

        return videoView;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached, so later calls return the same list even if the SDK's image list
        // changes. A null image list leaves an empty cached list. Otherwise each entry is that
        // image's URL, in SDK order.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (KsImage ksImage : imageList) {
                    mImageUrlList.add(ksImage.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getIconUrl() {
        String appIconUrl = mNativeAdObj.getAppIconUrl();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appIconUrl;
    }


    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // If NativeAd declares a method with the decoded name taking (ViewGroup, List), this
        // overload does nothing. Registration is then left to the list path that
        // NativeAd.registerView reaches 200 ms later through RegisterViewTask. Otherwise the
        // single view is wrapped in a list and registered right away.
        boolean hasMethod = false;
        try {
            Method method = NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            if (method != null) {
                hasMethod = true;
            }
        } catch (NoSuchMethodException e) {
            // A missing method is not treated as an error; the trace is printed and the direct
            // registration below runs.
            e.printStackTrace();
        }
        if (!hasMethod) {
            StringDecoder.decode("");
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Nothing is registered when the SDK object is null or the click list is null or empty.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup vg = null;

            // With no container, the first click view is used as the ViewGroup if it is one, or
            // else its parent. If it has no parent, vg stays null and null is passed to the SDK.
            if (container == null) {
                View view = clickViews.get(0);
                ViewParent parent = view.getParent();
                if (view instanceof ViewGroup) {
                    vg = (ViewGroup) view;
                } else if (parent != null) {
                    vg = (ViewGroup) view.getParent();
                }
            } else {
                vg = container;
            }

            // Only the click and show callbacks reach the ad listener. The download-dialog
            // callbacks report nothing.
            mNativeAdObj.registerViewForInteraction(vg, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    KuaishouNativeAd.this.notifyAdClick();

                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    KuaishouNativeAd.this.notifyAdShow();

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // Returns false for every dialog request and never uses the given click
                    // listener.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void unRegisterView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
