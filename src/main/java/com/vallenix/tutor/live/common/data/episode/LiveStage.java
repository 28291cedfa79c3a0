/*
 * Holds one stage of a lesson as a type string with start and end npt values. LIVE_STAGE maps the
 * type string to a constant, and EpisodeReplayInfo uses the recess stages to find where a recess
 * ends.
 */
package com.vallenix.tutor.live.common.data.episode;

import com.vallenix.tutor.live.common.data.BaseData;

/**
 * 阶段信息.
 *
 */
public class LiveStage extends BaseData {
    private long endNpt;
    private long startNpt;
    private String type;

    public long getEndNpt() {
        return endNpt;
    }

    public void setEndNpt(long endNpt) {
        this.endNpt = endNpt;
    }

    public long getStartNpt() {
        return startNpt;
    }

    public void setStartNpt(long startNpt) {
        this.startNpt = startNpt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public enum LIVE_STAGE {

        UNKNOWN("unknown"),

        PRE_CLASS("pre_class"),

        LESSON("lesson"),

        RECESS("recess"),

        QA("qa"),

        POST_CLASS("post_class");

        private String name;

        private LIVE_STAGE(String name) {
            this.name = name;
        }

        /**
         * Compares against each constant's string exactly and case-sensitively. Null, or any
         * string not listed, gives UNKNOWN, so "Recess" maps to UNKNOWN while "recess" maps to
         * RECESS.
         */
        public static LIVE_STAGE getStage(String type) {
            if (type == null) {
                return UNKNOWN;
            }
            for (LIVE_STAGE liveStage : LIVE_STAGE.values()) {
                if (liveStage.name.equals(type)) {
                    return liveStage;
                }
            }
            return UNKNOWN;
        }
    }
}
