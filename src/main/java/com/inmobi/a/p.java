package com.inmobi.a;

/**
 * The SDK's configs.
 */
public class p {
    /** The carb config. */
    public static class a {
        /** The list URL. */
        public String b;
        /** The post URL. */
        public String c;
        /** The least interval between updates, in seconds. */
        public int d;
        /** How many times a request is tried again. */
        public int e;
        /** The wait before a request is tried again, in milliseconds. */
        public int f;
        /** The connect and read timeout, in seconds. */
        public int g;
        /** The largest response accepted, in bytes; -1 for no limit. */
        public long h;
    }
}
