package unnamed;

import android.util.Log;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/**
 * One ad event for the UROI statistics SDK, built by the ad-stats reporter. {@link Builder#report()} hands it
 * over; the SDK itself is not in this build, so the event goes to the log.
 */
public class UroiAdEvent {

    public static class Builder {
        private final StringBuilder fields = new StringBuilder();

        public Builder setAdId(String adId) {
            return put("adId", adId);
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            return put("operate", operate);
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            return put("adn", adn);
        }

        public Builder setIsShow(boolean isShow) {
            return put("isShow", isShow);
        }

        public Builder setTitle(String title) {
            return put("title", title);
        }

        public Builder setSdkVersion(String sdkVersion) {
            return put("sdkVersion", sdkVersion);
        }

        public Builder setEncodedId(String encodedId) {
            return put("encodedId", encodedId);
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            return put("unionType", unionType);
        }

        public Builder setPrice(String price) {
            return put("price", price);
        }

        public void report() {
            Log.d("UroiAdEvent", fields.toString());
        }

        private Builder put(String name, Object value) {
            fields.append(name).append('=').append(value).append(' ');
            return this;
        }
    }
}
