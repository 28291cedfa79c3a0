// Stand-in for io.flutter.plugin.common.PluginRegistry (Flutter SDK, not served by any registry
// here): what a v1-embedding plugin is registered with.
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {

    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();
    }
}
