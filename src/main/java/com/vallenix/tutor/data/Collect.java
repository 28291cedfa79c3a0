/*
 * Pairs a question id with a collect flag and has no setters. The no-arg constructor leaves 0 and
 * false.
 */
package com.vallenix.tutor.data;

import com.vallenix.android.common.data.BaseData;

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
