/*
 * Sets or clears a status bar flag on an Activity through reflection, resolving the needed method
 * and fields once in the static initializer. setStatusBarFlag uses a boolean Activity method when
 * one was found. Otherwise it falls back by API level: below 23 it flips mask bits in a window
 * attribute field, and from 23 it flips a system UI visibility flag on the decor view and resets
 * one layout parameter field to 0. A failed lookup is printed and swallowed and leaves its cached
 * value null or 0, so the step that needs it does nothing.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 状态栏相关工具类。
 *
 */
public class StatusBarUtils {

    static {
        try {
            Activity.class.getMethod(StringDecoder.decode(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            // When this public boolean method exists, setStatusBarFlag only calls it and takes
            // neither fallback path.
            activityFlagMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutParamsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, so the flag's constant value is cached rather
            // than the Field itself.
            Field filed = View.class.getField(StringDecoder.decode(""));
            uiVisibilityFlag = filed.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are declared after the static block without initializers, so the values
     * assigned there are kept; adding an initializer such as = null here would overwrite them.
     */
    private static Method activityFlagMethod;
    private static Field layoutParamsField;
    /**
     * Stays 0 when the lookup fails, which makes the set and clear below no-ops, because OR and
     * AND-NOT with 0 leave the value unchanged.
     */
    private static int uiVisibilityFlag;

    /**
     * 通过反射设置或清除状态栏相关标志位。
     *
     * @param activity 需要设置的activity
     * @param enabled  是否设置标志位
     */
    public static void setStatusBarFlag(Activity activity, boolean enabled) {
        Method flagMethod = activityFlagMethod;
        int as = 0;
        if (flagMethod != null) {
            try {
                // An exception thrown inside the invoked method arrives as
                // InvocationTargetException and is only printed.
                flagMethod.invoke(activity, enabled);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            Window window = activity.getWindow();
            int sdkInt = Build.VERSION.SDK_INT;
            done:
            {
                // Below API 23 the decor view path is not used; the flag is applied through fields
                // declared on the window's LayoutParams class, which are opened with
                // setAccessible.
                if (sdkInt < 23) {
                    WindowManager.LayoutParams winParams = window.getAttributes();
                    String maskFieldName = StringDecoder.decode("");
                    unchanged:
                    {
                        try {
                            // getDeclaredField searches only the runtime class of winParams and
                            // not its superclasses, so a field defined elsewhere ends in the
                            // NoSuchFieldException branch.
                            Field maskField = winParams.getClass().getDeclaredField(maskFieldName);
                            maskField.setAccessible(true);
                            int mask = maskField.getInt(winParams);
                            String targetFieldName = StringDecoder.decode("");
                            Field targetField = winParams.getClass().getDeclaredField(targetFieldName);
                            targetField.setAccessible(true);
                            int oldVal = targetField.getInt(winParams);

                            int newVal;
                            // Example: with mask 0x10 and an old value of 0x01, enabling gives
                            // 0x11; disabling gives 0x01, which equals the old value, so nothing
                            // is written.
                            if (enabled) {
                                newVal = mask | oldVal;
                            } else {
                                newVal = ~mask & oldVal;
                            }
                            // break unchanged leaves the inner block early, and the success path
                            // uses break done; both exits lead to the same end of the method.
                            if (oldVal == newVal) {
                                break unchanged;
                            }
                            targetField.setInt(winParams, newVal);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                            break unchanged;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break unchanged;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            break unchanged;
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                            break unchanged;
                        }
                        if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
                        break done;
                    }
                    if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
                } else {
                    View decorView = window.getDecorView();
                    if (null != decorView) {
                        int oldVal = decorView.getSystemUiVisibility();
                        int newVal = enabled ? uiVisibilityFlag | oldVal : ~uiVisibilityFlag & oldVal;
                        // Writes only when the value changes, which avoids a redundant system UI
                        // update.
                        if (newVal != oldVal) {
                            decorView.setSystemUiVisibility(newVal);
                        }
                        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }

                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        // Null when the lookup failed, and the reset is then skipped.
                        if (layoutParamsField != null) {
                            try {
                                // Reapplies the window attributes only when the field was
                                // non-zero, so a field already at 0 causes no setAttributes call.
                                if (layoutParamsField.getInt(layoutParams) != 0) {
                                    // Field.set unboxes the boxed 0 for an int field; an
                                    // incompatible field type would throw
                                    // IllegalArgumentException, which this catch does not cover.
                                    layoutParamsField.set(layoutParams, 0);
                                    window.setAttributes(layoutParams);
                                }
                            }catch(IllegalAccessException ilae){
                                ilae.printStackTrace();
                            }
                        }
                        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            }
            for (; as < 10; as ++){}
        }
        if(67108864 > System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
