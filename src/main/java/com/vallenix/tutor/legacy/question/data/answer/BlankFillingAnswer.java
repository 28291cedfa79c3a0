/*
 * Stores a fill-in-the-blank answer as one string per blank and grades it blank by blank. The
 * correct answer's blanks may list several accepted values separated by '/'. isDone needs every
 * blank non-empty, while isAnswered defers to AnswerChecks. isCorrect and isWrong both require the
 * correct answer to be done and this answer to be answered before they compare lengths and then
 * blanks in order. equals and hashCode use the contents of the blank array.
 */
package com.vallenix.tutor.legacy.question.data.answer;

import com.vallenix.tutor.legacy.question.util.AnswerChecks;
import com.bramenia.android.common.util.ArrayUtils;
import com.zensazo.android.common.app.log.LogUtil;
import com.zensazo.android.common.util.StringUtils;

import java.util.Arrays;

public class BlankFillingAnswer extends Answer {
    private static final String SPLIT_CHAR = "/";
    private String[] blanks;

    public BlankFillingAnswer() {
        this.type = BLANK_FILLING_TYPE;
    }

    public BlankFillingAnswer(String[] blanks) {
        this();
        this.setBlanks(blanks);
    }

    public boolean isDone() {
        // A null or zero-length array is not done, so a fresh answer with no blanks set starts
        // undone.
        if (ArrayUtils.isEmpty(this.blanks)) {
            return false;
        }
        for (String blank : this.blanks) {
            if (StringUtils.isEmpty(blank)) {
                return false;
            }
        }
        return true;
    }

    public boolean isAnswered() {
        return AnswerChecks.isAnswered(this.blanks);
    }

    public int getBlankCount() {
        return this.blanks.length;
    }

    public String[] getBlanks() {
        return this.blanks;
    }

    public void setBlanks(String[] blanks) {
        this.blanks = blanks;
    }

    /**
     * Writes only the first blank. A null array is first replaced by a one-slot array, and an
     * existing array keeps its length.
     */
    public void setBlank(String blank) {
        if (this.blanks == null) {
            this.blanks = new String[1];
        }
        this.blanks[0] = blank;
    }

    @Override
    public boolean isCorrect(Answer correctAnswer) {
        // A correct answer of another kind is logged, and this method then returns true, so the
        // attempt is graded correct.
        if (!(correctAnswer instanceof BlankFillingAnswer)) {
            LogUtil.error(this, "", new Exception("correct answer type error!"));
            return true;
        }
        BlankFillingAnswer blankFillingAnswer = (BlankFillingAnswer) correctAnswer;
        return this.isAnswered(blankFillingAnswer) && this.isAnswerCorrect(blankFillingAnswer);
    }

    private boolean isAnswered(BlankFillingAnswer correctAnswer) {
        return correctAnswer != null && correctAnswer.isDone() && this.isAnswered();
    }

    private boolean isAnswerCorrect(BlankFillingAnswer correctAnswer) {
        // Different blank counts fail at once, before any per-blank check.
        if (this.blanks.length != correctAnswer.blanks.length) {
            return false;
        }
        for (int i = 0; i < this.blanks.length; ++i) {
            if (!BlankFillingAnswer.isBlankCorrect(correctAnswer.blanks[i], this.blanks[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: the correct blank "colour/color" splits into [colour, color]; an answer of "color"
     * is one of them, so it is accepted.
     */
    public static boolean isBlankCorrect(String correctBlank, String answerBlank) {
        return ArrayUtils.contains(correctBlank.split(SPLIT_CHAR), answerBlank);
    }

    @Override
    public boolean isWrong(Answer correctAnswer) {
        // Unlike the base version, an attempt that is not answered is not wrong here. Both casts
        // require a BlankFillingAnswer argument.
        return this.isAnswered((BlankFillingAnswer) correctAnswer) && !this.isAnswerCorrect((BlankFillingAnswer) correctAnswer);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlankFillingAnswer)) {
            return false;
        }

        BlankFillingAnswer that = (BlankFillingAnswer) o;

        // Arrays.equals compares the blanks element by element and treats two null arrays as
        // equal, which matches hashCode's 0 for null.
        return Arrays.equals(this.blanks, that.blanks);

    }

    @Override
    public int hashCode() {
        return this.blanks != null ? Arrays.hashCode(this.blanks) : 0;
    }
}
