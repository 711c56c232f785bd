package com.xm.ark.deviceActivate.controller;

/** Receives the device fingerprint token that the activation request sends. */
public interface DeviceActivateCallback {
    void onResult(String blackBox);
}
