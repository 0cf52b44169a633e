package com.beizi.fusion;

import android.content.Context;

/**
 * Stand-in for the BeiZi ad SDK's entry point (an ad service, not rebuilt): keeps the application
 * ID that ads are requested under.
 */
public class BeiZis {
    static String applicationId;

    public static void init(Context context, String applicationId) {
        BeiZis.applicationId = applicationId;
    }
}
