package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ROM 类型检测工具
 * <p>
 * 通过执行命令读取输出判断设备所使用的 ROM 类型，并缓存结果。
 */
public class RomDetector {

    /** 一级 ROM 类型标识 */
    public static final String ROM_TYPE_PRIMARY = StringDecoder.decode("");

    /** 二级 ROM 类型标识 */
    public static final String ROM_TYPE_SECONDARY = StringDecoder.decode("");

    /** ROM display 字段中的关键字，用于匹配自定义 ROM */
    public static final String ROM_DISPLAY_KEYWORD = StringDecoder.decode("");

    /** 三级 ROM 类型标识 */
    public static final String ROM_TYPE_TERTIARY = StringDecoder.decode("");

    /** 五级 ROM 类型标识 */
    public static final String ROM_TYPE_QUINARY = StringDecoder.decode("");

    /** 四级 ROM 类型标识 */
    public static final String ROM_TYPE_QUATERNARY = StringDecoder.decode("");

    /** 缓存的 ROM 版本号 */
    private static String cachedRomVersion;
    /** 缓存的 ROM 类型 */
    private static String cachedRomType;

    static {
        StringDecoder.decode("");
    }

    /** 检测一级 ROM 的命令参数 */
    private static final String PROP_PRIMARY = StringDecoder.decode("");
    /** 检测二级 ROM 的命令参数 */
    private static final String PROP_SECONDARY = StringDecoder.decode("");
    /** 检测三级 ROM 的命令参数 */
    private static final String PROP_TERTIARY = StringDecoder.decode("");
    /** 检测五级 ROM 的命令参数 */
    private static final String PROP_QUINARY = StringDecoder.decode("");
    /** 检测四级 ROM 的命令参数 */
    private static final String PROP_QUATERNARY = StringDecoder.decode("");

    /**
     * 判断当前设备是否为一级 ROM
     *
     * @return 是否为一级 ROM
     */
    public static boolean isPrimaryRom() {
        return matchesRomType(ROM_TYPE_PRIMARY);
    }

    /**
     * 执行命令并读取输出的第一行
     *
     * @param prop 命令参数
     * @return 输出的第一行，出错时为 null
     */
    public static String execAndReadLine(String prop) {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(StringDecoder.decode("") + prop);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取当前 ROM 版本号
     *
     * @return ROM 版本号
     */
    public static String getRomVersion() {
        if (cachedRomVersion == null) {
            matchesRomType("");
        }
        return cachedRomVersion;
    }

    /**
     * 判断当前设备是否为二级 ROM
     *
     * @return 是否为二级 ROM
     */
    public static boolean isSecondaryRom() {
        return matchesRomType(ROM_TYPE_SECONDARY);
    }

    /**
     * 判断当前设备是否为三级 ROM
     *
     * @return 是否为三级 ROM
     */
    public static boolean isTertiaryRom() {
        return matchesRomType(ROM_TYPE_TERTIARY);
    }

    /**
     * 判断 ROM 版本号是否匹配且系统版本不低于 API 29
     *
     * @return 是否匹配
     */
    public static boolean isDisplayRomApi29() {
        return StringDecoder.decode("").equals(getRomVersion())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 判断当前设备是否为四级 ROM
     *
     * @return 是否为四级 ROM
     */
    public static boolean isQuaternaryRom() {
        return matchesRomType(ROM_TYPE_QUATERNARY);
    }

    /**
     * 判断 ROM 版本号是否匹配且系统版本不低于 API 26
     *
     * @return 是否匹配
     */
    public static boolean isDisplayRomApi26() {
        return StringDecoder.decode("").equals(getRomVersion())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 判断当前设备是否匹配指定的 ROM 类型
     * <p>
     * 首次调用时会检测 ROM 类型并缓存结果，后续调用直接比对缓存。
     *
     * @param romType ROM 类型标识
     * @return 是否匹配指定类型
     */
    public static boolean matchesRomType(String romType) {
        if (cachedRomType != null) {
            return cachedRomType.equals(romType);
        }

        if (!TextUtils.isEmpty(cachedRomVersion = execAndReadLine(PROP_PRIMARY))) {
            cachedRomType = ROM_TYPE_PRIMARY;
        } else if (!TextUtils.isEmpty(cachedRomVersion = execAndReadLine(PROP_SECONDARY))) {
            cachedRomType = ROM_TYPE_SECONDARY;
        } else if (!TextUtils.isEmpty(cachedRomVersion = execAndReadLine(PROP_TERTIARY))) {
            cachedRomType = ROM_TYPE_TERTIARY;
        } else if (!TextUtils.isEmpty(cachedRomVersion = execAndReadLine(PROP_QUATERNARY))) {
            cachedRomType = ROM_TYPE_QUATERNARY;
        } else if (!TextUtils.isEmpty(cachedRomVersion = execAndReadLine(PROP_QUINARY))) {
            cachedRomType = ROM_TYPE_QUINARY;
        } else if ((cachedRomVersion = Build.DISPLAY).toUpperCase().contains(ROM_DISPLAY_KEYWORD)) {
            cachedRomType = ROM_DISPLAY_KEYWORD;
        } else {
            cachedRomVersion = StringDecoder.decode("");
            cachedRomType = Build.MANUFACTURER.toUpperCase();
        }

        return cachedRomType.equals(romType);
    }

    /** The display-keyword ROM words the floating-window tip its own way. */
    public static boolean useAlternateTip() {
        return matchesRomType(ROM_DISPLAY_KEYWORD);
    }

    /** A ROM the launch screen marked supported gets the shorter (displayed) permission list. */
    public static boolean useCompatGuide() {
        return RomPermissionManager2.getInstance().isSupported();
    }

    /** The fifth ROM type, whose low-memory threshold differs for one ROM version. */
    public static boolean isMatchedRom() {
        return matchesRomType(ROM_TYPE_QUINARY);
    }
}
