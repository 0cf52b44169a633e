package com.inmobi.a;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.inmobi.commons.a.a;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private static final String a_4 = "g";
    p.a b;
    boolean c = false;
    a_2 d = new a_2();


    private e_2 e = new e_2();


    g_2() {
    }

    /**
     * The config is stored on every call, even while a run is pending, so the worker reads
     * whichever config is current when it runs.
     */
    public final synchronized void a(p.a config) {
        this.b = config;

        // While c is set, overlapping calls only replace the config.
        if (c) {
            return;
        }

        long lastTS = d.a.b("carb_last_update_ts", 0L);

        // A stored time of 0 means never updated. Otherwise b.d is in seconds, e.g. b.d = 3600
        // waits an hour.
        boolean ifUpdate = (lastTS == 0L) ? true : (System.currentTimeMillis() - lastTS >= this.b.d * 1000L);
        if (!ifUpdate) {
            return;
        }

        c = true;

        com.inmobi.commons.core.utilities.g_2.a().execute(new Runnable() {
            public final void run() {
                try {
                    b_2 requestObj =
                            new b_2(b.b,
                                    b.e,
                                    b.f,
                                    o.a().d());
                    requestObj.u = b.h;

                    // b.g times 1000, e.g. 10 becomes 10000.
                    requestObj.q = b.g * 1000;
                    requestObj.r = b.g * 1000;

                    c_2 response = e_2.a(requestObj);

                    // The timestamp is written only when response.a is false. Otherwise the next call
                    // tries again regardless of the interval.
                    if (!response.a) {
                        d.a.a("carb_last_update_ts", System.currentTimeMillis());
                        if (!(response.d == 0)) {
                            List allListObj = response.b_4;
                            List needCarbObj = new ArrayList();

                            // Keep only the entries whose package is not installed.
                            for (int i = 0; i < allListObj.size(); i++) {
                                if (!a(((d_2) allListObj.get(i)).a)) {
                                    needCarbObj.add(allListObj.get(i));
                                }
                            }

                            f_2 requestUnionObj = new f_2(
                                    b.c,
                                    b.e,
                                    b.f,
                                    o.a().d(),
                                    needCarbObj, response);
                            requestUnionObj.q = b.g * 1000;
                            requestUnionObj.r = b.g * 1000;

                            e_2.a(requestUnionObj);
                        }
                    }
                } finally {
                    // Cleared under the lock that a() reads it under, even if the run throws.
                    synchronized (g_2.this) {
                        c = false;
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the lookup finds the package. A null context or a failed lookup
     * counts as not installed, so the entry is kept.
     */
    private static boolean a(String packagename) {
        Context carbContext = a.b();
        if (carbContext == null) {
            return false;
        }

        PackageInfo packageInfo;
        try {
            packageInfo = carbContext.getPackageManager().getPackageInfo(packagename, 0x100);
        } catch (Exception ignored) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
