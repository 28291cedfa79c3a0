/*
 * Defines three tutorial episode phases, each carrying a fixed status tip, and converts text into
 * a phase without throwing.
 */
package com.bramenia.tutor.module.mycourse.base.model.oneonone;

import com.zensazo.android.common.app.env.Logger2;

public enum TutorialEpisodePhase {
    needFinishPreExercise("需要完成课前练习"),
    postExerciseUnfinished("需要完成课后练习"),
    nothing("");

    private String statusTip;

    TutorialEpisodePhase(String statusTip) {
        this.statusTip = statusTip;
    }

    public static TutorialEpisodePhase fromString(String value) {
        try {
            return valueOf(value);
        } catch (Exception e) {
            Logger2.error("EpisodePhase", "fromString() exception " + value);
        }
        return nothing;
    }

    public String getStatusTip() {
        return statusTip;
    }

}
