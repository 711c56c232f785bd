/*
 * Source ad loader that never loads an ad itself. Once initialised, it builds a failure message
 * from the ad type, source type and platform. It records that message through loadFailStat, then
 * moves the chain on with loadNext. Its failure hook picks a name for the source, preferring the
 * source type and falling back to the platform.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.ErrorMessageBuilder;

public class StatAdLoader extends SourceAdLoader {
    protected StatAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams, str);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void loadAfterInit() {
        // The message is built in order: a builder prefix, a decoded text, the ad type, the source
        // type, the platform and a closing decoded text.
        StringBuilder sb = ErrorMessageBuilder.builderOf("");
        sb.append(StringDecoder.decode(""));
        ErrorMessageBuilder.appendWithSuffix(sb, this.adType, "");
        ErrorMessageBuilder.appendTextWithSuffix(sb, this.sourceType, "");
        // The failure is recorded before loadNext, so the stat comes before any work the next step
        // starts.
        loadFailStat(sb.append(this.adPlatform).append(StringDecoder.decode("")).toString());
        loadNext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onLoadAdFailed(String str) {
        String str2 = this.sourceType;
        // The platform replaces the source type when the source type is empty, null, or equal to a
        // decoded marker string.
        if (TextUtils.isEmpty(str2) || StringDecoder.decode("").equals(str2)) {
            str2 = this.adPlatform;
        }
        String.format(Locale.CHINA, StringDecoder.decode(""), StatAdLoader.class.getSimpleName(), this.sceneAdId, this.positionId, str2);
        if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
        }
    }
}
