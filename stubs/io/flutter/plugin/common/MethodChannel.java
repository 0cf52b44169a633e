package io.flutter.plugin.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Flutter's method channel: sends a method call to the messenger on
 * the channel's name, encoded as Flutter's JSON method codec does ({"method": ..., "args": ...}).
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /**
     * Flutter's two-argument constructor encodes with the binary StandardMethodCodec; this stub
     * always writes the JSON form.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        JSONObject call = new JSONObject();
        try {
            call.put("method", method);
            call.put("args", JSONObject.wrap(arguments));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        messenger.send(name, ByteBuffer.wrap(call.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
