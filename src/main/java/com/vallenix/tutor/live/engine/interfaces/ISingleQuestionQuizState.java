/*
 * State of one single-question quiz: its id, start time, biz and availability, plus a State enum
 * whose integer codes are decoded through fromValue.
 */
package com.vallenix.tutor.live.engine.interfaces;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.userdata.Biz;

public interface ISingleQuestionQuizState extends UnProguard
{

    /**
     * Codes increase from INIT at 0 to END at 200 with gaps between them, so a value such as 50
     * matches no constant.
     */
    public static enum State
    {
        UNKNOWN(-50),
        INIT(0),
        ING(100),
        STOPPED(125),
        SHOW_RANK(150),
        END(200);

        private int value;

        private State(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

        /**
         * Scans all six constants in order; any code without an exact match, for example 50 or
         * 300, yields UNKNOWN and never null.
         */
        public static State fromValue(int value)
        {
            for (State t : State.values())
            {
                if (t.value == value)
                {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    long getQuizId();

    State getState();

    long getStartTime();

    Biz getBiz();

    /**
     * Boxed Boolean, so callers must allow for a null result as well as true or false.
     */
    Boolean getAvailable();
}
