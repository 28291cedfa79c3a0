/*
 * Every method passes its argument unchanged to one AnswerTypes method and adds no logic, so any
 * change of rule belongs in AnswerTypes and reaches every caller of these. Several names differ
 * from the ones they call: isNotAnswered calls isUnanswered, isCantAnswer calls isUnanswerable and
 * toString calls toChoice. toPresentation and getOptionLabel call the same method, so they always
 * return the same text.
 */
package com.vallenix.tutor.util;

import com.vallenix.tutor.legacy.question.data.answer.Answer;
import com.vallenix.tutor.legacy.question.util.AnswerTypes;

/**
 * The graded states of an answer ({@link Answer}'s STATUS_* values), its type codes (*_TYPE) and
 * the text forms of choices, under the names that the question views call; the rules are
 * {@link AnswerTypes}'.
 */
public final class AnswerStatusUtil {

    /**
     * The private constructor prevents instances; only the static methods are used.
     */
    private AnswerStatusUtil() {
    }

    public static boolean isChoiceType(int answerType) {
        return AnswerTypes.isChoiceType(answerType);
    }

    public static boolean isBlankFillingType(int answerType) {
        return AnswerTypes.isBlankFillingType(answerType);
    }

    /**
     * Each status test checks one status value from Answer's STATUS_* set; AnswerTypes decides
     * which states, if any, overlap.
     */
    public static boolean isRight(int status) {
        return AnswerTypes.isRight(status);
    }

    public static boolean isWrong(int status) {
        return AnswerTypes.isWrong(status);
    }

    public static boolean isNotAnswered(int status) {
        return AnswerTypes.isUnanswered(status);
    }

    public static boolean isCantAnswer(int status) {
        return AnswerTypes.isUnanswerable(status);
    }

    /** Answered but not graded right or wrong (a subjective answer). */
    public static boolean isAnswered(int status) {
        return AnswerTypes.isAnswered(status);
    }

    /** The option indexes in ascending order, each once. */
    public static int[] normalize(int[] indexes) {
        return AnswerTypes.normalize(indexes);
    }

    /** The choice string of the chosen option indexes: "0,2" for the first and third option. */
    public static String toString(int[] choices) {
        return AnswerTypes.toChoice(choices);
    }

    /** The letter of an option: A for 0, B for 1, ... */
    public static String getOptionLabel(int index) {
        return AnswerTypes.getOptionLabel(index);
    }

    /** The text an option button shows for its index: its letter. */
    public static String toPresentation(int optionValue) {
        return AnswerTypes.getOptionLabel(optionValue);
    }

    /** The text shown for an option: its content, or its letter when it has none. */
    public static String formatOption(int index, String option) {
        return AnswerTypes.formatOption(index, option);
    }
}
