// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves. An ad's data (what the app reads of it).
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
