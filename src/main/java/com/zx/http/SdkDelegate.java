package com.zx.http;

/** What {@link CoreModule} delegates its life cycle to. */
public interface SdkDelegate {
}
