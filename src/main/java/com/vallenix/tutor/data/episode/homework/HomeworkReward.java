/*
 * Reward shown after homework: an animation kind kept as text and converted on read, plus the list
 * of RewardTip items.
 */
package com.vallenix.tutor.data.episode.homework;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.common.RewardTip;

import java.util.List;

public class HomeworkReward extends BaseData {
    private String animationType;
    private List<RewardTip> rewardTips;

    public AnimationType getAnimationType() {
        return AnimationType.fromValue(animationType);
    }

    public List<RewardTip> getRewardTips() {
        return rewardTips;
    }

    /**
     * String keys for the reward animation. The value field has no getter, so text reaches this
     * enum only through fromValue.
     */
    public enum AnimationType {
        UNKNOWN("unknown"), COVER("cover"), JUMP("jump");

        private final String value;

        AnimationType(String value) {
            this.value = value;
        }

        /**
         * Linear, case-sensitive match. Null or unmatched text gives UNKNOWN, and the text
         * "unknown" maps to UNKNOWN as well.
         */
        public static AnimationType fromValue(String value) {
            AnimationType type = UNKNOWN;
            for (AnimationType enumAni : values()) {
                if (enumAni.value.equals(value)) {
                    type = enumAni;
                    break;
                }
            }
            return type;
        }
    }
}
