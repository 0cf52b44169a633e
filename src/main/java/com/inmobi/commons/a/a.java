package com.inmobi.commons.a;

import android.content.Context;

/**
 * The SDK context: the app's Context, set when the SDK starts.
 */
public class a {
    private static Context context;

    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context b() {
        return context;
    }
}
