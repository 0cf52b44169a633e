/*
 * Robolectric tests of CarbWorker against a CarbServer on a loopback port. Each test aims a config
 * at the server's /list and /post URLs, runs an update, then checks the forms the server recorded
 * and the last-update time kept in CarbStorage's preferences.
 */
package com.inmobi.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import carbserver.CarbServer;

@RunWith(RobolectricTestRunner.class)
public class CarbTest {
    private CarbServer server;

    /**
     * The server starts first because the config needs its URLs. com.example.installed is put on
     * the shadow package manager, so a listed app under that package is seen as installed.
     */
    private Configs.CarbConfig start(Map<String, String> apps) throws Exception {
        server = new CarbServer(apps);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        com.inmobi.commons.a.SdkContext.set(app);
        Configs.CarbConfig config = new Configs.CarbConfig();
        config.listUrl = server.url("/list");
        config.postUrl = server.url("/post");
        config.intervalSeconds = 3600;
        config.timeoutSeconds = 5;
        // answerOverTheSizeLimitIsAnError lowers this to 10, which any list answer exceeds, since
        // its req_id alone is a 36-character UUID.
        config.maxResponseBytes = -1;
        return config;
    }

    /**
     * Blocks on an empty task submitted to the shared BackgroundExecutor; the checks count on this
     * to come after the update's background work.
     */
    private static void run(CarbWorker worker, Configs.CarbConfig config) throws Exception {
        worker.update(config);
        com.inmobi.commons.core.utilities.BackgroundExecutor.get().submit(() -> { }).get();
    }

    /**
     * A missing key gives 0, so 0 means no time was stored.
     */
    private static long storedTime() {
        return new CarbStorage().prefs.getLong("carb_last_update_ts", 0L);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void postsOnlyTheAppsNotInstalledAndStoresTheTime() throws Exception {
        Map<String, String> apps = new LinkedHashMap<>();
        apps.put("com.example.installed", "id-1");
        apps.put("com.example.new", "id-2");
        long before = System.currentTimeMillis();
        // Both apps are listed, but com.example.installed is installed, so only id-2 is posted.
        run(new CarbWorker(), start(apps));
        assertEquals(1, server.posts.size());
        assertEquals("[\"id-2\"]", server.posts.get(0).get("p_a_apps"));
        assertEquals("2", server.posts.get(0).get("i_till"));
        assertTrue(storedTime() >= before);
    }

    @Test
    public void nothingIsRequestedInsideTheInterval() throws Exception {
        CarbWorker worker = new CarbWorker();
        Configs.CarbConfig config = start(Collections.singletonMap("com.example.new", "id-2"));
        // 30 days, so the second run falls inside the interval and makes no list request.
        config.intervalSeconds = 30 * 24 * 3600;
        run(worker, config);
        run(worker, config);
        assertEquals(1, server.lists.size());
    }

    @Test
    public void errorAnswerStoresNoTimeSoTheNextCallFetchesAgain() throws Exception {
        CarbWorker worker = new CarbWorker();
        Configs.CarbConfig config = start(Collections.singletonMap("com.example.new", "id-2"));
        // Any non-zero code makes every list answer report success false.
        server.errorCode = 3;
        run(worker, config);
        run(worker, config);
        assertEquals(2, server.lists.size());
        assertEquals(0, server.posts.size());
        assertEquals(0L, storedTime());
    }

    @Test
    public void answerOverTheSizeLimitIsAnError() throws Exception {
        Configs.CarbConfig config = start(Collections.singletonMap("com.example.new", "id-2"));
        config.maxResponseBytes = 10;
        run(new CarbWorker(), config);
        assertEquals(0, server.posts.size());
        assertEquals(0L, storedTime());
    }

    @Test
    public void answerWithNoEntriesPostsNothing() throws Exception {
        // An empty map gives an empty p_apps array, so nothing is posted.
        run(new CarbWorker(), start(Collections.emptyMap()));
        assertEquals(1, server.lists.size());
        assertEquals(0, server.posts.size());
    }
}
