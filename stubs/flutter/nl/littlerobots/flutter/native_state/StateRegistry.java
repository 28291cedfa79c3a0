// Stand-in for nl.littlerobots.flutter.native_state.StateRegistry of the flutter_native_state
// plugin (a Flutter plugin, not served by any registry here). The plugin keeps the Dart side's
// state across process death by saving it with each activity's instance state; it registers its
// activity callbacks on the application.
package nl.littlerobots.flutter.native_state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks are registered only once; an activity created from saved state replaces the map with
 * the saved HashMap, each save writes a copy, and getState and setState copy under the class lock,
 * so no caller holds the shared map.
 */
public final class StateRegistry {

    private static final String STATE_KEY = "nl.littlerobots.flutter.native_state";
    private static final Map<String, Object> state = new HashMap<>();
    private static boolean registered;

    private StateRegistry() {
    }

    public static synchronized void registerCallbacks(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_KEY) instanceof HashMap) {
                    synchronized (StateRegistry.class) {
                        state.clear();
                        state.putAll((HashMap<String, Object>) savedInstanceState.getSerializable(STATE_KEY));
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                synchronized (StateRegistry.class) {
                    outState.putSerializable(STATE_KEY, new HashMap<>(state));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static synchronized Map<String, Object> getState() {
        return new HashMap<>(state);
    }

    public static synchronized void setState(Map<String, Object> newState) {
        state.clear();
        state.putAll(newState);
    }
}
