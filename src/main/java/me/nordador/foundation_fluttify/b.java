package me.nordador.foundation_fluttify;

import java.util.HashMap;
import java.util.Map;

/**
 * The plugins' foundation: the log switch and the heap that callbacks put objects into, keyed by
 * System.identityHashCode, so that Dart can refer to them.
 */
public class b {
    /** Whether callbacks log; off unless set. */
    public static boolean a = false;

    private static final Map<Integer, Object> heap = new HashMap<>();

    public static boolean a() {
        return a;
    }

    public static Map<Integer, Object> d() {
        return heap;
    }
}
