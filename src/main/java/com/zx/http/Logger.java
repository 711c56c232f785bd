/*
 * Formats and forwards log lines. log works out the calling class and method from the current
 * stack, adds the tag, expands a throwable into its stack trace and re-indents messages that parse
 * as JSON. It then hands level, prefix and text to the wrapped printer. The caller frame is picked
 * by a fixed stack depth set in the constructor, and getStackTraceString turns a throwable into
 * text.
 */
package com.zx.http;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorMessageBuilder;

public class Logger implements LogPrinter {
    public Printer printer;
    public String tag;
    public int stackDepth;

    public Logger(Printer p) {
        this.tag = "";
        // Index into the current thread's stack trace that picks the frame reported as the caller;
        // adding or removing a call layer between the logging code and getStackTrace shifts which
        // frame this finds.
        this.stackDepth = 8;
        this.printer = PrinterWrapper.wrap(p);
    }

    @Override
    public void log(int level, String tag, String message, Throwable throwable) {
        String data = "";
        String prefix = "";
        try {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // If the stack is shorter than stackDepth, the index throws, the catch swallows it,
            // and the prefix stays empty.
            StackTraceElement element = elements[this.stackDepth];
            prefix = String.format(StringDecoder.decode(""), element.getClassName().substring(element.getClassName().lastIndexOf(StringDecoder.decode("")) + 1), element.getMethodName());
        } catch (Throwable ignored) {
        }
        // An empty per-call tag falls back to the instance tag, which the constructor sets to
        // empty.
        if (TextUtils.isEmpty(tag)) {
            tag = this.tag;
        }
        if (!TextUtils.isEmpty(tag)) {
            prefix = ErrorMessageBuilder.buildWith("", ErrorMessageBuilder.builderOf(tag), prefix);
        }
        // With both a message and a throwable, the stack trace is appended after the message; with
        // only a throwable, the trace becomes the whole message.
        if (throwable != null && message != null) {
            message = ErrorMessageBuilder.builderOf(message).append(StringDecoder.decode("")).append(Logger.getStackTraceString(throwable)).toString();
        }
        if (throwable != null && message == null) {
            message = Logger.getStackTraceString(throwable);
        }
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode("");
        }
        // Trimming before the delimiter checks lets JSON with surrounding whitespace still be
        // detected.
        message = message.trim();
        if (message.startsWith(StringDecoder.decode("")) && message.endsWith(StringDecoder.decode(""))) {
            try {
                // Text that only looks like JSON but fails to parse is left unchanged; valid text
                // is printed again with two-space indentation.
                JSONObject jsonObject = new JSONObject(message);
                message = jsonObject.toString(2);
            } catch (Throwable ignored) {
            }
        }
        if (message.startsWith(StringDecoder.decode("")) && message.endsWith(StringDecoder.decode(""))) {
            try {
                JSONArray jsonArray = new JSONArray(message);
                message = jsonArray.toString(2);
            } catch (Throwable ignored) {
            }
        }
        try {
            StackTraceElement[] elements2 = Thread.currentThread().getStackTrace();
            StackTraceElement element2 = elements2[this.stackDepth];
            data = String.format(StringDecoder.decode(""), element2.getClassName().substring(element2.getClassName().lastIndexOf(StringDecoder.decode("")) + 1) + StringDecoder.decode(""), element2.getLineNumber());
        } catch (Throwable ignored2) {
        }
        // The class-and-line suffix is added only when no throwable was given.
        if (throwable == null) {
            message = ErrorMessageBuilder.concat(message, " ", data);
        }
        this.printer.println(level, prefix, message);
    }

    /**
     * ex must not be null. printStackTrace writes the whole cause chain into the buffer, and
     * flushing before toString makes sure all buffered text has reached the byte stream, which
     * toString decodes with the platform default charset.
     */
    public static String getStackTraceString(Throwable ex) {
        for (Throwable cause = ex; cause != null; cause = cause.getCause()) {
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintWriter printWriter = new PrintWriter(os, false);
        ex.printStackTrace(printWriter);
        printWriter.flush();
        return os.toString();
    }
}
