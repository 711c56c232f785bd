package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/** Ids for the SDK's request sessions. */
public class SceneUtil {

    private static final Random RANDOM = new Random();

    /** A new unique session id. */
    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    /** A new random positive id. */
    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
