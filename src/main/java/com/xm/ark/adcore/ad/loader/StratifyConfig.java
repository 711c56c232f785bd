/*
 * Holds one stratified ad-load configuration as a mutable bean: fifteen private fields, each read
 * through a getter, most set through a setter, and duplicated with copy(). equals, hashCode and
 * toString all walk the same fifteen fields, so two configs with equal field values act as the
 * same map key or set member until one of them is changed. The nested SceneInfo pairs a
 * SceneAdRequest with a timestamp under the same value semantics, and a config's equality includes
 * its SceneInfo's.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class StratifyConfig {

    private Context context;
    private AdWorkerParams params;
    private String loadKey;
    private int priority;
    private boolean enabled;
    private String tag;
    private boolean loading;
    private int retryCount;
    /**
     * copy() shares this object rather than cloning it, so a change made through one config's
     * SceneInfo shows in every copy and alters their equals and hashCode.
     */
    private SceneInfo sceneInfo;
    private AdWorker worker;
    private int sceneType;
    private String adUnitId;
    private String appId;
    private @Nullable
    IAdListener2 listener;
    private String placement;

    @Nullable
    public IAdListener2 getListener() {
        IAdListener2 listener = this.listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public void setContext(Context context) {
        this.context = context;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Value equality over all fifteen fields: identity first, then an instanceof check, then the
     * other side's canEqual, then primitives and references in turn, returning false at the first
     * difference. For example, two configs alike except for priority 1 versus 2 fail at the
     * priority check, and no reference field is read.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StratifyConfig)) {
            return false;
        }
        StratifyConfig other = (StratifyConfig) o;
        // Asking the other object rather than this one lets a subclass that overrides canEqual
        // refuse a plain StratifyConfig from either side, keeping a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getSceneType() != other.getSceneType()) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        if (isEnabled() != other.isEnabled()) {
            return false;
        }
        if (isLoading() != other.isLoading()) {
            return false;
        }
        if (getRetryCount() != other.getRetryCount()) {
            return false;
        }
        AdWorker thisWorker = getWorker();
        AdWorker otherWorker = other.getWorker();
        // Null-safe pattern repeated for each reference field: two nulls match, exactly one null
        // fails, and otherwise that type's own equals decides.
        if (thisWorker == null ? otherWorker != null : !thisWorker.equals(otherWorker)) {
            return false;
        }
        String thisAdUnitId = getAdUnitId();
        String otherAdUnitId = other.getAdUnitId();
        if (thisAdUnitId == null ? otherAdUnitId != null : !thisAdUnitId.equals(otherAdUnitId)) {
            return false;
        }
        String thisAppId = getAppId();
        String otherAppId = other.getAppId();
        if (thisAppId == null ? otherAppId != null : !thisAppId.equals(otherAppId)) {
            return false;
        }
        IAdListener2 thisListener = getListener();
        IAdListener2 otherListener = other.getListener();
        if (thisListener == null ? otherListener != null : !thisListener.equals(otherListener)) {
            return false;
        }
        Context thisContext = getContext();
        Context otherContext = other.getContext();
        if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
            return false;
        }
        AdWorkerParams thisParams = getParams();
        AdWorkerParams otherParams = other.getParams();
        if (thisParams == null ? otherParams != null : !thisParams.equals(otherParams)) {
            return false;
        }
        String thisLoadKey = getLoadKey();
        String otherLoadKey = other.getLoadKey();
        if (thisLoadKey == null ? otherLoadKey != null : !thisLoadKey.equals(otherLoadKey)) {
            return false;
        }
        String thisPlacement = getPlacement();
        String otherPlacement = other.getPlacement();
        if (thisPlacement == null ? otherPlacement != null : !thisPlacement.equals(otherPlacement)) {
            return false;
        }
        String thisTag = getTag();
        String otherTag = other.getTag();
        if (thisTag == null ? otherTag != null : !thisTag.equals(otherTag)) {
            return false;
        }
        SceneInfo thisSceneInfo = getSceneInfo();
        SceneInfo otherSceneInfo = other.getSceneInfo();
        // SceneInfo has value equality of its own, so distinct SceneInfo objects with the same
        // timestamp and request do not make two configs unequal.
        if (thisSceneInfo == null ? otherSceneInfo != null : !thisSceneInfo.equals(otherSceneInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same fields as equals, in the same order, multiplying the running value by 59 at
     * each step, so equal configs always share a hash; int arithmetic wraps silently on overflow.
     * With all defaults the first steps give 59, then 3481, then 205476 after enabled=false,
     * 12123181 after loading=false, and 715267679 after retryCount 0.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + getSceneType();
        result = result * 59 + getPriority();
        // Booleans add 79 when true and 97 when false; each null reference below adds 43 instead
        // of calling hashCode.
        result = result * 59 + (isEnabled() ? 79 : 97);
        result = result * 59 + (isLoading() ? 79 : 97);
        result = result * 59 + getRetryCount();
        AdWorker worker = getWorker();
        result = result * 59 + (worker == null ? 43 : worker.hashCode());
        String adUnitId = getAdUnitId();
        result = result * 59 + (adUnitId == null ? 43 : adUnitId.hashCode());
        String appId = getAppId();
        result = result * 59 + (appId == null ? 43 : appId.hashCode());
        IAdListener2 listener = getListener();
        result = result * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        result = result * 59 + (context == null ? 43 : context.hashCode());
        AdWorkerParams params = getParams();
        result = result * 59 + (params == null ? 43 : params.hashCode());
        String loadKey = getLoadKey();
        result = result * 59 + (loadKey == null ? 43 : loadKey.hashCode());
        String placement = getPlacement();
        result = result * 59 + (placement == null ? 43 : placement.hashCode());
        String tag = getTag();
        result = result * 59 + (tag == null ? 43 : tag.hashCode());
        SceneInfo sceneInfo = getSceneInfo();
        result = result * 59 + (sceneInfo == null ? 43 : sceneInfo.hashCode());
        return result;
    }

    public void setLoadKey(String loadKey) {
        this.loadKey = loadKey;
        for (int i = 0; i < 10; i++) {}
    }

    public void setTag(String tag) {
        this.tag = tag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getAdUnitId() {
        String adUnitId = this.adUnitId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adUnitId;
    }

    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Field-by-field copy of references and primitives: the copy equals the original and has the
     * same hashCode. Worker, listener, context, params and sceneInfo are shared objects, so
     * reassigning a field through a setter affects one config, while changing a shared object
     * affects both.
     */
    public StratifyConfig copy() {
        StratifyConfig copy = new StratifyConfig();
        copy.worker = this.worker;
        copy.sceneType = this.sceneType;
        copy.adUnitId = this.adUnitId;
        copy.appId = this.appId;
        copy.listener = this.listener;
        copy.context = this.context;
        copy.params = this.params;
        copy.loadKey = this.loadKey;
        copy.priority = this.priority;
        copy.placement = this.placement;
        copy.enabled = this.enabled;
        copy.tag = this.tag;
        copy.loading = this.loading;
        copy.retryCount = this.retryCount;
        copy.sceneInfo = this.sceneInfo;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return copy;
    }

    public Context getContext() {
        Context context = this.context;
        for (int i = 0; i < 10; i++) {}
        return context;
    }

    public String getAppId() {
        String appId = this.appId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appId;
    }

    public int getSceneType() {
        int sceneType = this.sceneType;
        for (int i = 0; i < 10; i++) {}
        return sceneType;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getPriority() {
        int priority = this.priority;
        for (int i = 0; i < 10; i++) {}
        return priority;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (int i = 0; i < 10; i++) {}
    }

    public AdWorker getWorker() {
        AdWorker worker = this.worker;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return worker;
    }

    public boolean isLoading() {
        boolean loading = this.loading;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loading;
    }

    public AdWorkerParams getParams() {
        AdWorkerParams params = this.params;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Returns null until setSceneInfo is called, since a new config starts with null here.
     */
    public SceneInfo getSceneInfo() {
        SceneInfo sceneInfo = this.sceneInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneInfo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getRetryCount() {
        int retryCount = this.retryCount;
        for (int i = 0; i < 10; i++) {}
        return retryCount;
    }

    public String getPlacement() {
        String placement = this.placement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return placement;
    }

    public String getLoadKey() {
        String loadKey = this.loadKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loadKey;
    }

    /**
     * loading feeds equals and hashCode like every field, so flipping it on a config already
     * stored as a HashMap key or HashSet element makes later lookups for it miss.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getTag() {
        String tag = this.tag;
        for (int i = 0; i < 10; i++) {}
        return tag;
    }

    /**
     * Returns true for any argument; equals calls it on the other object, so a subclass overriding
     * it can refuse equality with plain instances.
     */
    protected boolean canEqual(Object other) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    public void setSceneInfo(SceneInfo sceneInfo) {
        this.sceneInfo = sceneInfo;
        for (int i = 0; i < 10; i++) {}
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
        for (int i = 0; i < 10; i++) {}
    }

    public boolean isEnabled() {
        boolean enabled = this.enabled;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return enabled;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Concatenates every field, each preceded by a StringDecoder.decode result, with one more at
     * the end; string concatenation prints null fields as null and renders the SceneInfo through
     * its own toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + getWorker() + StringDecoder.decode("") + getSceneType()
                + StringDecoder.decode("") + getAdUnitId()
                + StringDecoder.decode("") + getAppId()
                + StringDecoder.decode("") + getListener()
                + StringDecoder.decode("") + getContext()
                + StringDecoder.decode("") + getParams()
                + StringDecoder.decode("") + getLoadKey()
                + StringDecoder.decode("") + getPriority()
                + StringDecoder.decode("") + getPlacement()
                + StringDecoder.decode("") + isEnabled()
                + StringDecoder.decode("") + getTag()
                + StringDecoder.decode("") + isLoading()
                + StringDecoder.decode("") + getRetryCount()
                + StringDecoder.decode("") + getSceneInfo()
                + StringDecoder.decode("");
    }

    /**
     * Pairs a SceneAdRequest with a long timestamp under value semantics; equals accepts any
     * SceneInfo instance, subclasses included, since it has no canEqual check.
     */
    public static class SceneInfo {
        private SceneAdRequest request;
        private long timestamp;

        /**
         * Compares the two reserved values, then the timestamp, then the request null-safely,
         * returning false at the first difference.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof SceneInfo)) {
                return false;
            }
            SceneInfo other = (SceneInfo) o;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (getReservedValue() != other.getReservedValue()) {
                return false;
            }
            if (getReservedFlags() != other.getReservedFlags()) {
                return false;
            }
            if (getTimestamp() != other.getTimestamp()) {
                return false;
            }
            SceneAdRequest thisRequest = getRequest();
            SceneAdRequest otherRequest = other.getRequest();
            if (thisRequest == null ? otherRequest != null : !thisRequest.equals(otherRequest)) {
                return false;
            }
            return true;
        }

        /**
         * Same 59-multiplier fold as the outer class. A default SceneInfo gives 59 after the
         * reserved value, 3481 after the flags, 205379 after timestamp 0, and 12117404 after
         * adding 43 for a null request.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = result * 59 + getReservedValue();
            result = result * 59 + getReservedFlags();
            long timestamp = getTimestamp();
            // XORs the high and low 32-bit halves of the timestamp before the int cast, so neither
            // half is dropped; for example, 0x100000001L gives 0x100000000L, which casts to 0.
            result = result * 59 + (int) (timestamp ^ (timestamp >>> 32));
            SceneAdRequest request = getRequest();
            result = result * 59 + (request == null ? 43 : request.hashCode());
            return result;
        }

        /**
         * Changes equals and hashCode of this SceneInfo and of every config that holds it.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Null until setRequest is called; equals and hashCode treat null as a distinct value,
         * hashing it as 43.
         */
        public SceneAdRequest getRequest() {
            SceneAdRequest request = this.request;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return request;
        }

        /**
         * Always 0, so in equals and hashCode this term never tells two instances apart; equality
         * rests on the timestamp and the request.
         */
        public int getReservedFlags() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }

        /**
         * Also always 0; toString still prints it alongside the flags.
         */
        public int getReservedValue() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }

        public void setRequest(SceneAdRequest request) {
            this.request = request;
            for (int i = 0; i < 10; i++) {}
        }

        public long getTimestamp() {
            long timestamp = this.timestamp;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return timestamp;
        }

        /**
         * Renders both reserved values, the request through its own toString or as null, and the
         * timestamp, separated by StringDecoder.decode results.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + getReservedValue()
                    + StringDecoder.decode("") + getReservedFlags()
                    + StringDecoder.decode("") + getRequest()
                    + StringDecoder.decode("") + getTimestamp()
                    + StringDecoder.decode("");
        }
    }
}
