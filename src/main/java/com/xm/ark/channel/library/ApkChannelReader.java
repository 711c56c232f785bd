/*
 * Finds the installed APK through the app's ApplicationInfo and reads its channel entries with
 * AdPathResolver.readChannelMap. getChannelInfo splits off the "channel" entry, getChannel returns
 * just that entry, and getExtraValue looks up any key. Nothing is cached, so every call reads the
 * file again.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;

import java.io.File;
import java.util.Map;

import unnamed.AdPathResolver;

/**
 * walle apk 渠道信息获取
 */
public final class ApkChannelReader {

    /**
     * 从APK中读取渠道号
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        ChannelInfo channelInfo = getChannelInfo(context);
        return channelInfo == null ? null : channelInfo.getChannel();
    }

    /**
     * 读取APK渠道信息
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        String apkPath = getApkSourcePath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // A null map leaves channelInfo null rather than producing an empty ChannelInfo.
        Map<String, String> channelMap = AdPathResolver.readChannelMap(new File(apkPath));
        String channel = "";
        ChannelInfo channelInfo = null;
        if (channelMap != null) {
            channel = channelMap.get("channel");
            // The entry is removed from the map itself, so the extras passed to ChannelInfo hold
            // only the other keys.
            channelMap.remove("channel");
            channelInfo = new ChannelInfo(channel, channelMap);
        }
        return channelInfo;
    }

    /**
     *从 APK 中读取多渠道打包时额外的渠道信息
     */
    @Nullable
    public static String getExtraValue(@NonNull Context context, @NonNull String key) {
        String apkPath = getApkSourcePath(context);
        // This is a fresh read that keeps the "channel" entry, so that key can be looked up here
        // too.
        Map<String, String> extraChannelMap = TextUtils.isEmpty(apkPath) ? null : AdPathResolver.readChannelMap(new File(apkPath));
        return extraChannelMap == null ? null : extraChannelMap.get(key);
    }

    @Nullable
    private static String getApkSourcePath(@NonNull Context context) {
        // Any Throwable yields null, which the callers handle like an empty path.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return applicationInfo == null ? null : applicationInfo.sourceDir;
        } catch (Throwable e) {
            return null;
        }
    }
}
