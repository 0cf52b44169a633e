/*
 * Supplies, through one eagerly created instance, the identifier fields that every carb request
 * starts its form with.
 */
package com.inmobi.a;

import android.content.Context;

import com.inmobi.commons.a.SdkContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's signals component.
 */
public class Signals {
    private static final Signals instance = new Signals();

    public static Signals getInstance() {
        return instance;
    }

    /** The identifiers that carb requests carry: the app's package. */
    public Map<String, String> identifiers() {
        // Built new on each call, so callers may modify it; it stays empty when SdkContext has not
        // been set.
        Map<String, String> identifiers = new HashMap<>();
        Context context = SdkContext.get();
        if (context != null) {
            identifiers.put("app_package", context.getPackageName());
        }
        return identifiers;
    }
}
