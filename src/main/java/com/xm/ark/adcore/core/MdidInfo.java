package com.xm.ark.adcore.core;

/** The device ids (OAID, CDID) that the OAID SDK reported. */
public class MdidInfo {
    private volatile String oaid;
    private volatile String cdid;

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid;
    }

    void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
