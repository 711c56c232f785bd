/*
 * Holds seven string values about an app linked to an ad: install state, ad type, placement,
 * resource id, source, file path and package name. Each value is set by its own setter and read
 * back through its getter. equals, hashCode and toString read the values through the getters, not
 * the fields, so a subclass that overrides a getter changes all three. equals and hashCode cover
 * the same seven values, which keeps equal objects at equal hash codes.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class InstallAppData {

    /**
     * Every field starts as null and stays null until its setter runs. Null is a legal value
     * throughout and is handled in equals, hashCode and toString.
     */
    private String installState;


    private String adType;


    private String adPlacement;


    private String adResourceId;


    private String adSource;


    //文件路径
    private String filePath;


    //app 包名
    private String packageName;



    /**
     * Builds one line by pairing a decoded piece of text with each getter's value in field order,
     * then closes with one more decoded piece. A null field is appended as the text null, so an
     * empty object still prints all seven slots.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("")).append(getInstallState());
        sb.append(StringDecoder.decode("")).append(getAdType());
        sb.append(StringDecoder.decode("")).append(getAdPlacement());
        sb.append(StringDecoder.decode("")).append(getAdResourceId());
        sb.append(StringDecoder.decode("")).append(getAdSource());
        sb.append(StringDecoder.decode("")).append(getFilePath());
        sb.append(StringDecoder.decode("")).append(getPackageName());
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }


    /**
     * Each getter returns the stored value as it was set, or null if it was never set, with no
     * defaulting.
     */
    public String getInstallState() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return installState;
    }

    public String getAdType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adType;
    }

    public String getAdPlacement() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPlacement;
    }

    public String getAdResourceId() {
        if(Math.floorDiv(12,10)<0)
        {
            System.out.println("no, I am going to eat launch");
        }
        return adResourceId;
    }

    public String getAdSource() {
        if(Math.floorDiv(12,10)<0)
        {
            System.out.println("no, I am going to eat launch");
        }
        return adSource;
    }

    public String getFilePath() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return filePath;
    }

    public String getPackageName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packageName;
    }

    /**
     * Setters store the argument without checking it, so null or an empty string is kept as is and
     * later compared by equals and hashCode.
     */
    public void setInstallState(String installState) {
        this.installState = installState;
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
    }}

    public void setAdType(String adType) {
        this.adType = adType;
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        for(int i=0; i<10; i++){}
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A subclass that adds state can override this to return false for plain InstallAppData
     * objects. equals calls it on the other object, so that a.equals(b) and b.equals(a) agree.
     */
    protected boolean canEqual(Object other) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return other instanceof InstallAppData;
    }

    /**
     * Two objects are equal only when each passes the other's type check and all seven values
     * match pairwise. Two nulls count as equal, and a null against a non-null counts as different.
     * The first mismatch returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstallAppData)) {
            return false;
        }
        final InstallAppData other = (InstallAppData) o;
        // Asks the other object, not this one, so a subclass that narrows canEqual can refuse the
        // comparison even when this instance would accept it.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$installState = this.getInstallState();
        final Object other$installState = other.getInstallState();
        if (this$installState == null ? other$installState != null : !this$installState.equals(other$installState)) {
            return false;
        }
        final Object this$adType = this.getAdType();
        final Object other$adType = other.getAdType();
        if (this$adType == null ? other$adType != null : !this$adType.equals(other$adType)) {
            return false;
        }
        final Object this$adPlacement = this.getAdPlacement();
        final Object other$adPlacement = other.getAdPlacement();
        if (this$adPlacement == null ? other$adPlacement != null : !this$adPlacement.equals(other$adPlacement)) {
            return false;
        }
        final Object this$adResourceId = this.getAdResourceId();
        final Object other$adResourceId = other.getAdResourceId();
        if (this$adResourceId == null ? other$adResourceId != null : !this$adResourceId.equals(other$adResourceId)) {
            return false;
        }
        final Object this$adSource = this.getAdSource();
        final Object other$adSource = other.getAdSource();
        if (this$adSource == null ? other$adSource != null : !this$adSource.equals(other$adSource)) {
            return false;
        }
        final Object this$filePath = this.getFilePath();
        final Object other$filePath = other.getFilePath();
        if (this$filePath == null ? other$filePath != null : !this$filePath.equals(other$filePath)) {
            return false;
        }
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the seven values in field order as result = result * 59 + h, starting from 1, where h
     * is the value's own hashCode or 43 for null; int overflow simply wraps. With all fields null,
     * the first two steps give 1*59+43 = 102 and 102*59+43 = 6061. Because equals compares the
     * same values, equal objects get the same code.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $installState = this.getInstallState();
        result = result * PRIME + ($installState == null ? 43 : $installState.hashCode());
        final Object $adType = this.getAdType();
        result = result * PRIME + ($adType == null ? 43 : $adType.hashCode());
        final Object $adPlacement = this.getAdPlacement();
        result = result * PRIME + ($adPlacement == null ? 43 : $adPlacement.hashCode());
        final Object $adResourceId = this.getAdResourceId();
        result = result * PRIME + ($adResourceId == null ? 43 : $adResourceId.hashCode());
        final Object $adSource = this.getAdSource();
        result = result * PRIME + ($adSource == null ? 43 : $adSource.hashCode());
        final Object $filePath = this.getFilePath();
        result = result * PRIME + ($filePath == null ? 43 : $filePath.hashCode());
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        return result;
    }

}
