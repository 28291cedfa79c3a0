/*
 * Static holder of the WidgetClassProvider that supplies widget data classes and app strings to
 * widget code; it starts with an instance from ObjectFactory and setProvider swaps it.
 */
package com.vallenix.tutor.live;

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConverterRegistry;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.bramenia.android.common.util.ObjectFactory;

import java.util.List;

public class WidgetRegistry {
    private static WidgetClassProvider provider = ObjectFactory.create(WidgetClassProvider.class);

    /**
     * Supplies the state, config and event data classes for widgets, plus app-specific names and
     * strings.
     */
    public interface WidgetClassProvider {
        List<Class<? extends WidgetStateData>> getStateDataClasses();
        List<Class<? extends WidgetConfigData>> getConfigDataClasses();
        List<Class<? extends WidgetEventData>> getEventDataClasses();
        String getAppName();
        String getLocalizedString(String key);
        /** The title that the app gives the mentor (Role.MENTOR shows it). */
        String getMentorTitle();
    }

    /**
     * Assigns the field before calling registerAll, so any getProvider call during registration
     * returns the new provider.
     */
    public static void setProvider(WidgetClassProvider provider) {
        WidgetRegistry.provider = provider;
        // forcely register new provider
        WidgetConverterRegistry.INSTANCE.registerAll();
    }

    public static WidgetClassProvider getProvider() {
        return provider;
    }
}
