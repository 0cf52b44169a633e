/*
 * Keeps one static application Context for the SDK; get() returns null until set() has run.
 */
package com.inmobi.commons.a;

import android.content.Context;

/**
 * The SDK context: the app's Context, set when the SDK starts.
 */
public class SdkContext {
    private static Context context;

    public static void set(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
