/*
 * Base for ad loaders built on AdLoader. It builds Baidu RequestParameters with four custom extras
 * taken from BidRecordManager, turns an ecpm string into a ratio and a label, maps a loader's
 * source type to a numeric code for statistics, and copies advertiser text read by reflection from
 * a subclass-supplied object into mStatisticsAdBean. parseEcpm stores its result in the ratio
 * field that getRatioLabel reads, so the label follows the latest parse, or the untouched
 * Double.MIN_VALUE when none ran. notifyShowFailed passes an ErrorInfo to listeners that implement
 * IAdListener2.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

abstract class BaiduAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double, which parseEcpm never stores from its
     * fixed cases; it marks that no parse has run yet.
     */
    private double ratio = Double.MIN_VALUE;

    public BaiduAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, posId);
    }

    protected RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The extras depend on positionType and on whether property equals 5.
        ArrayMap<String, String> args = BidRecordManager.getInstance().getBaiduParams(positionType,
                isSpecialProperty());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (args != null) {
            args.toString();
        }
        // With no map the builder goes back without extras and no request id is set.
        if (args != null) {
            builder.addCustExt(StringDecoder.decode(""), args
                    .get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), args
                    .get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), args
                    .get(StringDecoder.decode(""))).addCustExt(StringDecoder.decode(""), args
                    .get(StringDecoder.decode("")));
            // The whole map's toString is stored as the request id.
            mStatisticsAdBean.setCsjRequestId(args.toString());
        }
        return builder;
    }

    /**
     * Parsed values are divided by 100, e.g. "250" gives 2.5; null or empty gives -1 and an
     * unparseable string gives -2, and each result is also kept in ratio.
     */
    final double parseEcpm(@Nullable String ecpm) {
        if (ecpm == null || ecpm.isEmpty()) {
            ratio = -1d;
        } else {
            try {
                ratio = Double.parseDouble(ecpm);
                ratio = ratio / 100;
                return ratio;
            } catch (Exception ignored) {
                ratio = -2d;
            }
        }
        return ratio;
    }

    /**
     * -1 gets its own label, an unparsed ratio gets one of two labels by property, and every other
     * value, -2 and parsed ratios included, shares the last label.
     */
    final String getRatioLabel() {
        String result;
        if (ratio == -1d) {
            result = StringDecoder.decode("");
        } else if (ratio == Double.MIN_VALUE) {
            result = isSpecialProperty() ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            result = StringDecoder.decode("");
        }
        return result;
    }

    final boolean isSpecialProperty() {
        return property == 5;
    }

    /**
     * ecpm is scaled by 100 and truncated, e.g. 2.567 gives 256; source types are tried in order
     * for codes 1, 2, 3, 4, 5 and 9, anything unmatched gets 10, and a null loader gives an empty
     * map.
     */
    protected HashMap<String, Object> buildStatsMap(AdLoader adLoader) {
        HashMap<String, Object> params = new HashMap<>();

        if (adLoader != null) {
            params.put(StringDecoder.decode(""), (int) (adLoader.getEcpm() * 100));
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode(
                    "").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 9);
            } else {
                params.put(StringDecoder.decode(""), 10);
            }
        }
        return params;
    }

    /**
     * Subclasses return the object whose fields setAdvertisersEvent reads; it may throw.
     */
    protected abstract Object getAdvertiserObject() throws Throwable;

    @Override
    protected void setAdvertisersEvent() {
        Object advertiserObject = null;
        try {
            advertiserObject = getAdvertiserObject();
        } catch (Throwable throwable) {
            StringDecoder.decode("");
        }
        String description = null;
        String adAppName = null;
        String adAppPackageName = null;
        String title = null;
        String adAppDeveloperName = null;
        String desc = null;

        if (advertiserObject != null) {
            ReflectUtils utils = ReflectUtils.reflect(advertiserObject);
            Object titleObject = utils.field(StringDecoder.decode("")).get();
            Object descObject = utils.field(StringDecoder.decode("")).get();
            Object appNameObject = utils.field(StringDecoder.decode("")).get();
            Object packageNameObject = utils.field(StringDecoder.decode("")).get();
            Object developerNameObject = utils.field(StringDecoder.decode("")).get();
            Object descriptionObject = utils.field(StringDecoder.decode("")).get();
            // A field that is not a String leaves its value null.
            if (titleObject instanceof String) {
                title = (String) titleObject;
            }
            if (descObject instanceof String) {
                desc = (String) descObject;
            }
            if (appNameObject instanceof String) {
                adAppName = (String) appNameObject;
            }
            if (packageNameObject instanceof String) {
                adAppPackageName = (String) packageNameObject;
            }
            if (developerNameObject instanceof String) {
                adAppDeveloperName = (String) developerNameObject;
            }

            description = StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + title + StringDecoder.decode("") + desc + StringDecoder.decode("") + adAppName
                    + StringDecoder.decode("") + adAppPackageName + StringDecoder.decode("") + adAppDeveloperName + StringDecoder.decode("") + descriptionObject;
        }
        // Set even when no object was read, so earlier values are overwritten with null.
        mStatisticsAdBean.setAdAppName(adAppName);
        mStatisticsAdBean.setAdAppDeveloperName(adAppDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(adAppPackageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
    }

    /**
     * A null listener is skipped; other listeners get the no-argument callback without the error
     * details.
     */
    protected void notifyShowFailed(int error, String reason) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(error, reason));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
