/*
 * Adapts an HdAdData object to the NativeAd contract. The title and the source both come from its
 * label, and its single image serves as both the icon and the only image-list entry. Description,
 * button text and advanced view are null. Registering a view binds the click view to the data
 * object and at once reports a show, so the show event is tied to registration rather than to any
 * callback from the data object. Unregistering does nothing.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

public class HudongNativeAd extends NativeAd<HdAdData> {
    public HudongNativeAd(HdAdData hudongAdData, @Nullable IAdListener adListener) {
        super(hudongAdData, adListener);
    }

    @Override
    public int getAdTag() {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Returns 0 rather than a drawable resource id, so no tag drawable is supplied.
        return 0;
    }


    @Override
    public String getTitle() {
        String label = mNativeAdObj.getLabel();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    @Override
    public String getDescription() {

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    @Override
    public String getBtnText() {

        return null;
    }

    @Override
    public String getIconUrl() {
        String image = mNativeAdObj.getImage();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return image;
    }

    @Override
    public String getSource() {
        // Reads the same label as getTitle, so source and title always match.
        return mNativeAdObj.getLabel();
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
    public View getAdvancedView() {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // A fresh one-element list is built on each call, holding whatever getImage returns.
        // Unlike the cached mImageUrlList used by other subclasses, nothing is stored here.
        List<String> list = new ArrayList<>();
        list.add(mNativeAdObj.getImage());
        return list;
    }

    @Override
    public boolean isIsApp() {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Reports the ad as not an app, regardless of its data.
        return false;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        // Each doRegister call binds and then reports one show. NativeAd.registerView invokes this
        // overload on every call, so repeated registerView calls report repeated shows.
        mNativeAdObj.bindView(clickView);
        notifyAdShow();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
