/*
 * Enumerates episode categories, each pairing the string value used in data with a display
 * description. Raw strings are resolved through a lookup table keyed by value, either with or
 * without folding older categories into lesson.
 */
package com.vallenix.tutor.data.episode;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.util.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public enum EpisodeCategory {
    /**
     * The descriptions of the first two constants are fetched from ResourceUtils when the enum
     * class initializes.
     */
    tutorial("tutorial", ResourceUtils.getString(TutorResources.StringIds.tutor_tutorial)),
    serial("serial", ResourceUtils.getString(TutorResources.StringIds.tutor_serial)),
    @Deprecated
    lecture("lecture", "专题班课"),
    @Deprecated
    season("season", "系统班课"),
    lesson("lesson", "名师班课"),
    small("small", "名师班课"),
    unknown("unknown", "");

    /**
     * Filled once in the static block below, one entry per constant.
     */
    private static final Map<String, EpisodeCategory> VALUE2ENUM = new HashMap<>();
    static {
        for (EpisodeCategory cat : EpisodeCategory.values()) {
            VALUE2ENUM.put(cat.getValue(), cat);
        }
    }

    private final String value;
    private final String desc;

    private EpisodeCategory(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public final String getValue() {
        return value;
    }

    public final String getDesc() {
        return desc;
    }

    /**
     * Null or unrecognized values give unknown. Lecture, season and small are folded into lesson,
     * so fromValue("small") returns lesson.
     */
    public static EpisodeCategory fromValue(String value) {
        EpisodeCategory category = VALUE2ENUM.get(value);
        if (category == null) {
            category = EpisodeCategory.unknown;
        } else if (category == EpisodeCategory.lecture
                || category == EpisodeCategory.season
                || category == EpisodeCategory.small) {
            category = EpisodeCategory.lesson;
        }

        return category;
    }

    /**
     * Same lookup without folding: "small" stays small.
     */
    public static EpisodeCategory fromValueNoMapping(String value) {
        EpisodeCategory category = VALUE2ENUM.get(value);
        if (category == null) {
            category = EpisodeCategory.unknown;
        }

        return category;
    }
}
