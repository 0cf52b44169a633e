/*
 * Shares one single-thread executor, so submitted tasks run one at a time in the order they were
 * submitted.
 */
package com.inmobi.commons.core.utilities;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background executor.
 */
public class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ExecutorService get() {
        return executor;
    }
}
