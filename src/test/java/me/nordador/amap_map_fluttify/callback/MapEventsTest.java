/*
 * Robolectric tests that the callback registries forward map events to Dart. A registry installs
 * listeners through an AMap, the IAMap proxy of MapEngine, or a SmoothMoveMarker. Firing the
 * listener that MapEngine captured makes the registry send a method call, which the test messenger
 * decodes from UTF-8 JSON and records with its channel in arrival order. expect then checks a
 * message's channel and method, and that its var1 key leads back in Fluttify's heap to the very
 * object the event carried.
 */
package me.nordador.amap_map_fluttify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.flutter.plugin.common.BinaryMessenger;
import mapengine.MapEngine;
import me.nordador.foundation_fluttify.Fluttify;

@RunWith(RobolectricTestRunner.class)
public class MapEventsTest {
    /**
     * Channel names start with the class the registry was set on, and method names start with the
     * listener's outer class. IAMap channels still carry AMap listener names, as
     * iAMapEventsReachDart shows.
     */
    private static final String AMAP = "com.amap.api.maps.AMap";
    private static final String IAMAP = "com.autonavi.amap.mapcore.interfaces.IAMap";
    private static final LatLng POINT = new LatLng(39.9, 116.4);

    /**
     * These lists are synchronized because smooth-move reports can arrive on another thread while
     * the test polls them.
     */
    private final List<String> channels = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * A message that isn't valid UTF-8 JSON becomes an AssertionError thrown back into the sender.
     * The call is recorded before its channel, and expect pairs the two by the same index.
     */
    private final BinaryMessenger messenger = (channel, message) -> {
        try {
            calls.add(new JSONObject(StandardCharsets.UTF_8.decode(message).toString()));
            channels.add(channel);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    };
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh engine and
     * empty message lists.
     */
    private final MapEngine engine = new MapEngine();

    /** Message i came on the channel with the method, and var1 finds the object in the heap. */
    private void expect(int i, String channel, String method, Object object) throws Exception {
        assertEquals(channel, channels.get(i));
        assertEquals(method, calls.get(i).getString("method"));
        // A null object skips the heap check. It is used for events that carry no object, or whose
        // var1 is not a heap key.
        if (object != null) {
            assertSame(object, Fluttify.heap().get(calls.get(i).getJSONObject("args").getInt("var1")));
        }
    }

    @Test
    public void aMapEventsReachDart() throws Exception {
        AMap map = engine.aMap();
        AMapRegistry registry = new AMapRegistry(messenger);
        registry.setOnMapLoadedListener(map);
        registry.setOnMarkerDragListener(map);
        registry.setOnIndoorBuildingActiveListener(map);
        registry.setCommonInfoWindowAdapter(map);
        registry.setOnInfoWindowClickListener(map);
        registry.setOnMultiPointClickListener(map);
        Marker marker = map.addMarker(new MarkerOptions().position(POINT));
        IndoorBuildingInfo building = new IndoorBuildingInfo();
        MultiPointItem item = new MultiPointItem(POINT);

        // The engine keys listeners by the IAMap setter that the AMap call reached. So
        // setOnMapLoadedListener is fired under setOnMaploadedListener, and
        // setCommonInfoWindowAdapter under setInfoWindowAdapter.
        engine.<AMap.OnMapLoadedListener>listener("setOnMaploadedListener").onMapLoaded();
        AMap.OnMarkerDragListener drag = engine.listener("setOnMarkerDragListener");
        drag.onMarkerDragStart(marker);
        drag.onMarkerDrag(marker);
        drag.onMarkerDragEnd(marker);
        engine.<AMap.OnIndoorBuildingActiveListener>listener("setOnIndoorBuildingActiveListener").OnIndoorBuilding(building);
        engine.<AMap.CommonInfoWindowAdapter>listener("setInfoWindowAdapter").getInfoWindowParams(marker);
        engine.<AMap.OnInfoWindowClickListener>listener("setOnInfoWindowClickListener").onInfoWindowClick(marker);
        engine.<AMap.OnMultiPointClickListener>listener("setOnMultiPointClickListener").onPointClick(item);

        // Indices follow the firing order above, so each event must have been sent before its
        // listener method returned. Channels are named after the registry method, such as
        // setCommonInfoWindowAdapter, not after the engine's setter.
        expect(0, AMAP + "::setOnMapLoadedListener::Callback", "Callback::" + AMAP + ".OnMapLoadedListener::onMapLoaded", null);
        String dragChannel = AMAP + "::setOnMarkerDragListener::Callback";
        expect(1, dragChannel, "Callback::" + AMAP + ".OnMarkerDragListener::onMarkerDragStart", marker);
        expect(2, dragChannel, "Callback::" + AMAP + ".OnMarkerDragListener::onMarkerDrag", marker);
        expect(3, dragChannel, "Callback::" + AMAP + ".OnMarkerDragListener::onMarkerDragEnd", marker);
        expect(4, AMAP + "::setOnIndoorBuildingActiveListener::Callback",
                "Callback::" + AMAP + ".OnIndoorBuildingActiveListener::OnIndoorBuilding", building);
        expect(5, AMAP + "::setCommonInfoWindowAdapter::Callback",
                "Callback::" + AMAP + ".CommonInfoWindowAdapter::getInfoWindowParams", marker);
        expect(6, AMAP + "::setOnInfoWindowClickListener::Callback",
                "Callback::" + AMAP + ".OnInfoWindowClickListener::onInfoWindowClick", marker);
        expect(7, AMAP + "::setOnMultiPointClickListener::Callback",
                "Callback::" + AMAP + ".OnMultiPointClickListener::onPointClick", item);
    }

    @Test
    public void iAMapEventsReachDart() throws Exception {
        IAMapRegistry registry = new IAMapRegistry(messenger);
        // This registry sets listeners directly on the engine's IAMap proxy, with no AMap in
        // between.
        registry.setOnMaploadedListener(engine.map);
        registry.setOnMapLongClickListener(engine.map);
        registry.setOnMarkerDragListener(engine.map);
        registry.setOnMarkerClickListener(engine.map);
        registry.setOnPolylineClickListener(engine.map);
        Marker marker = engine.map.addMarker(new MarkerOptions().position(POINT));
        // The polyline is built apart from the map, with a null first argument; only its identity
        // in the heap is checked.
        Polyline polyline = new Polyline(null, new PolylineOptions().add(POINT, new LatLng(39.91, 116.41)));

        engine.<AMap.OnMapLoadedListener>listener("setOnMaploadedListener").onMapLoaded();
        engine.<AMap.OnMapLongClickListener>listener("setOnMapLongClickListener").onMapLongClick(POINT);
        engine.<AMap.OnMarkerDragListener>listener("setOnMarkerDragListener").onMarkerDragStart(marker);
        engine.<AMap.OnMarkerClickListener>listener("setOnMarkerClickListener").onMarkerClick(marker);
        engine.<AMap.OnPolylineClickListener>listener("setOnPolylineClickListener").onPolylineClick(polyline);

        expect(0, IAMAP + "::setOnMaploadedListener::Callback", "Callback::" + AMAP + ".OnMapLoadedListener::onMapLoaded", null);
        // The LatLng passed to onMapLongClick is expected back from the heap as the same object.
        expect(1, IAMAP + "::setOnMapLongClickListener::Callback",
                "Callback::" + AMAP + ".OnMapLongClickListener::onMapLongClick", POINT);
        expect(2, IAMAP + "::setOnMarkerDragListener::Callback",
                "Callback::" + AMAP + ".OnMarkerDragListener::onMarkerDragStart", marker);
        expect(3, IAMAP + "::setOnMarkerClickListener::Callback",
                "Callback::" + AMAP + ".OnMarkerClickListener::onMarkerClick", marker);
        expect(4, IAMAP + "::setOnPolylineClickListener::Callback",
                "Callback::" + AMAP + ".OnPolylineClickListener::onPolylineClick", polyline);
    }

    @Test
    public void smoothMoveReportsReachDartEndingAtZero() throws Exception {
        SmoothMoveMarker smooth = new SmoothMoveMarker(engine.aMap());
        // Three points and a total duration of 1 give a short move whose last report must carry a
        // distance of 0.
        smooth.setPoints(Arrays.asList(POINT, new LatLng(39.91, 116.41), new LatLng(39.92, 116.42)));
        smooth.setTotalDuration(1);
        new SmoothMoveRegistry(messenger).setMoveListener(smooth);
        smooth.startSmoothMove();
        // Polls up to 100 times, 100 ms apart (about 10 seconds), until the latest report's var1
        // is 0. lastDistance gives -1 before any report arrives, which keeps the loop waiting.
        for (int waited = 0; waited < 100 && lastDistance() != 0; waited++) {
            Thread.sleep(100);
        }
        assertEquals(0.0, lastDistance(), 0.0);
        // Only the last message is checked. Its var1 is a distance, not a heap key, so no object
        // is passed.
        expect(calls.size() - 1, "com.amap.api.maps.utils.overlay.SmoothMoveMarker::setMoveListener::Callback",
                "Callback::com.amap.api.maps.utils.overlay.SmoothMoveMarker.MoveListener::move", null);
    }

    @Test
    public void nullObjectGivesNullVar1AndStoresNothing() throws Exception {
        new IAMapRegistry(messenger).setOnMarkerClickListener(engine.map);
        int stored = Fluttify.heap().size();
        // A null marker must reach Dart as a JSON null var1 without adding an entry to Fluttify's
        // heap, which the size comparison shows.
        engine.<AMap.OnMarkerClickListener>listener("setOnMarkerClickListener").onMarkerClick(null);
        assertSame(JSONObject.NULL, calls.get(0).getJSONObject("args").get("var1"));
        assertEquals(stored, Fluttify.heap().size());
    }

    @Test
    public void clicksAreConsumedAndInfoWindowAdapterGivesNoParams() throws Exception {
        AMap map = engine.aMap();
        new AMapRegistry(messenger).setOnMultiPointClickListener(map);
        // These are separate registries on one messenger, each installing one listener.
        new AMapRegistry(messenger).setCommonInfoWindowAdapter(map);
        new IAMapRegistry(messenger).setOnMarkerClickListener(engine.map);
        Marker marker = map.addMarker(new MarkerOptions().position(POINT));
        // Each call fires a listener directly, so its return value is exactly what the registry's
        // listener hands back to the map.
        assertTrue(engine.<AMap.OnMarkerClickListener>listener("setOnMarkerClickListener").onMarkerClick(marker));
        assertTrue(engine.<AMap.OnMultiPointClickListener>listener("setOnMultiPointClickListener")
                .onPointClick(new MultiPointItem(POINT)));
        assertNull(engine.<AMap.CommonInfoWindowAdapter>listener("setInfoWindowAdapter").getInfoWindowParams(marker));
    }

    @Test
    public void oneMarkerKeepsOneKeyAcrossADrag() throws Exception {
        new IAMapRegistry(messenger).setOnMarkerDragListener(engine.map);
        Marker marker = engine.map.addMarker(new MarkerOptions().position(POINT));
        AMap.OnMarkerDragListener drag = engine.listener("setOnMarkerDragListener");
        drag.onMarkerDragStart(marker);
        drag.onMarkerDrag(marker);
        drag.onMarkerDragEnd(marker);
        // The key from the drag start must be reused for the next two events and still map to this
        // marker, so one marker is not stored under a new key for each event.
        int key = calls.get(0).getJSONObject("args").getInt("var1");
        assertEquals(key, calls.get(1).getJSONObject("args").getInt("var1"));
        assertEquals(key, calls.get(2).getJSONObject("args").getInt("var1"));
        assertSame(marker, Fluttify.heap().get(key));
    }

    private double lastDistance() throws Exception {
        // Gives -1 while no message has arrived, so an empty list never reads as the finishing 0.
        return calls.isEmpty() ? -1 : calls.get(calls.size() - 1).getJSONObject("args").getDouble("var1");
    }
}
