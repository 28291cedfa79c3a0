/*
 * Read-only holder of two counts, paperCount and quizPaperCount; there are no setters, so both
 * stay 0 unless filled from outside the public methods.
 */
package com.vallenix.tutor.data.zensazo.paper;

import com.vallenix.android.tutorcommon.data.BaseData;

public class PaperCount extends BaseData {
    private int paperCount;
    private int quizPaperCount;

    public int getPaperCount() {
        return paperCount;
    }

    public int getQuizPaperCount() {
        return quizPaperCount;
    }
}
