/*
 * Runs one carb cycle under Robolectric against a local server, then prints the requests that
 * server recorded and the stored timestamp.
 */
package com.inmobi.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import carbserver.CarbServer;

/**
 * The README's carb start: plays the SDK's part under Robolectric (the stand-in server with the
 * apps given as -Dapps=package:id,..., some of them installed by -Dinstalled=package,..., the SDK
 * context, a config pointing at the server), runs the carb worker and prints what the server got.
 */
@RunWith(RobolectricTestRunner.class)
public class CarbStart {
    @Test
    public void carb() throws Exception {
        Map<String, String> apps = new LinkedHashMap<>();
        for (String app : System.getProperty("apps", "").split(",")) {
            if (!app.isEmpty()) {
                // Each entry is split at its first colon into package and id; empty entries from
                // the default are skipped, and a repeated package keeps its last id.
                apps.put(app.substring(0, app.indexOf(':')), app.substring(app.indexOf(':') + 1));
            }
        }
        CarbServer server = new CarbServer(apps);
        Application context = RuntimeEnvironment.getApplication();
        for (String installed : System.getProperty("installed", "").split(",")) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            // Installed packages make isInstalled return true, so their ids are left out of the
            // post.
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // Must come before the worker, because its storage and identifiers read this context.
        com.inmobi.commons.a.SdkContext.set(context);
        Configs.CarbConfig config = new Configs.CarbConfig();
        config.listUrl = server.url("/list");
        config.postUrl = server.url("/post");
        config.intervalSeconds = 3600;
        // 2 retries with 500 ms pauses allow three attempts; 10 s becomes 10000 ms timeouts, and
        // the list answer may be at most 64 * 1024 = 65536 bytes.
        config.retries = 2;
        config.retryIntervalMillis = 500;
        config.timeoutSeconds = 10;
        config.maxResponseBytes = 64 * 1024;

        new CarbWorker().update(config);
        // The executor runs one task at a time, so waiting on an empty task returns only after the
        // carb run has finished.
        com.inmobi.commons.core.utilities.BackgroundExecutor.get().submit(() -> { }).get();

        System.out.println("list requests: " + server.lists);
        System.out.println("posts: " + server.posts);
        // Nonzero only when the list fetch succeeded, since only then is the time stored.
        System.out.println("carb_last_update_ts: " + new CarbStorage().prefs.getLong("carb_last_update_ts", 0L));
        server.stop();
    }
}
