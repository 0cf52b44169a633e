/*
 * Carries what one carb POST needs: the target URL, the retry count and pause read by
 * CarbClient.send, the timeouts and size limit read by postOnce, and the identifiers that form()
 * turns into the body.
 */
package com.inmobi.a;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A carb request, the list request as it is: where it goes, how it is tried and what it carries.
 */
public class CarbRequest {
    final String url;
    final int retries;
    final int retryIntervalMillis;
    final Map<String, String> identifiers;
    /** The connect timeout, in milliseconds. */
    public int connectTimeoutMillis;
    /** The read timeout, in milliseconds. */
    public int readTimeoutMillis;
    /** The largest response accepted, in bytes; -1 for no limit. */
    public long maxResponseBytes = -1;

    public CarbRequest(String url, int retries, int retryIntervalMillis, Map<String, String> identifiers) {
        this.url = url;
        this.retries = retries;
        this.retryIntervalMillis = retryIntervalMillis;
        this.identifiers = identifiers;
    }

    /** The form fields the request posts. */
    Map<String, String> form() {
        // An insertion-ordered copy, so subclasses can add fields without changing identifiers.
        return new LinkedHashMap<>(identifiers);
    }
}
