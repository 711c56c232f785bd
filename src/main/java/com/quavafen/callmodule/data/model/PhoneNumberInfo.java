/*
 * Plain holder filled through setters, with no checks on any value and every field starting null.
 * Only province, city and area code can be read back: phone number, zip code and phone type have
 * setters but no getters, so values set there stay inside the object.
 */
package com.quavafen.callmodule.data.model;

/** Where a phone number is registered, as the bundled number table tells it (PhoneNumberLookupTask). */
public class PhoneNumberInfo {
    private String phoneNumber;
    private String province;
    private String city;
    private String zipCode;
    private String areaCode;
    private String phoneType;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
