// Stand-in for io.flutter.plugin.common.MethodChannel (Flutter SDK, not served by any registry
// here): a named channel that hands method calls from the Dart side to its handler.
package io.flutter.plugin.common;

public final class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // Only stored in this stub; Flutter's channel registers the handler with the messenger.
        this.handler = handler;
    }

    /** Delivers a call to the handler, as the engine does for a call from Dart. */
    public void dispatch(MethodCall call, Result result) {
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
