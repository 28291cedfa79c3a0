/*
 * Static tests that other question code calls with raw type codes and answers; a null answer or
 * blank array gives false.
 */
package com.vallenix.tutor.legacy.question.util;

import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;

/**
 * Checks on question types and user answers. Question types: 1 single choice, 2 multiple choice,
 * 3 uncertain choice (any number of options), 5 true or false
 * ({@link AnswerTypes#QUESTION_TYPE_TRUE_OR_FALSE}).
 */
public final class AnswerChecks {

    public static final int QUESTION_TYPE_SINGLE_CHOICE = 1;
    public static final int QUESTION_TYPE_MULTI_CHOICE = 2;

    private AnswerChecks() {
    }

    public static boolean isSingleChoice(int questionType) {
        return questionType == QUESTION_TYPE_SINGLE_CHOICE;
    }

    /** Only type 2; callers test the uncertain choice (3) on their own. */
    public static boolean isMultiChoice(int questionType) {
        return questionType == QUESTION_TYPE_MULTI_CHOICE;
    }

    /** Whether the user gave an answer to compare: one that exists and holds some input. */
    public static boolean hasAnswer(UserAnswer userAnswer) {
        // The checks short-circuit, so isAnswered is called only on an answer that exists and has
        // a non-null inner answer.
        return userAnswer != null && userAnswer.getAnswer() != null && userAnswer.isAnswered();
    }

    /** Whether at least one blank holds text. */
    public static boolean isAnswered(String[] blanks) {
        if (blanks == null) {
            return false;
        }
        for (String blank : blanks) {
            // Null and empty blanks are skipped, but a blank holding only spaces counts as text,
            // so {null, " "} counts as answered.
            if (blank != null && blank.length() > 0) {
                return true;
            }
        }
        return false;
    }
}
