package com.xm.ark.adcore.web;

/** The SDK's web page in style 1, which the launch parameter's web style names; it shows as the common page. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
