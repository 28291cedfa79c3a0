/*
 * Holds the correct answer to a blank-filling question as alternative answer sets, each a list of
 * per-blank strings.
 */
package com.vallenix.tutor.live.data.quiz;

import com.bramenia.android.common.util.CollectionUtils;

import java.util.List;

public class BlankCorrectAnswer extends CorrectAnswer {

    private List<List<String>> correctAnswers;

    public BlankCorrectAnswer() {
        super();
    }

    public List<List<String>> getCorrectAnswers() {
        return correctAnswers;
    }

    /**
     * Joins the blanks of the first set with "/", so [["3","4"],["x"]] gives "3/4"; an empty list
     * gives "".
     */
    public String getCorrectAnswerString() {
        if (!CollectionUtils.isEmpty(correctAnswers)) {
            // 只取第1套答案
            return CollectionUtils.join(correctAnswers.get(0).toArray(new String[]{}), "/");
        }
        return "";
    }
}
