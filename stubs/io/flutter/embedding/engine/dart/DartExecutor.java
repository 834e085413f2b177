// Stand-in for the Flutter engine's DartExecutor: an in-process messenger that also plays the Dart
// side, sending method calls to the channel handlers on the main looper and taking their replies.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Posts a call to the main looper, as Dart's messages arrive. With no handler on the channel the
     * reply is notImplemented (Dart sees a MissingPluginException); a handler that throws replies
     * with an error, as the engine does.
     */
    public PendingReply invokeMethod(String channel, String method, Object arguments) {
        PendingReply reply = new PendingReply();
        new Handler(Looper.getMainLooper()).post(() -> {
            MethodChannel.MethodCallHandler handler = handlers.get(channel);
            if (handler == null) {
                reply.notImplemented();
                return;
            }
            try {
                handler.onMethodCall(new MethodCall(method, arguments), reply);
            } catch (RuntimeException e) {
                reply.error("error", e.getMessage(), Log.getStackTraceString(e));
            }
        });
        return reply;
    }

    /** The reply Dart waits for: taken once, on the main thread. */
    public static final class PendingReply implements MethodChannel.Result {
        private volatile String kind;
        private Object value;
        private String errorCode;
        private String errorMessage;

        @Override
        public void success(Object result) {
            take("success");
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            take("error");
            errorCode = code;
            errorMessage = message;
            value = details;
        }

        @Override
        public void notImplemented() {
            take("notImplemented");
        }

        private void take(String replyKind) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Methods marked with @UiThread must be executed on the main thread.");
            }
            if (kind != null) {
                throw new IllegalStateException("Reply already submitted");
            }
            kind = replyKind;
        }

        /** "success", "error" or "notImplemented"; null while no reply has come. */
        public String getKind() {
            return kind;
        }

        /** The success value, or an error's details. */
        public Object getValue() {
            return value;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
