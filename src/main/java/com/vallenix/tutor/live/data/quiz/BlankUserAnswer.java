/*
 * Holds a student's per-blank text answers and exposes them as one joined string. It also decides
 * emptiness and trims over-long entries before the answer is used. The constructor marks the
 * answer as blank-filling.
 */
package com.vallenix.tutor.live.data.quiz;

import android.text.TextUtils;

import com.bramenia.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BlankUserAnswer extends UserAnswer {
    /**
     * This is the per-blank cap applied by formatUserAnswer; a longer entry keeps only its first
     * 70 characters.
     */
    private static final int MAX_ANSWER_LENGTH = 70;
    private List<String> userAnswers;

    public BlankUserAnswer(List<String> userAnswers) {
        // Passes -1 as the id, and replaces a null list with an empty one so later calls need no
        // null checks.
        super(-1);
        if (userAnswers == null) {
            this.userAnswers = new ArrayList<>();
        } else {
            this.userAnswers = userAnswers;
        }
        setQuestionType(PageQuestion.QUESTION_TYPE_BLANK_FILLING);
    }

    public List<String> getUserAnswers() {
        if (userAnswers == null) {
            userAnswers = new ArrayList<>();
        }
        return userAnswers;
    }

    public String getAnswerString() {
        if (!CollectionUtils.isEmpty(userAnswers)) {
            // Collapses whitespace runs to one space after joining, so ["a  b", "c"] becomes "a
            // b/c".
            return CollectionUtils.join(userAnswers.toArray(new String[]{}), "/")
                    .replaceAll("\\s+", " ");
        }
        return "";
    }

    @Override
    public boolean isEmpty() {
        return isUserAnswersEmpty();
    }

    /**
     * True when the list is empty or every entry is null or "", per TextUtils.isEmpty. A single
     * space still counts as an answer.
     */
    private boolean isUserAnswersEmpty() {
        if (!CollectionUtils.isEmpty(userAnswers)) {
            for (String answer : userAnswers) {
                if (!TextUtils.isEmpty(answer)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void formatUserAnswer() {
        if (userAnswers == null) {
            userAnswers = new ArrayList<>();
        }
        // An all-blank answer is cleared to an empty list. Otherwise each entry is cut to the cap
        // in place, and null entries stay null.
        if (isEmpty()) {
            userAnswers.clear();
        } else {
            for (int i = 0; i < userAnswers.size(); ++i) {
                String userAnswer = userAnswers.get(i);
                if (userAnswer != null && userAnswer.length() > MAX_ANSWER_LENGTH) {
                    userAnswer = userAnswer.substring(0, MAX_ANSWER_LENGTH);
                }
                userAnswers.set(i, userAnswer);
            }
        }
    }
}
