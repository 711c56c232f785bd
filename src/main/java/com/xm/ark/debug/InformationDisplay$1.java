/*
 * Supplies one read-only debug entry that shows the signed-in WeChat user's current IP and city.
 * The panel calls showTitle for the label and defaultValue for the shown text. Each call re-reads
 * the user service, so the text follows the latest login result.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {

    @Override
    public String defaultValue() {
        IUserService _currentUser = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = _currentUser.getWxUserInfo();
        // With no login result, a decoded placeholder is returned instead of the IP and city.
        if (wxUserInfo == null) {
            String decode = StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return decode;
        } else {
            // IP and city are split across two lines: the IP on the first line, the city name on
            // the second.
            String ipAndCity = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ipAndCity;
        }
    }

    @Override
    public String showTitle() {
        String decode = StringDecoder.decode("");
        for (int i = 0; i < 10; i += 2) {
        }
        return decode;
    }
}
