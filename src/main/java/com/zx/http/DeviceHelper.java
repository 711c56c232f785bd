package com.zx.http;

/** What the native {@code DeviceInfo.d(Context)} reads of the device. */
public class DeviceHelper {
}
