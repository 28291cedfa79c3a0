/*
 * Base type for a question's correct answer, carrying only the page id; the choice and blank
 * variants extend it.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;

public class CorrectAnswer extends BaseData {
    private int pageId;

    public CorrectAnswer() {
    }

    //region Getters & Setters
    public int getPageId() {
        return pageId;
    }
    //endregion
}
