/*
 * Tells the widget registry which data classes to register and answers a few text queries. Each
 * call to the config or event getter builds a new list with one class, while the state getter
 * returns null. getLocalizedString returns its input unchanged, and the mentor title falls back to
 * a fixed default when the config has no value.
 */
package com.vallenix.tutor.live.provider;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.WidgetRegistry.WidgetClassProvider;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEventData;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData;
import com.vallenix.tutor.live.helper.LiveAppConfigHelper;
import com.vallenix.tutor.live.module.dynamicface.widget.ShowDynamicFaceEvent;
import com.vallenix.tutor.live.module.mentorqa.config.widget.MentorQAClientWidgetConfig;

import com.bramenia.android.appconfig.AppConfigManager;

import java.util.ArrayList;
import java.util.List;

public class LiveWidgetClassProvider implements WidgetClassProvider {
    private static LiveWidgetClassProvider instance;

    /**
     * Creates the single instance lazily, checking again under the class lock.
     */
    public static LiveWidgetClassProvider getInstance() {
        if (instance == null) {
            synchronized (LiveWidgetClassProvider.class) {
                if (instance == null) {
                    instance = new LiveWidgetClassProvider();
                }
            }
        }
        return instance;
    }

    private LiveWidgetClassProvider() {

    }

    @Override
    public String getLocalizedString(String s) {
        // The host (AppHost) has no localized-string hook; nothing calls this.
        return s;
    }

    /**
     * The mentor's name from the app config ("mentorName"), as the host app reads it.
     */
    @Override
    public String getMentorTitle() {
        return AppConfigManager.INSTANCE.getValue("mentorName", "辅导老师", String.class);
    }

    @Override
    public String getAppName() {
        return LiveAppConfigHelper.getSessionToken();
    }

    @Override
    public List<Class<? extends WidgetConfigData>> getConfigDataClasses() {
        // A new list on each call, so a caller can change it without affecting later calls.
        List<Class<? extends WidgetConfigData>> list = new ArrayList<>();
        list.add(MentorQAClientWidgetConfig.class);
        return list;
    }

    @Override
    public List<Class<? extends WidgetEventData>> getEventDataClasses() {
        List<Class<? extends WidgetEventData>> list = new ArrayList<>();
        list.add(ShowDynamicFaceEvent.class);
        return list;
    }

    @Override
    public List<Class<? extends WidgetStateData>> getStateDataClasses() {
        // Returns null, not an empty list, so callers must check for null before iterating.
        return null;
    }
}
