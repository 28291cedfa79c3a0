/*
 * Maps widget data keys to the LiveWidget class their JSON payload should be parsed into. A static
 * map built from all constants resolves a key back to its constant, and parseFrom uses that lookup
 * to turn a WidgetUserData's bytes into a typed widget object.
 */
package com.vallenix.tutor.live.module.widget;

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetUserData;
import com.vallenix.tutor.live.primary.module.speaking.data.SpeakingConfigWidgetData;
import com.vallenix.tutor.live.primary.module.speaking.data.SpeakingEventWidgetData;
import com.vallenix.tutor.live.primary.module.speaking.data.SpeakingStateWidgetData;
import com.bramenia.android.common.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public enum WidgetDataType {
    UNKNOWN(KeyData.create(0, 0, 0), LiveWidget.class),
    SPEAKING_CONFIG(KeyData.create(1, 1, 1), SpeakingConfigWidgetData.class),
    SPEAKING_STATE(KeyData.create(1, 1, 2), SpeakingStateWidgetData.class),
    SPEAKING_EVENT(new KeyData(1, 2, 3, 1), SpeakingEventWidgetData.class);

    /**
     * Holds one entry per constant; a later constant with an equal key would replace an earlier
     * one.
     */
    private static final Map<KeyData, WidgetDataType> KEY2VALUE = new HashMap<>();

    static {
        for (WidgetDataType type : WidgetDataType.values()) {
            KEY2VALUE.put(type.key, type);
        }
    }

    private KeyData key;
    private Class<? extends LiveWidget> clazz;

    WidgetDataType(@NotNull KeyData key, @NotNull Class<? extends LiveWidget> clazz) {
        this.key = key;
        this.clazz = clazz;
    }

    public final Class<? extends LiveWidget> getClazz() {
        return clazz;
    }

    /**
     * Passes sub-index -1, so it can only match constants built without a sub-index;
     * SPEAKING_EVENT needs the three-argument form with sub-index 1.
     */
    public final <T extends LiveWidget> T parseFrom(WidgetUserData userData, int index) {
        return parseFrom(userData, index, -1);
    }

    public final <T extends LiveWidget> T parseFrom(WidgetUserData userData, int index, int subIndex) {
        if (userData == null || userData.getData() == null) {
            return null;
        }
        // The target class comes from the user data's own key, not from the constant this is
        // called on. For example, org 1, widget 1, index 2 resolves to SPEAKING_STATE on any
        // constant.
        WidgetDataType type = WidgetDataType.fromKey(
                KeyData.fromWidgetSub(userData, index, subIndex));
        if (type == null) {
            return null;
        }
        // new String(byte[]) decodes the payload with the platform default charset.
        return (T) JsonUtils.fromJson(new String(userData.getData()), type.clazz);
    }

    public static WidgetDataType fromKey(KeyData key) {
        // Unknown keys give null rather than UNKNOWN.
        if (KEY2VALUE.containsKey(key)) {
            return KEY2VALUE.get(key);
        }
        return null;
    }
}
