/*
 * Labels an episode may carry; Gson maps the JSON values read and hide to READ and HIDE.
 */
package com.vallenix.tutor.data.episode;

import com.google.gson.annotations.SerializedName;

/**
 * 特殊标签 - 读过或者隐藏
 */
public enum EpisodeLabel {
    UNKNOWN(-1, "unknown"),
    @SerializedName("read") READ(1, "read"),
    @SerializedName("hide") HIDE(2, "hide");

    private int id;
    private String name;

    private EpisodeLabel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /**
     * Matches the lowercase name exactly, so READ in capitals, null or any unlisted string returns
     * UNKNOWN, as does the string unknown.
     */
    public static EpisodeLabel fromString(String status) {
        for (EpisodeLabel value : EpisodeLabel.values()) {
            if (value.getName().equals(status)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
