/*
 * Marks agenda items with labels such as read, hidden or exam taken. The @SerializedName names let
 * Gson map the JSON strings, and the nested Deserializer offers a string lookup that falls back to
 * UNKNOWN.
 */
package com.bramenia.tutor.model.common.episode.agenda;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

@SuppressWarnings("sgcpp0")
public enum LabelType {
    UNKNOWN(-1, "unknown"),

    // 课程已读
    @SerializedName("read")
    READ(1, "read"),

    // 不在 agenda 的课上显示
    @SerializedName("hide")
    HIDE(2, "hide"),

    // 参加过考试
    @SerializedName("readJam")
    READ_JAM(3, "readJam"),
    ;

    private int id;
    private String name;

    LabelType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the type and phase lookups, this match is case-sensitive, so "Read" gives UNKNOWN;
     * null also gives UNKNOWN.
     */
    public static LabelType fromString(String name) {
        for (LabelType endType : values()) {
            if (endType.getName().equals(name)) {
                return endType;
            }
        }
        return UNKNOWN;
    }

    @SuppressWarnings("sgirt-start")
    public static class Deserializer implements JsonDeserializer<LabelType> {
        public LabelType deserialize(JsonElement element,
                                     Type type,
                                     JsonDeserializationContext context) throws JsonParseException {
            // Reads the element as a string and hands it to fromString, so unrecognized names
            // become UNKNOWN. It applies only where it is registered with Gson for LabelType.
            return LabelType.fromString(element.getAsString());
        }
    }
}
