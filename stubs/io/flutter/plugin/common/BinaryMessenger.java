package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Stand-in for Flutter's binary messenger, which the host hands to plugins: the
 * one method a channel calls to send an encoded message on a channel's name.
 */
public interface BinaryMessenger {
    /**
     * Flutter's interface also declares a send with a reply callback and setMessageHandler; this
     * stub has only this send.
     */
    void send(String channel, ByteBuffer message);
}
