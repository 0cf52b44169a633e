package com.inmobi.commons.core.utilities;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background executor.
 */
public class g_2 {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ExecutorService a() {
        return executor;
    }
}
