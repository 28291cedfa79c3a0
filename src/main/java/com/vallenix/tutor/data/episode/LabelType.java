/*
 * Names the label kinds, each with an id and a string name, and maps incoming strings to them.
 * fromString matches the name exactly and falls back to UNKNOWN. The nested Gson deserializer
 * sends every JSON value through fromString.
 */
package com.vallenix.tutor.data.episode;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public enum LabelType {
    UNKNOWN(-1, "unknown"),

    // 已读
    @SerializedName("read")
    READ(1, "read"),

    // 隐藏
    @SerializedName("hide")
    HIDE(2, "hide"),

    @SerializedName("readJam")
    READ_JAM(3, "readJam");

    private int id;
    private String name;

    LabelType(int id, String name) {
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
     * Case-sensitive scan over the constants; a null or unmatched name yields UNKNOWN, never null,
     * so "readJam" gives READ_JAM and "readjam" gives UNKNOWN.
     */
    public static LabelType fromString(String name) {
        for (LabelType labelType : LabelType.values()) {
            if (labelType.getName().equals(name)) {
                return labelType;
            }
        }

        return UNKNOWN;
    }

    /**
     * When registered with Gson, this takes the place of the SerializedName mapping, so unknown
     * strings become UNKNOWN rather than the null Gson's default enum handling gives.
     */
    public static final class LabelTypeDeserializer implements JsonDeserializer<LabelType> {
        @Override
        public final LabelType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return LabelType.fromString(json.getAsString());
        }
    }
}
