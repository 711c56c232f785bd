/*
 * Carries an error as an int code plus a message, set either through the two-argument constructor
 * or through the setters. toString builds its text in a StringBuilder: it starts with a decoded
 * prefix, adds the code through ErrorMessageBuilder.appendIntField, then adds the message through
 * appendLastField using a single quote and a closing brace, which returns the finished string.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import unnamed.ErrorMessageBuilder;

/**
 * 错误封装
 *
 */
@Keep
public class ErrorInfo {

    @Keep
    private int code;
    @Keep
    private String message;

    /**
     * Leaves code at 0 and message null until the setters are called.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        int code = this.code;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        String message = this.message;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decrypt(""));
        ErrorMessageBuilder.appendIntField(sb, code, "");
        // appendLastField both appends the message and returns the final text, so no separate
        // sb.toString call follows.
        return ErrorMessageBuilder.appendLastField(sb, message, '\'', '}');
    }
}
