/*
 * Logging entry points whose method bodies are all empty, so every call made through them produces
 * no output. The private constructor prevents instances.
 */
package com.pririzo.util;

public final class YHLog {

    public static final String YHLOG = "YHLogJava";

    private YHLog() {

    }

    public static void E(String log) {
    }

    public static void I(String log) {
    }

    public static void W(String log) {
    }

    public static void i(String tag, String log) {
    }

    public static void e(String tag, String log) {
    }

    public static void w(String tag, String log) {
    }

}
