// Stand-in for io.flutter.plugin.common.MethodCall (Flutter SDK, not served by any registry here):
// a method name with its arguments, sent over a MethodChannel.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under {@code key}; null when absent or when the arguments are not a map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Flutter's own MethodCall throws ClassCastException for arguments that are neither a map
        // nor a JSONObject.
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        return null;
    }
}
