package com.inmobi.a;

/**
 * The SDK's configs.
 */
public class Configs {
    /** The carb config. */
    public static class CarbConfig {
        /** The list URL. */
        public String listUrl;
        /** The post URL. */
        public String postUrl;
        /** The least interval between updates, in seconds. */
        public int intervalSeconds;
        /** How many times a request is tried again. */
        public int retries;
        /** The wait before a request is tried again, in milliseconds. */
        public int retryIntervalMillis;
        /** The connect and read timeout, in seconds. */
        public int timeoutSeconds;
        /** The largest response accepted, in bytes; -1 for no limit. */
        public long maxResponseBytes;
    }
}
