package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * The device-activation answer: the attribution plus the server's notices (stop page, account cancellation).
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    public SecondaryAttribution secondaryAttribution;
    public int status;
    public List<String> customizeCodeList;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
    public String winningIdea;

    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
