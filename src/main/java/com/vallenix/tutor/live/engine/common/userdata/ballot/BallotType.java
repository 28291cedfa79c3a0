/*
 * Lists the ballot kinds, each with the integer used in protobuf messages and a name returned by
 * toString. Unknown integers map to UNKNOWN. Two filters split the kinds into a traditional group
 * (1 to 3) and a gesture group (4 to 7).
 */
package com.vallenix.tutor.live.engine.common.userdata.ballot;

public enum BallotType {
    // -1
    UNKNOWN(-1, "unknown"),
    // 传统答题卡
    SINGLE_CHOICE(1, "singleChoice"), MULTI_CHOICE(2, "multiChoice"), UNDERSTAND_BALLOT(3, "understandBallot"),
    GESTURE_1_TO_4(4, "gesture1To4"), THUMBS_UP(5, "thumbsUp"), FINGER_HEART(6, "fingerHeart"), CHEER_UP(7, "cheerUp"); // 手势答题卡

    //类型
    private int value;

    //描述
    private String name;

    BallotType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Scans all constants in turn. For example, 9 matches none and returns UNKNOWN, never null.
     */
    public static BallotType findByInt(int value) {
        for (BallotType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static BallotType getTraditionBallotByInt(int value) {
        BallotType type = findByInt(value);
        // Returns null, not UNKNOWN, outside the group. For example, 4 gives null, and -1 resolves
        // to UNKNOWN and so also gives null.
        return type == SINGLE_CHOICE || type == MULTI_CHOICE || type == UNDERSTAND_BALLOT ? type : null;
    }

    public static BallotType getHandActionBallotByInt(int value) {
        BallotType type = findByInt(value);
        return type == GESTURE_1_TO_4 || type == THUMBS_UP || type == FINGER_HEART || type == CHEER_UP ? type : null;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public int toInt() {
        return value;
    }
}
