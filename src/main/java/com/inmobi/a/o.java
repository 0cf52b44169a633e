package com.inmobi.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's signals component.
 */
public class o {
    private static final o instance = new o();

    public static o a() {
        return instance;
    }

    /** The identifiers that carb requests carry: the app's package. */
    public Map<String, String> d() {
        Map<String, String> identifiers = new HashMap<>();
        Context context = com.inmobi.commons.a.a.b();
        if (context != null) {
            identifiers.put("app_package", context.getPackageName());
        }
        return identifiers;
    }
}
