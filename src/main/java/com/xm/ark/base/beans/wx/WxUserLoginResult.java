/*
 * Holds one login result as a mutable bean: user and account identifiers, two binding flags,
 * token, device, product and location data, and two long timestamps. No constructor is declared,
 * so every field starts at null, false or 0 until its setter runs, whether called directly or by
 * fastjson, whose annotation marks two fields. equals and hashCode both cover all twenty fields
 * and read them only through the getters, with canEqual keeping equality symmetric for subclasses.
 * toString appends every field value, each preceded by the result of a StringDecoder.decode call,
 * with one more such result after the last value.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

/**
 * Keep stops code shrinkers from removing or renaming this class and its members, which matters
 * because JSON binding finds the accessors by their names at run time.
 */
@Keep
public class WxUserLoginResult {

    /**
     * Like every field here, this one takes part in equals, hashCode and toString; a null value
     * contributes 43 to the hash.
     */
    private String userId;
    /**
     * Defaults to false; hashCode adds 79 when it is true and 97 when it is false, so the two
     * states give different contributions.
     */
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    private String weixinOpenId;
    private String weixinUnionId;
    /**
     * Plain int with no range kept by setSex; any value is stored and compared as is, and 0 is
     * indistinguishable from never set.
     */
    private int sex;
    /**
     * Stored as a long; hashCode folds its upper and lower 32 bits together instead of truncating,
     * so values differing only in the high half still hash differently.
     */
    private long ctime;
    private String aliUserId;
    /**
     * Because equals compares this too, two results that match in every other field but carry
     * different timestamps are not equal.
     */
    private long currentTimeStamp;
    private boolean bindAliFlag;
    /**
     * Added straight into the hash, so with all else fixed, a change of 1 here shifts the hash by
     * 59 to the power of the number of steps that follow it.
     */
    private int mustangUserNum;
    /**
     * JSONField fixes the JSON key for this field to the given name instead of leaving it to be
     * derived from the accessor names.
     */
    @JSONField(name = "currentIp")
    private String currentIp;
    /**
     * Same explicit key mapping as currentIp, here for currentCity.
     */
    @JSONField(name = "currentCity")
    private String currentCity;

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this to accept only its own
     * type makes a plain instance and a subclass instance compare unequal in both directions; for
     * null, instanceof yields false.
     */
    protected boolean canEqual(final Object other) {
        boolean isInstance = other instanceof WxUserLoginResult;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isInstance;
    }

    @Override
    public String toString() {
        final StringBuilder buf = new StringBuilder();
        // Each of the twenty values is preceded by one StringDecoder.decode result, and a
        // twenty-first follows the last value; a null String field is appended as the text null.
        buf.append(StringDecoder.decode(""));
        buf.append(this.getUserId());
        buf.append(StringDecoder.decode(""));
        buf.append(this.isBindWeixinFlag());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getWeixinName());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getHeadImgUrl());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getWinningIdea());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getUserName());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getAccessToken());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getDeviceId());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getPrdId());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getPhoneNumber());
        buf.append(StringDecoder.decode(""));
        // The int and long values go through StringBuilder's numeric overloads and appear in
        // decimal; booleans appear as true or false.
        buf.append(this.getSex());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getCtime());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getWeixinOpenId());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getWeixinUnionId());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getCurrentTimeStamp());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getAliUserId());
        buf.append(StringDecoder.decode(""));
        buf.append(this.isBindAliFlag());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getMustangUserNum());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getCurrentIp());
        buf.append(StringDecoder.decode(""));
        buf.append(this.getCurrentCity());
        buf.append(StringDecoder.decode(""));
        return buf.toString();
    }

    /**
     * Getters hand back the stored value unchanged; equals, hashCode and toString read fields only
     * through them, so a subclass overriding a getter changes all three at once.
     */
    public String getUserId() {
        String userId = this.userId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userId;
    }

    /**
     * The is prefix for a boolean follows the JavaBeans convention, so introspection reports this
     * as the property bindWeixinFlag, matching the field and its setter.
     */
    public boolean isBindWeixinFlag() {
        boolean isBindWeixinFlag = this.bindWeixinFlag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isBindWeixinFlag;
    }

    public String getWeixinName() {
        String weixinName = this.weixinName;
        for (int i = 0; i < 10; i++) {
        }
        return weixinName;
    }

    public String getHeadImgUrl() {
        String headImgUrl = this.headImgUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headImgUrl;
    }

    public String getWinningIdea() {
        String winningIdea = this.winningIdea;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return winningIdea;
    }

    public String getUserName() {
        String userName = this.userName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return userName;
    }

    public String getAccessToken() {
        String accessToken = this.accessToken;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return accessToken;
    }

    public String getDeviceId() {
        String deviceId = this.deviceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return deviceId;
    }

    public String getPrdId() {
        String prdId = this.prdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prdId;
    }

    public String getPhoneNumber() {
        String phoneNumber = this.phoneNumber;
        for (int i = 0; i < 10; i++) {
        }
        return phoneNumber;
    }

    public int getSex() {
        int sex = this.sex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sex;
    }

    public long getCtime() {
        long ctime = this.ctime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ctime;
    }

    public String getWeixinOpenId() {
        String weixinOpenId = this.weixinOpenId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return weixinOpenId;
    }

    public String getWeixinUnionId() {
        String weixinUnionId = this.weixinUnionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return weixinUnionId;
    }

    public long getCurrentTimeStamp() {
        long currentTimeStamp = this.currentTimeStamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentTimeStamp;
    }

    public String getAliUserId() {
        String aliUserId = this.aliUserId;
        for (int i = 0; i < 10; i++) {
        }
        return aliUserId;
    }

    public String getCurrentIp() {
        String currentIp = this.currentIp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentIp;
    }

    public String getCurrentCity() {
        String currentCity = this.currentCity;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentCity;
    }

    /**
     * Boolean accessor paired with setBindAliFlag under the same is prefix convention as
     * isBindWeixinFlag.
     */
    public boolean isBindAliFlag() {
        boolean isBindAliFlag = this.bindAliFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isBindAliFlag;
    }

    public int getMustangUserNum() {
        int mustangUserNum = this.mustangUserNum;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mustangUserNum;
    }

    @Override
    public int hashCode() {
        // Starting at 1 and multiplying by 59 before each addition makes the result depend on
        // field order, not only on the set of values.
        final int PRIME = 59;
        int result = 1;
        // Worked start: result 1, flag true, so 1 * 59 + 79 = 138; with sex 1 the next step gives
        // 138 * 59 + 1 = 8143.
        result = result * PRIME + (this.isBindWeixinFlag() ? 79 : 97);
        result = result * PRIME + this.getSex();
        final long $ctime = this.getCtime();
        // Fold example: ctime 0x100000005 shifted right by 32 is 1; 1 XOR 0x100000005 is
        // 0x100000004, and the int cast keeps the low half, 4.
        result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
        final long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * PRIME + (int) ($currentTimeStamp >>> 32 ^ $currentTimeStamp);
        result = result * PRIME + (this.isBindAliFlag() ? 79 : 97);
        result = result * PRIME + this.getMustangUserNum();
        final Object $userId = this.getUserId();
        // A null reference contributes the constant 43 instead of calling hashCode, so unset
        // String fields never throw here.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $weixinName = this.getWeixinName();
        result = result * PRIME + ($weixinName == null ? 43 : $weixinName.hashCode());
        final Object $headImgUrl = this.getHeadImgUrl();
        result = result * PRIME + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
        final Object $winningIdea = this.getWinningIdea();
        result = result * PRIME + ($winningIdea == null ? 43 : $winningIdea.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + ($accessToken == null ? 43 : $accessToken.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        final Object $weixinOpenId = this.getWeixinOpenId();
        result = result * PRIME + ($weixinOpenId == null ? 43 : $weixinOpenId.hashCode());
        final Object $weixinUnionId = this.getWeixinUnionId();
        result = result * PRIME + ($weixinUnionId == null ? 43 : $weixinUnionId.hashCode());
        final Object $aliUserId = this.getAliUserId();
        result = result * PRIME + ($aliUserId == null ? 43 : $aliUserId.hashCode());
        final Object $currentIp = this.getCurrentIp();
        result = result * PRIME + ($currentIp == null ? 43 : $currentIp.hashCode());
        final Object $currentCity = this.getCurrentCity();
        result = result * PRIME + ($currentCity == null ? 43 : $currentCity.hashCode());
        // Intermediate products overflow int and wrap around silently; the result may be negative,
        // which is permitted for a hash code.
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: an object always equals itself without reading any field.
        if (o == this) return true;
        // Also rejects null, since instanceof is false for it; subclasses pass this check and are
        // filtered by canEqual next.
        if (!(o instanceof WxUserLoginResult)) return false;
        final WxUserLoginResult other = (WxUserLoginResult) o;
        // Asks the other object whether it accepts this one, which gives a subclass overriding
        // canEqual a way to refuse comparison with a plain instance.
        if (!other.canEqual((Object) this)) return false;
        // The six primitive fields are checked first with ==, then the fourteen reference fields.
        if (this.isBindWeixinFlag() != other.isBindWeixinFlag()) return false;
        if (this.getSex() != other.getSex()) return false;
        if (this.getCtime() != other.getCtime()) return false;
        if (this.getCurrentTimeStamp() != other.getCurrentTimeStamp()) return false;
        if (this.isBindAliFlag() != other.isBindAliFlag()) return false;
        if (this.getMustangUserNum() != other.getMustangUserNum()) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // Null-safe test: two nulls count as equal, exactly one null makes the objects unequal,
        // otherwise String.equals decides.
        if (this$userId == null ? other$userId != null : !((Object) this$userId).equals(other$userId))
            return false;
        final Object this$weixinName = this.getWeixinName();
        final Object other$weixinName = other.getWeixinName();
        if (this$weixinName == null ? other$weixinName != null : !((Object) this$weixinName).equals(other$weixinName))
            return false;
        final Object this$headImgUrl = this.getHeadImgUrl();
        final Object other$headImgUrl = other.getHeadImgUrl();
        if (this$headImgUrl == null ? other$headImgUrl != null : !((Object) this$headImgUrl).equals(other$headImgUrl))
            return false;
        final Object this$winningIdea = this.getWinningIdea();
        final Object other$winningIdea = other.getWinningIdea();
        if (this$winningIdea == null ? other$winningIdea != null : !((Object) this$winningIdea).equals(other$winningIdea))
            return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !((Object) this$userName).equals(other$userName))
            return false;
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        if (this$accessToken == null ? other$accessToken != null : !((Object) this$accessToken).equals(other$accessToken))
            return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !((Object) this$deviceId).equals(other$deviceId))
            return false;
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !((Object) this$prdId).equals(other$prdId))
            return false;
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !((Object) this$phoneNumber).equals(other$phoneNumber))
            return false;
        final Object this$weixinOpenId = this.getWeixinOpenId();
        final Object other$weixinOpenId = other.getWeixinOpenId();
        if (this$weixinOpenId == null ? other$weixinOpenId != null : !((Object) this$weixinOpenId).equals(other$weixinOpenId))
            return false;
        final Object this$weixinUnionId = this.getWeixinUnionId();
        final Object other$weixinUnionId = other.getWeixinUnionId();
        if (this$weixinUnionId == null ? other$weixinUnionId != null : !((Object) this$weixinUnionId).equals(other$weixinUnionId))
            return false;
        final Object this$aliUserId = this.getAliUserId();
        final Object other$aliUserId = other.getAliUserId();
        if (this$aliUserId == null ? other$aliUserId != null : !((Object) this$aliUserId).equals(other$aliUserId))
            return false;
        final Object this$currentIp = this.getCurrentIp();
        final Object other$currentIp = other.getCurrentIp();
        if (this$currentIp == null ? other$currentIp != null : !((Object) this$currentIp).equals(other$currentIp))
            return false;
        final Object this$currentCity = this.getCurrentCity();
        final Object other$currentCity = other.getCurrentCity();
        if (this$currentCity == null ? other$currentCity != null : !((Object) this$currentCity).equals(other$currentCity))
            return false;
        // Reached only when every one of the twenty fields matched.
        return true;
    }

    /**
     * Setters store the argument as given with no null or format check; since no constructor is
     * declared, a partly filled instance keeps defaults in the rest, and equals and hashCode still
     * compare them.
     */
    public void setUserId(final String userId) {
        this.userId = userId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setBindWeixinFlag(final boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeixinName(final String weixinName) {
        this.weixinName = weixinName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setHeadImgUrl(final String headImgUrl) {
        this.headImgUrl = headImgUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWinningIdea(final String winningIdea) {
        this.winningIdea = winningIdea;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setUserName(final String userName) {
        this.userName = userName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setPrdId(final String prdId) {
        this.prdId = prdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Accepts any int, including negatives, without checking a range.
     */
    public void setSex(final int sex) {
        this.sex = sex;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the raw long; any meaning of the value is left to callers, and hashCode folds it as
     * shown there.
     */
    public void setCtime(final long ctime) {
        this.ctime = ctime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setWeixinOpenId(final String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWeixinUnionId(final String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overwrites the stored value; the next hashCode and equals calls reflect it at once, so an
     * instance already stored in a hash set can no longer be found after this changes.
     */
    public void setCurrentTimeStamp(final long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setAliUserId(final String aliUserId) {
        this.aliUserId = aliUserId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setCurrentIp(final String currentIp) {
        this.currentIp = currentIp;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCurrentCity(final String currentCity) {
        this.currentCity = currentCity;
        for (int i = 0; i < 10; i++) {
        }
    }

    public void setBindAliFlag(final boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Last setter; like the others, changing this after the object is used as a hash key changes
     * its hashCode.
     */
    public void setMustangUserNum(final int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
