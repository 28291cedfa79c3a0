/*
 * One class stage with a start time, an end time and a StageType whose integer code is decoded
 * through a lookup table filled once when the enum class initializes.
 */
package com.vallenix.tutor.live.engine.interfaces;

import android.util.SparseArray;

import com.vallenix.tutor.live.common.interfaces.UnProguard;

public interface IStage extends UnProguard
{
    public static enum StageType
    {
        UNKNOWN(0),
        PRE_CLASS(1), //课前
        LESSON(2), // 正课
        RECESS(3), // 课间休息
        QA(4), // 答疑
        POST_CLASS(5); // 下课

        private static final SparseArray<StageType> VALUE2TYPE = new SparseArray<StageType>();
        private int value;

        /**
         * Runs after all constants are constructed, so values() is complete here; each code is
         * distinct, so no entry overwrites another.
         */
        static
        {
            for (StageType t : StageType.values())
            {
                VALUE2TYPE.put(t.getValue(), t);
            }
        }

        private StageType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

        public static StageType fromValue(int value)
        {
            // An unmapped code such as 9 falls back to UNKNOWN, and code 0 reaches UNKNOWN through
            // its own entry.
            return VALUE2TYPE.get(value, UNKNOWN);
        }
    }

    StageType getStageType();

    long getStartTime();

    long getEndTime();
}
