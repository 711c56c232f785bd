/*
 * Static helpers around Android platform calls: foreground and process-name checks, app labels and
 * launcher activity lookup, excluding the task from recents, status bar styling, network type
 * naming, and resolving nested generic type arguments of an object's interfaces. The only shared
 * state is one cached pixel size. Most helpers catch exceptions and return false, null or a
 * default instead of throwing, so callers must handle those values. getCurrentProcessName tries
 * three sources in order: the platform API on SDK 28+, then a file read, then a reflective call.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

/**
 * Android 相关工具类，关于 Android SDK 的 API 封装
 */
public class AndroidUtils {

    /**
     * Finds the running process whose name equals the package name and returns true only if its
     * importance is foreground. The first match decides; a missing service, a null process list,
     * no match or any exception all give false.
     */
    public static boolean isAppInForeground(Context context) {

        try {
            final ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                return false;
            }
            final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            if (procInfos == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (final ActivityManager.RunningAppProcessInfo proc : procInfos) {
                // Only an exact name match counts, so other processes of the app whose names
                // differ from the package name are skipped.
                if (proc.processName.equals(packageName)) {
                    return proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return false;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Reads the name byte by byte into a 256-byte buffer and decodes what was read. Returns null
     * when nothing was read or anything throws, and closes the stream in every case.
     */
    private static String readProcessNameFromFile() {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(StringDecoder.decode(""));
            byte[] bytes = new byte[256];
            int index = 0;
            int byteData;
            // The read happens before the bound check, so at the 257th byte one byte is consumed
            // and dropped. A zero byte also ends the loop, as does end of stream.
            while ((byteData = inputStream.read()) > 0 && index < bytes.length) {
                bytes[index++] = (byte) byteData;
            }
            if (index > 0) {
                return new String(bytes, 0, index, StringDecoder.decode(""));
            }
        } catch (Throwable ignored) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Loads the label through the package's ApplicationInfo; an uninstalled package or any other
     * failure gives null.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A value of 0 or less means not yet resolved, so a lookup that yields 0 is retried on every
     * call.
     */
    private static int cachedDimensionPixelSize;

    /**
     * Reads a dimension whose resource id is looked up reflectively; a positive result is cached.
     */
    public static int getReflectedDimensionPixelSize(Resources resources) {
        // Once a positive size is cached, no reflective lookup is done. With null resources, the
        // cached value is returned as is, which is 0 if it was never set.
        if (cachedDimensionPixelSize <= 0 && resources != null) {
            try {
                Class<?> localClass = Class.forName(StringDecoder.decode(""));
                Object localObject = localClass.newInstance();
                // The field is read from a fresh instance and parsed through toString. A
                // non-integer value throws, and the cache keeps its old value.
                int resourceId = Integer.parseInt(localClass.getField(StringDecoder.decode("")).get(localObject).toString());
                cachedDimensionPixelSize = resources.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedDimensionPixelSize;
    }


    /**
     * Below SDK 28, reflection is used only when the file read gives null or empty text. Any
     * exception gives null.
     */
    public static String getCurrentProcessName() {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                return Application.getProcessName();
            }
            String processName = readProcessNameFromFile();
            if (TextUtils.isEmpty(processName)) {
                processName = getProcessNameReflectively();
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Invokes a static no-argument method looked up by name and compares its result, ignoring
     * case, with a fixed string. Any throwable, including from a null result, gives false.
     */
    public static boolean matchesReflectedValue() {
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object o = c.getMethod(StringDecoder.decode("")).invoke(c);
            return StringDecoder.decode("").equalsIgnoreCase(o.toString());
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Loads the class without initializing it, through Application's class loader, and calls a
     * private static no-argument method. A result that is not a String, or any throwable, leaves
     * the name null.
     */
    private static String getProcessNameReflectively() {
        String processName = null;

        try {
            Class<?> holderClass = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader());
            Method getProcessName = holderClass.getDeclaredMethod(StringDecoder.decode(""));
            getProcessName.setAccessible(true);
            Object processNameObj = getProcessName.invoke((Object)null);
            if (processNameObj instanceof String) {
                processName = (String)processNameObj;
            }
        } catch (Throwable ignored) {
        }
        return processName;
    }

    /**
     * Excludes the app's first task from recents unless, on SDK 23+, the class name of its base
     * activity matches the whitelist. getAppTasks is queried again at each step rather than
     * stored. A null or empty task list, a null task info or any exception leaves the task
     * unchanged.
     */
    public static void excludeTaskFromRecents(Context context, List<Class<?>> whiteList) {
        try {
            ActivityManager am = (ActivityManager)context.getSystemService(StringDecoder.decode(""));
            if (am != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                if (am.getAppTasks() == null) {
                    return;
                }
                if (am.getAppTasks().size() == 0) {
                    return;
                }
                if (((ActivityManager.AppTask)am.getAppTasks().get(0)).getTaskInfo() == null) {
                    return;
                }
                // The whitelist is consulted only on SDK 23+. On older versions the task is
                // excluded whatever the whitelist holds.
                if (sdkInt >= 23) {
                    ComponentName componentName = ((ActivityManager.AppTask)am.getAppTasks().get(0)).getTaskInfo().baseActivity;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    componentName.getClassName();
                    if (whiteList != null && isClassNameInList(componentName.getClassName(), whiteList)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        return;
                    }
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                ((ActivityManager.AppTask)am.getAppTasks().get(0)).setExcludeFromRecents(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true at the first class whose name equals the given name or occurs inside it, so a
     * short class name can match a longer one. An empty list gives false.
     */
    private static boolean isClassNameInList(String className, List<Class<?>> list) {
        Iterator<Class<?>> iterator = list.iterator();

        Class<?> cls;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            cls = iterator.next();
        } while(!className.equals(cls.getName()) && !className.contains(cls.getName()));

        return true;
    }

    /**
     * A failed start, such as no activity matching the intent, gives false instead of an
     * exception. True only means the call returned.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Walks down nested generic arguments. At each level it takes the argument at the current
     * Size's height (always the first Size when isSingleGeneric), then recurses with index+1. When
     * index reaches size, or the type isn't parameterized, it returns the Class itself or the raw
     * type. Example: Map<String, List<Integer>> with heights 1 then 0 goes to List<Integer>, then
     * to Integer, and returns Integer.class.
     */
    private static Class resolveRawType(Type type, int index, int size, boolean isSingleGeneric, List<Size> mParams) {
        if (isSingleGeneric || index < size) {
            Size param;
            if (isSingleGeneric) {
                param = (Size)mParams.get(0);
            } else {
                param = (Size)mParams.get(index);
            }

            if (type instanceof ParameterizedType) {
                Type[] types = ((ParameterizedType)type).getActualTypeArguments();
                int length = types.length;
                // An out-of-range height gives null rather than stopping at the current level.
                if (param.height >= 0 && param.height < length) {
                    return resolveRawType(types[param.height], index + 1, size, isSingleGeneric, mParams);
                }

                return null;
            }
        }

        // A wildcard or type variable reaching this point gives null.
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            Class<?> clazz = (Class<?>)((ParameterizedType)type).getRawType();
            return clazz;
        } else {
            return null;
        }
    }

    /**
     * Builds an intent from a fixed action and category, limits it to this package, and returns
     * the class name of the first matching activity. Null when the package lookup fails or nothing
     * matches.
     */
    public static String queryFirstActivityName(Context context) {
        PackageInfo pi = null;

        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi == null) {
            return null;
        } else {
            Intent intent = new Intent(StringDecoder.decode(""), null);
            intent.addCategory(StringDecoder.decode(""));
            intent.setPackage(pi.packageName);
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo resolveInfo = activities.isEmpty() ? null : activities.get(0);
            if (resolveInfo != null) {
                String pkgName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;
                return className;
            } else {
                return null;
            }
        }
    }

    /**
     * Invokes a static String-taking method, looked up by name, with the key. Returns the result
     * unless it is null or empty; that case, or any throwable, returns the default.
     */
    private static String getReflectedStringOrDefault(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method getter = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class);
            String value = (String)getter.invoke(clazz, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Maps the ordinal of NetworkUtils' network type to a fixed string. Ordinal 2 and any ordinal
     * not listed fall to the default branch.
     */
    public static String getNetworkTypeName(Context context) {
        String type;
        int ordinal = NetworkUtils.getNetworkType().ordinal();
        switch (ordinal) {
            case 0:
                type = StringDecoder.decode("");
                break;
            case 1:
                type = StringDecoder.decode("");
                break;
            case 3:
                type = StringDecoder.decode("");
                break;
            case 4:
                type = StringDecoder.decode("");
                break;
            case 5:
                type = StringDecoder.decode("");
                break;
            case 6:
                type = StringDecoder.decode("");
                break;
            case 7:
                type = StringDecoder.decode("");
                break;
            default:
                type = StringDecoder.decode("");
                break;
        }

        return type;
    }

    /**
     * Picks the provider's generic interface at resolveIndex and resolves a nested argument with
     * resolveRawType. Each Size's width must equal its position (0, 1, 2, ...) or
     * IllegalArgumentException is thrown; for example, widths 0,1 pass and 0,2 throws at position
     * 1. An empty mParams or an out-of-range index gives null.
     */
    public static Class resolveGenericInterfaceClass(Object provider, int resolveIndex, List<Size> mParams) {
        boolean findGeneric = false;
        Class cls = provider.getClass();
        if (cls != null) {
            Type[] types = cls.getGenericInterfaces();
            if (types != null && types.length > 0) {
                findGeneric = true;
            }
        }

        if (findGeneric && !mParams.isEmpty()) {
            Type[] providerTypes0 = cls.getGenericInterfaces();
            int providerLength = providerTypes0.length;
            if (resolveIndex >= 0 && resolveIndex < providerLength) {
                if (mParams.isEmpty()) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                } else {
                    Size firstParam = (Size)mParams.get(0);
                    int mParamsLen = mParams.size();
                    int position = 0;

                    while (true) {
                        if (position >= mParamsLen) {
                            Size firstParamAgain = (Size)mParams.get(0);
                            int mParamsLen2 = mParams.size();
                            // Resolution starts at level 0 and covers all entries, so each Size is
                            // one nesting step.
                            return resolveRawType(providerTypes0[resolveIndex], 0, mParamsLen2, false, mParams);
                        }

                        // Every width is checked before any resolution starts, so a bad entry
                        // throws even when the walk would not reach it.
                        if (position != ((Size)mParams.get(position)).width) {
                            throw new IllegalArgumentException(StringDecoder.decode(""));
                        }

                        ++position;
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads two values by key through the reflective getter. If the first is non-empty, returns
     * the text from the first occurrence of the second value up to the first character with code
     * 40. It returns empty if either is missing or they are out of order. An empty second value
     * matches at index 0.
     */
    public static String extractMethodName() {
        String fullInfo = getReflectedStringOrDefault(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(fullInfo)) {
            return "";
        } else {
            String config = getReflectedStringOrDefault(StringDecoder.decode(""), "");
            int methodIndex = fullInfo.indexOf(config);
            int parenthesisIndex = fullInfo.indexOf(40);
            return methodIndex != -1 && parenthesisIndex != -1 && methodIndex < parenthesisIndex ? fullInfo.substring(methodIndex, parenthesisIndex) : "";
        }
    }

    /**
     * Clears one window flag and sets one of two fixed system UI visibility sets, chosen by
     * statusBarDrak. It then adds another flag and sets the status bar color to 0, which is fully
     * transparent. When statusBarDrak is false and DeviceInfo reports ROM type 5, StatusBarUtils
     * is also called.
     */
    public static void setStatusBarTransparent(Activity activity, boolean statusBarDrak) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(67108864);
                if (statusBarDrak) {
                    window.getDecorView().setSystemUiVisibility(1280);
                } else {
                    window.getDecorView().setSystemUiVisibility(9472);
                    if (DeviceInfo.getRomType() == 5) {
                        StatusBarUtils.setStatusBarFlag(activity, true);
                    }
                }

                window.addFlags(-2147483648);
                window.setStatusBarColor(0);
            }
        }
    }
}
