package com.vallenix.tutor.util;

import com.vallenix.tutor.legacy.question.data.answer.Answer;

import java.util.Arrays;

/**
 * The graded states of an answer ({@link Answer}'s STATUS_* values), its type codes (*_TYPE) and
 * the text forms of choices: options are labelled A, B, C... and a choice answer keeps the chosen
 * option indexes in ascending order, joined by commas ("0,2").
 */
public final class AnswerStatusUtil {

    private static final String CHOICE_SEPARATOR = ",";

    private AnswerStatusUtil() {
    }

    public static boolean isChoiceType(int answerType) {
        return answerType == Answer.CHOICE_TYPE;
    }

    public static boolean isBlankFillingType(int answerType) {
        return answerType == Answer.BLANK_FILLING_TYPE;
    }

    public static boolean isRight(int status) {
        return status == Answer.STATUS_CORRECT;
    }

    public static boolean isWrong(int status) {
        return status == Answer.STATUS_WRONG;
    }

    public static boolean isNotAnswered(int status) {
        return status == Answer.STATUS_NO_ANSWER;
    }

    public static boolean isCantAnswer(int status) {
        return status == Answer.STATUS_CANNOT_ANSWER;
    }

    /** Answered but not graded right or wrong (a subjective answer). */
    public static boolean isAnswered(int status) {
        return status == Answer.STATUS_GIANT_ANSWERED;
    }

    /** The option indexes in ascending order, each once. */
    public static int[] normalize(int[] indexes) {
        if (indexes == null) {
            return new int[0];
        }
        int[] sorted = indexes.clone();
        Arrays.sort(sorted);
        int count = 0;
        for (int i = 0; i < sorted.length; i++) {
            if (i == 0 || sorted[i] != sorted[i - 1]) {
                sorted[count++] = sorted[i];
            }
        }
        return Arrays.copyOf(sorted, count);
    }

    /** The choice string of the chosen option indexes: "0,2" for the first and third option. */
    public static String toString(int[] choices) {
        int[] normalized = normalize(choices);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < normalized.length; i++) {
            if (i > 0) {
                builder.append(CHOICE_SEPARATOR);
            }
            builder.append(normalized[i]);
        }
        return builder.toString();
    }

    /** The letter of an option: A for 0, B for 1, ... */
    public static String getOptionLabel(int index) {
        if (index < 0) {
            return "";
        }
        StringBuilder label = new StringBuilder();
        int value = index;
        do {
            label.insert(0, (char) ('A' + value % 26));
            value = value / 26 - 1;
        } while (value >= 0);
        return label.toString();
    }

    /** The text an option button shows for its index: its letter. */
    public static String toPresentation(int optionValue) {
        return getOptionLabel(optionValue);
    }

    /** The text shown for an option: its content, or its letter when it has none. */
    public static String formatOption(int index, String option) {
        return option == null || option.isEmpty() ? getOptionLabel(index) : option;
    }
}
