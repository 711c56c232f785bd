package com.tiger.wxshow.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The WeChat-show module's accessibility service, which the user turns on in the system settings so that the video
 * saved under "WEIXIN_CALL_SHOW" may dress WeChat's call screen. The module itself is not in this repository: the
 * screens it watches are named there, so this service runs and watches nothing.
 */
public class WxShowAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
