/*
 * Maps an episode's raw category string to an enum; each constant carries its wire string and a
 * display text.
 */
package com.bramenia.tutor.model.common.episode;

import java.util.HashMap;
import java.util.Map;

public enum EpisodeCategory {
    tutorial("tutorial", "１对１辅导"),
    serial("serial", "系列１对１"),
    @Deprecated
    lecture("lecture", "专题班课"),
    @Deprecated
    season("season", "系统班课"),
    lesson("lesson", "班课"),
    small("small", "班课"),
    unknown("unknown", "");
    
    /**
     * Built once in the static block from every constant and keyed by wire string, so lookup is
     * exact and case-sensitive.
     */
    private static final Map<String, EpisodeCategory> VALUE2ENUM;
    private final String desc;
    private final String value;

    static {
        VALUE2ENUM = new HashMap();
        EpisodeCategory[] values = values();
        int length = values.length;
        int i = 0;
        while (i < length) {
            EpisodeCategory episodeCategory = values[i];
            VALUE2ENUM.put(episodeCategory.getValue(), episodeCategory);
            i++;
        }
    }

    private EpisodeCategory(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * A null or unmatched value yields unknown. For example "season" yields lesson, "serial"
     * yields serial, and "Tutorial" yields unknown because matching is case-sensitive.
     */
    public static EpisodeCategory fromValue(String value) {
        EpisodeCategory episodeCategory = VALUE2ENUM.get(value);
        if (episodeCategory == null) {
            return unknown;
        }
        // Older and small-class categories are all treated as a regular lesson
        if (episodeCategory == lecture || episodeCategory == season || episodeCategory == small) {
            return lesson;
        }
        return episodeCategory;
    }
}
