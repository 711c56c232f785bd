/*
 * Holds the fields of a WeChat login response: a result code with error message, the OAuth token
 * fields, and a nested user profile. Lombok's @Data supplies accessors, equals, hashCode and
 * toString, and some accessors are also written out by hand. The class stores values and has no
 * logic besides the success check.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class WxLoginResult {

    /**
     * resultCode
     * 0 为成功
     */
    private int resultCode;
    private String errMsg;

    /**
     * isSuccess : 是否成功
     */
    public boolean isSuccess() {
        // Only 0 counts as success, and any other value is failure. Since an int field starts at
        // 0, a newly built result reports success until resultCode is set to something else.
        return resultCode == 0;
    }

    // Written out (Lombok makes the others) so that the SDK's services also build without annotation processing
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public WxLoginResult.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(WxLoginResult.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setHasBindBefore(boolean hasBindBefore) {
        this.hasBindBefore = hasBindBefore;
    }

    /**
     * 以下是微信登录时字段
     */

    private String accessToken;
    /**
     * The field has no explicit getter, so its getter comes from Lombok. It is 0 until set.
     */
    private int expireIn;
    private String refreshToken;
    private String openId;

    /**
     * 应用授权作用域
     */
    private String scope;
    private String unionId;

    private WxLoginResult.UserInfo userInfo;

    /**
     * 是否绑定过
     */
    private boolean hasBindBefore = false;

    /**
     * It carries the same annotations as the outer class, so shrinking leaves it intact and Lombok
     * fills in the getters for sex, province, city, country, language and privilege.
     */
    @Keep
    @Data
    public static final class UserInfo {

        /**
         * 普通用户昵称
         */
        private String nickName;

        /**
         * 普通用户性别
         */
        private int sex;

        /**
         * 普通用户个人资料填写的省份
         */
        private String province;

        /**
         * 普通用户个人资料填写的城市
         */
        private String city;

        /**
         * 国家
         */
        private String country;

        /**
         * 用户头像
         */
        private String iconUrl;

        /**
         * 用户所用的语言
         */
        private String language;

        /**
         * 用户特权信息
         */
        private String[] privilege;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        /**
         * The privilege array has no hand-written accessor and relies entirely on Lombok.
         */
        public void setLanguage(String language) {
            this.language = language;
        }

    }

}
