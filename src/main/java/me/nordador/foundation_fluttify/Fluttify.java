/*
 * Holds process-wide plugin state: a mutable log switch read through logEnabled(), and one static
 * map from object to identity hash code.
 */
package me.nordador.foundation_fluttify;

import java.util.HashMap;
import java.util.Map;

/**
 * The plugins' foundation: the log switch and the heap that callbacks put objects into, keyed by
 * System.identityHashCode, so that Dart can refer to them.
 */
public class Fluttify {
    /** Whether callbacks log; off unless set. */
    public static boolean enableLog = false;

    /**
     * A plain HashMap returned as is, so every caller shares and modifies this one instance.
     */
    private static final Map<Integer, Object> heap = new HashMap<>();

    public static boolean logEnabled() {
        return enableLog;
    }

    public static Map<Integer, Object> heap() {
        return heap;
    }
}
