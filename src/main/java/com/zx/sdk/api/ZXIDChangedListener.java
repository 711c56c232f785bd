package com.zx.sdk.api;

/** Registered per key to hear of a changed ZXID. */
public interface ZXIDChangedListener {
}
