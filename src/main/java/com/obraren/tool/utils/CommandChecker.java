/*
 * Runs a fixed external command and records whether the first line of its output equals a fixed
 * expected string. check stores the outcome in the static matched flag, and isMatched reads that
 * flag later without running the command again.
 */
package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandChecker {
    private static boolean matched;
    public static String cachedValue = "";

    /**
     * 执行命令，并比较输出的第一行
     */
    private static boolean outputMatches() {
        boolean result = false;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            BufferedReader in = new BufferedReader(ir);

            if (StringDecoder.decode("").equals(in.readLine())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        matched = result;
        return result;
    }

    /**
     * 执行检测，force 为 true 时不执行命令，直接视为通过
     */
    public static void check(boolean force) {
        // The short-circuit || skips outputMatches when force is true, so no process is started
        // and matched is set to true.
        matched = force || outputMatches();
    }

    /**
     * 上次检测的结果
     */
    public static boolean isMatched() {

        return matched;
    }
}
