/*
 * Gives named tests over Answer's type and status codes, and converts chosen options between int
 * arrays, the comma-joined choice string and the labels shown to the user. normalize is the shared
 * step: toChoice and parseChoices both go through it, so a choice string built here is always
 * sorted and free of duplicates. formatChoice reads a stored string back through parseChoices
 * before it labels each index.
 */
package com.vallenix.tutor.legacy.question.util;

import com.vallenix.tutor.legacy.question.data.answer.Answer;
import com.vallenix.tutor.legacy.question.data.answer.ChoiceAnswer;

import java.util.Arrays;

/**
 * The answer types ({@link Answer}'s *_TYPE codes), the graded states of an answer (its STATUS_*
 * values) and the text forms of choices: a choice answer holds the chosen option indexes, in
 * ascending order and joined by commas ("0,2"); options are labelled A, B, C... and the two
 * options of a true-or-false question 对 and 错.
 */
public final class AnswerTypes {

    /** The question type of a true-or-false question. */
    public static final int QUESTION_TYPE_TRUE_OR_FALSE = 5;

    private static final String CHOICE_SEPARATOR = ",";
    /**
     * Indexed by option, 0 for the first label and 1 for the second; getTrueOrFalseLabel stays
     * within this range.
     */
    private static final String[] TRUE_OR_FALSE_LABELS = {"\u5bf9", "\u9519"};

    private AnswerTypes() {
    }

    public static boolean isChoiceType(int answerType) {
        return answerType == Answer.CHOICE_TYPE;
    }

    public static boolean isBlankFillingType(int answerType) {
        return answerType == Answer.BLANK_FILLING_TYPE;
    }

    public static boolean isRichTextType(int answerType) {
        return answerType == Answer.RICH_TEXT_TYPE;
    }

    public static boolean isImageType(int answerType) {
        return answerType == Answer.IMAGE_TYPE;
    }

    /** Whether an answer of this type is a choice. */
    public static boolean isChoice(int answerType) {
        return isChoiceType(answerType);
    }

    /** Whether an answer of this type fills blanks. */
    public static boolean isBlankFilling(int answerType) {
        return isBlankFillingType(answerType);
    }

    public static boolean isRight(int status) {
        return status == Answer.STATUS_CORRECT;
    }

    public static boolean isWrong(int status) {
        return status == Answer.STATUS_WRONG;
    }

    public static boolean isUnanswered(int status) {
        return status == Answer.STATUS_NO_ANSWER;
    }

    public static boolean isUnanswerable(int status) {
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
        // Sorts a copy, so the caller's array is left as it was.
        int[] sorted = indexes.clone();
        Arrays.sort(sorted);
        int count = 0;
        // Compacts in place: each value that differs from the one before it moves to the next free
        // slot. For example, {2, 0, 2} sorts to {0, 2, 2} and keeps {0, 2}.
        for (int i = 0; i < sorted.length; i++) {
            if (i == 0 || sorted[i] != sorted[i - 1]) {
                sorted[count++] = sorted[i];
            }
        }
        return Arrays.copyOf(sorted, count);
    }

    /** The chosen option indexes in the order a choice answer keeps them. */
    public static int[] normalizeChoices(int[] choices) {
        return normalize(choices);
    }

    /** The choice string of the chosen option indexes: "0,2" for the first and third option. */
    public static String toChoice(int[] choices) {
        // An empty array, which null or empty input also produces, gives an empty string.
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

    /** The option indexes of a choice string; an empty or null string gives none. */
    public static int[] parseChoices(String choice) {
        if (choice == null || choice.trim().isEmpty()) {
            return new int[0];
        }
        // Parts that are empty after trimming are dropped, so "2, ,0,2" collects {2, 0, 2} and
        // normalizes to {0, 2}.
        String[] parts = choice.split(CHOICE_SEPARATOR);
        int[] indexes = new int[parts.length];
        int count = 0;
        for (String part : parts) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                try {
                    indexes[count++] = Integer.parseInt(trimmed);
                } catch (NumberFormatException ignore) {
                    // a part that is no index is skipped
                }
            }
        }
        return normalize(Arrays.copyOf(indexes, count));
    }

    /** The letter of an option: A for 0, B for 1, ... */
    public static String getOptionLabel(int index) {
        if (index < 0) {
            return "";
        }
        StringBuilder label = new StringBuilder();
        int value = index;
        do {
            // Letters continue as in spreadsheet columns, so AA follows Z. Tracing 27: 27 % 26 = 1
            // gives B, then 27 / 26 - 1 = 0 gives A, then -1 ends the loop, which yields AB.
            label.insert(0, (char) ('A' + value % 26));
            value = value / 26 - 1;
        } while (value >= 0);
        return label.toString();
    }

    /** The label of a true-or-false option: 对 for 0, 错 for 1. */
    public static String getTrueOrFalseLabel(int index) {
        return index >= 0 && index < TRUE_OR_FALSE_LABELS.length ? TRUE_OR_FALSE_LABELS[index] : "";
    }

    /** The text shown for an option: its content, or its letter when it has none. */
    public static String formatOption(int index, String option) {
        // Empty or null content falls back to the letter, so index 2 with no text shows C.
        return option == null || option.isEmpty() ? getOptionLabel(index) : option;
    }

    /**
     * The chosen options of a choice answer as text: their letters (对/错 for a true-or-false
     * question) joined by the separator, e.g. "AC" with an empty separator.
     */
    public static String formatChoice(int questionType, ChoiceAnswer answer, String separator) {
        if (answer == null) {
            return "";
        }
        // Reading through parseChoices sorts the stored string and removes duplicates first, so
        // "2,0" is shown as AC.
        int[] choices = parseChoices(answer.getChoice());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < choices.length; i++) {
            // A null separator joins the labels with nothing between them.
            if (i > 0 && separator != null) {
                builder.append(separator);
            }
            // Only type 5 uses the true-or-false labels, and an index beyond them shows nothing.
            builder.append(questionType == QUESTION_TYPE_TRUE_OR_FALSE
                    ? getTrueOrFalseLabel(choices[i]) : getOptionLabel(choices[i]));
        }
        return builder.toString();
    }
}
