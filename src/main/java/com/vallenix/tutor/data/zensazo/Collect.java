/*
 * Records whether a question, identified by id, is collected. The no-arg constructor leaves the id
 * at 0 and collect false.
 */
package com.vallenix.tutor.data.zensazo;

import com.vallenix.android.tutorcommon.data.BaseData;

public class Collect extends BaseData {

    private int questionId;
    private boolean collect;

    public Collect() {
    }

    public Collect(int questionId, boolean collect) {
        this.questionId = questionId;
        this.collect = collect;
    }

    public int getQuestionId() {
        return questionId;
    }

    public boolean isCollect() {
        return collect;
    }
}
