package com.zx.http;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

/** The listeners registered per id key to hear of a changed ZXID. */
public class IdChangeNotifier {
    public final ConcurrentHashMap<String, LinkedList<ZXIDChangedListener>> listeners = new ConcurrentHashMap<>();
}
