// Stand-in for the Flutter engine's BinaryMessenger: the route from a channel name to its handler.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Routes calls on the channel to the handler; null stops the routing. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
