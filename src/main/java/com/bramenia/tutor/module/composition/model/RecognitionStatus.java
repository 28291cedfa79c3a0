/*
 * Lists the recognition states. Each state pairs an int id with the lowercase text that fromString
 * matches against a stored status.
 */
package com.bramenia.tutor.module.composition.model;

import android.support.annotation.Nullable;

public enum  RecognitionStatus {

    /**
     * 正常
     */
    NORMAL(0, "normal"),
    /**
     * 待确认
     */
    UNCERTAIN(1, "uncertain"),
    /**
     * 印刷体
     */
    PRINTING(2,"printing");

    private int id;
    private String value;

    RecognitionStatus(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Scans the constants in declaration order with a case-sensitive equals on each value. Null or
     * unmatched input returns null: "normal" gives NORMAL, but "Normal" gives null.
     */
    @Nullable
    public static RecognitionStatus fromString(String value){
        for (RecognitionStatus type: values()){
            if (type.getValue().equals(value)){
                return type;
            }
        }
        return null;
    }

}
