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

    private p.a start(Map<String, String> apps) throws Exception {
        server = new CarbServer(apps);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        com.inmobi.commons.a.a.a(app);
        p.a config = new p.a();
        config.b = server.url("/list");
        config.c = server.url("/post");
        config.d = 3600;
        config.g = 5;
        config.h = -1;
        return config;
    }

    private static void run(g_2 worker, p.a config) throws Exception {
        worker.a(config);
        com.inmobi.commons.core.utilities.g_2.a().submit(() -> { }).get();
    }

    private static long storedTime() {
        return new a_2().a.b("carb_last_update_ts", 0L);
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
        run(new g_2(), start(apps));
        assertEquals(1, server.posts.size());
        assertEquals("[\"id-2\"]", server.posts.get(0).get("p_a_apps"));
        assertEquals("2", server.posts.get(0).get("i_till"));
        assertTrue(storedTime() >= before);
    }

    @Test
    public void nothingIsRequestedInsideTheInterval() throws Exception {
        g_2 worker = new g_2();
        p.a config = start(Collections.singletonMap("com.example.new", "id-2"));
        config.d = 30 * 24 * 3600;
        run(worker, config);
        run(worker, config);
        assertEquals(1, server.lists.size());
    }

    @Test
    public void errorAnswerStoresNoTimeSoTheNextCallFetchesAgain() throws Exception {
        g_2 worker = new g_2();
        p.a config = start(Collections.singletonMap("com.example.new", "id-2"));
        server.errorCode = 3;
        run(worker, config);
        run(worker, config);
        assertEquals(2, server.lists.size());
        assertEquals(0, server.posts.size());
        assertEquals(0L, storedTime());
    }

    @Test
    public void answerOverTheSizeLimitIsAnError() throws Exception {
        p.a config = start(Collections.singletonMap("com.example.new", "id-2"));
        config.h = 10;
        run(new g_2(), config);
        assertEquals(0, server.posts.size());
        assertEquals(0L, storedTime());
    }

    @Test
    public void answerWithNoEntriesPostsNothing() throws Exception {
        run(new g_2(), start(Collections.emptyMap()));
        assertEquals(1, server.lists.size());
        assertEquals(0, server.posts.size());
    }
}
