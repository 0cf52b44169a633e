/*
 * Runs the carb cycle at most once per configured interval. update() decides under the object lock
 * whether a run is due and hands that run to the shared background executor. The run fetches the
 * promoted app list, stores the time of a successful fetch, keeps the apps whose packages are not
 * installed and posts them back with the list answer. The running flag, set in update() and
 * cleared by the run, keeps runs from overlapping, and the stored timestamp lasts across restarts.
 */
package com.inmobi.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.inmobi.commons.a.SdkContext;
import com.inmobi.commons.core.utilities.BackgroundExecutor;

import java.util.ArrayList;
import java.util.List;

public class CarbWorker {
    private static final String TAG = "g";
    Configs.CarbConfig config;
    /**
     * Guarded by this object's lock; it is true from the moment a run is queued until that run
     * ends.
     */
    boolean running = false;
    /**
     * Holds carb_last_update_ts, the wall-clock time in milliseconds of the last successful list
     * fetch.
     */
    CarbStorage storage = new CarbStorage();


    private CarbClient client = new CarbClient();


    CarbWorker() {
    }

    /**
     * The config is stored on every call, even while a run is pending, so the worker reads
     * whichever config is current when it runs.
     */
    public final synchronized void update(Configs.CarbConfig config) {
        this.config = config;

        // While running is set, overlapping calls only replace the config.
        if (running) {
            return;
        }

        long lastTS = storage.prefs.getLong("carb_last_update_ts", 0L);

        // A stored time of 0 means never updated. Otherwise the interval is in seconds, e.g. 3600
        // waits an hour.
        boolean ifUpdate = lastTS == 0L || System.currentTimeMillis() - lastTS >= this.config.intervalSeconds * 1000L;
        if (!ifUpdate) {
            return;
        }

        // Set before the task is queued, so an update() that arrives while the task waits or runs
        // returns early instead of queueing a second run.
        running = true;

        BackgroundExecutor.get().execute(new Runnable() {
            public final void run() {
                try {
                    CarbRequest listRequest =
                            new CarbRequest(config.listUrl,
                                    config.retries,
                                    config.retryIntervalMillis,
                                    Signals.getInstance().identifiers());
                    listRequest.maxResponseBytes = config.maxResponseBytes;

                    // The timeout in seconds times 1000, e.g. 10 becomes 10000.
                    listRequest.connectTimeoutMillis = config.timeoutSeconds * 1000;
                    listRequest.readTimeoutMillis = config.timeoutSeconds * 1000;

                    // Never throws for network or JSON errors; they come back as failed.
                    CarbResponse response = CarbClient.fetch(listRequest);

                    // The timestamp is written only when response.failed is false. Otherwise the next
                    // call tries again regardless of the interval.
                    if (!response.failed) {
                        storage.prefs.putLong("carb_last_update_ts", System.currentTimeMillis());
                        // entriesRead counts every list element, so a list whose entries were all
                        // skipped still posts an empty id array, while a missing or empty list
                        // posts nothing.
                        if (response.entriesRead != 0) {
                            List<CarbApp> apps = response.apps;
                            List<CarbApp> notInstalled = new ArrayList<>();

                            // Keep only the entries whose package is not installed.
                            for (int i = 0; i < apps.size(); i++) {
                                if (!isInstalled(apps.get(i).packageName)) {
                                    notInstalled.add(apps.get(i));
                                }
                            }

                            // The identifiers are read again here rather than taken from the list
                            // request.
                            CarbPostRequest postRequest = new CarbPostRequest(
                                    config.postUrl,
                                    config.retries,
                                    config.retryIntervalMillis,
                                    Signals.getInstance().identifiers(),
                                    notInstalled, response);
                            postRequest.connectTimeoutMillis = config.timeoutSeconds * 1000;
                            postRequest.readTimeoutMillis = config.timeoutSeconds * 1000;

                            // A failed post is dropped, and because the timestamp is already
                            // written, nothing is sent again until the full interval has passed.
                            CarbClient.post(postRequest);
                        }
                    }
                } finally {
                    // Cleared under the lock that update() reads it under, even if the run throws.
                    synchronized (CarbWorker.this) {
                        running = false;
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the lookup finds the package. A null context or a failed lookup
     * counts as not installed, so the entry is kept.
     */
    private static boolean isInstalled(String packageName) {
        Context carbContext = SdkContext.get();
        if (carbContext == null) {
            return false;
        }

        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; the catch maps
            // that and any other exception to null.
            packageInfo = carbContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
        } catch (Exception ignored) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
