// Stand-in for the Baidu ad SDK (com.baidu.mobads), which no registry serves. The SDK's own form of a feed ad; the stand-in's feed ads
// are text only, so there is no video material to load ahead.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {

    XAdNativeResponse(String adPlaceId) {
        super(adPlaceId);
    }

    public void preloadVideoMaterial() {
    }
}
