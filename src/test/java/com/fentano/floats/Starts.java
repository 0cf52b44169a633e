/*
 * Drives three host flows under Robolectric and prints what each produces. launch resolves the
 * app's launcher activity, builds it and prints its lifecycle stage. splash listens for the ad
 * broadcasts, starts the splash with ids taken from system properties, and prints each event and
 * whether the activity is finishing after ten virtual seconds. map parses a point list, registers
 * every AMap, IAMap and smooth-move callback through a messenger that prints to the console, fires
 * each listener by hand, and waits for the smooth move to report its end.
 */
package com.fentano.floats;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.elrazo.adhub_plugin.SplashAdActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.BinaryMessenger;
import mapengine.MapEngine;
import me.nordador.amap_map_fluttify.callback.AMapRegistry;
import me.nordador.amap_map_fluttify.callback.IAMapRegistry;
import me.nordador.amap_map_fluttify.callback.SmoothMoveRegistry;
import me.nordador.foundation_fluttify.Fluttify;

/**
 * The README's starts of the app's launch, the splash ad and the map events: each does the host's
 * part under Robolectric, on input given as system properties, and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Starts {
    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the running app's own package name, so the lookup does not depend on a hard-coded
        // package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        System.out.println(activity.getClass().getName() + " is "
                + ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
    }

    @Test
    public void splash() {
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("event: " + intent.getStringExtra("adListener"));
            }
        }, new IntentFilter("broadcast.com.hkrt.adhub_plugin.AdBroadcastReceiver"));
        // A property that is not set gives a null extra, which is passed on unchanged.
        Intent intent = new Intent(app, SplashAdActivity.class)
                .putExtra("applicationID", System.getProperty("applicationID"))
                .putExtra("spaceID", System.getProperty("spaceID"));
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        // Advances ten seconds of virtual time so the ad's delayed steps run before finishing is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("finished: " + activity.isFinishing());
    }

    @Test
    public void map() throws Exception {
        List<LatLng> points = new ArrayList<>();
        // Points are lat,lng pairs separated by semicolons; the default gives three points a
        // hundredth of a degree apart. Spaces around the numbers are trimmed, but a pair without a
        // comma throws.
        for (String point : System.getProperty("points", "39.90,116.40;39.91,116.41;39.92,116.42").split(";")) {
            String[] latLng = point.split(",");
            points.add(new LatLng(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim())));
        }
        // Counted down once, by the move callback's final report; the last line of the test waits
        // on it.
        CountDownLatch moved = new CountDownLatch(1);
        // Each callback message is expected to be a UTF-8 JSON object that contains an args
        // object, and each is printed together with its channel.
        BinaryMessenger messenger = (channel, message) -> {
            try {
                JSONObject call = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
                System.out.println(channel + " " + call);
                JSONObject args = call.getJSONObject("args");
                if (channel.endsWith("::setMoveListener::Callback")) {
                    // A var1 of 0 on the move channel is taken as the end of the smooth move.
                    if (args.getDouble("var1") == 0) {
                        moved.countDown();
                    }
                } else if (args.has("var1")) {
                    // On other channels, var1 is used as a heap key; the printed value shows the
                    // stored object, or null when nothing is stored under that key.
                    System.out.println("    var1 finds in the heap: " + Fluttify.heap().get(args.opt("var1")));
                }
            } catch (Exception e) {
                // Rethrown unchecked, so a malformed message makes the callback fail instead of
                // being ignored.
                throw new IllegalStateException(e);
            }
        };

        MapEngine aMapEngine = new MapEngine();
        AMap aMap = aMapEngine.aMap();
        AMapRegistry aMapRegistry = new AMapRegistry(messenger);
        aMapRegistry.setOnMapLoadedListener(aMap);
        aMapRegistry.setOnMarkerDragListener(aMap);
        aMapRegistry.setOnIndoorBuildingActiveListener(aMap);
        aMapRegistry.setCommonInfoWindowAdapter(aMap);
        aMapRegistry.setOnInfoWindowClickListener(aMap);
        aMapRegistry.setOnMultiPointClickListener(aMap);
        // Printed so that the later var1 heap lookups can be compared against this marker.
        Marker marker = aMap.addMarker(new MarkerOptions().position(points.get(0)));
        System.out.println("marker " + marker + " at " + marker.getPosition());
        // From here on, each registered listener is fetched by setter name and invoked directly,
        // with the marker or point printed above as its argument.
        aMapEngine.<AMap.OnMapLoadedListener>listener("setOnMaploadedListener").onMapLoaded();
        AMap.OnMarkerDragListener drag = aMapEngine.listener("setOnMarkerDragListener");
        // Start, move and end are fired in the order that a real drag produces them.
        drag.onMarkerDragStart(marker);
        drag.onMarkerDrag(marker);
        drag.onMarkerDragEnd(marker);
        IndoorBuildingInfo building = new IndoorBuildingInfo();
        System.out.println("indoor building " + building);
        aMapEngine.<AMap.OnIndoorBuildingActiveListener>listener("setOnIndoorBuildingActiveListener").OnIndoorBuilding(building);
        aMapEngine.<AMap.CommonInfoWindowAdapter>listener("setInfoWindowAdapter").getInfoWindowParams(marker);
        aMapEngine.<AMap.OnInfoWindowClickListener>listener("setOnInfoWindowClickListener").onInfoWindowClick(marker);
        // The multi-point item uses the last point.
        MultiPointItem item = new MultiPointItem(points.get(points.size() - 1));
        System.out.println("multi-point item " + item + " at " + item.getLatLng());
        aMapEngine.<AMap.OnMultiPointClickListener>listener("setOnMultiPointClickListener").onPointClick(item);

        // A second engine exercises the IAMap registry through its map field, apart from the AMap
        // above.
        MapEngine engine = new MapEngine();
        IAMapRegistry iAMapRegistry = new IAMapRegistry(messenger);
        iAMapRegistry.setOnMaploadedListener(engine.map);
        iAMapRegistry.setOnMapLongClickListener(engine.map);
        iAMapRegistry.setOnMarkerDragListener(engine.map);
        iAMapRegistry.setOnMarkerClickListener(engine.map);
        iAMapRegistry.setOnPolylineClickListener(engine.map);
        Marker engineMarker = engine.map.addMarker(new MarkerOptions().position(points.get(0)));
        System.out.println("marker " + engineMarker + " at " + engineMarker.getPosition());
        engine.<AMap.OnMapLoadedListener>listener("setOnMaploadedListener").onMapLoaded();
        // 1 % size picks the second point, or the first when only one was given: 3 points give
        // index 1, 1 point gives index 0.
        engine.<AMap.OnMapLongClickListener>listener("setOnMapLongClickListener").onMapLongClick(points.get(1 % points.size()));
        AMap.OnMarkerDragListener engineDrag = engine.listener("setOnMarkerDragListener");
        engineDrag.onMarkerDragStart(engineMarker);
        engineDrag.onMarkerDrag(engineMarker);
        engineDrag.onMarkerDragEnd(engineMarker);
        engine.<AMap.OnMarkerClickListener>listener("setOnMarkerClickListener").onMarkerClick(engineMarker);
        // A polyline through all the points, built directly with a null first argument, only to be
        // passed to the click listener.
        Polyline polyline = new Polyline(null, new PolylineOptions().addAll(points));
        System.out.println("polyline " + polyline + " through " + polyline.getPoints());
        engine.<AMap.OnPolylineClickListener>listener("setOnPolylineClickListener").onPolylineClick(polyline);

        // The smooth move uses the first engine's AMap and runs through all the points.
        SmoothMoveMarker smooth = new SmoothMoveMarker(aMap);
        smooth.setPoints(points);
        smooth.setTotalDuration(1);
        // The listener is set before the move starts, so no move report is missed.
        new SmoothMoveRegistry(messenger).setMoveListener(smooth);
        smooth.startSmoothMove();
        // Prints true if the final report arrived within ten seconds, and false on timeout.
        System.out.println("smooth move ended: " + moved.await(10, TimeUnit.SECONDS));
    }
}
