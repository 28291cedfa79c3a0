/*
 * Represents an answer made of several text blanks and judges it against an answer whose blanks
 * may list alternatives split by a slash. isCorrect and isWrong both require both sides to be
 * answered before comparing blank by blank, while equals needs exact array equality.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.util.ArrayUtils;
import com.vallenix.android.common.util.CollectionUtils;
import com.vallenix.android.common.util.L;
import com.vallenix.android.common.util.StringUtils;

import java.util.Arrays;

import unnamed.AnswerUtils;

public class BlankFillingAnswer extends Answer {

    private static final String SPLIT_CHAR = "/";
    private String[] blanks;

    public BlankFillingAnswer() {
        super();
        this.setType(BLANK_FILLING_TYPE);
    }

    public BlankFillingAnswer(String[] blanks) {
        this();
        setBlanks(blanks);
    }

    /**
     * Done only when the array is non-empty and every blank is non-empty; one empty blank makes
     * the whole answer not done.
     */
    @Override
    public boolean isDone() {
        if (CollectionUtils.isEmpty(blanks))
            return false;

        for (String blank : blanks)
            if (StringUtils.isEmpty(blank))
                return false;

        return true;
    }

    @Override
    public boolean isAnswered() {
        return AnswerUtils.isAnswered(blanks);
    }

    public int getBlankCount() {
        return blanks.length;
    }

    public String[] getBlanks() {
        return blanks;
    }

    public void setBlanks(String[] blanks) {
        this.blanks = blanks;
    }

    /**
     * Writes index 0 only, creating a one-element array when none exists; an existing array keeps
     * its length and its other blanks.
     */
    public void setBlank(String blank) {
        if (blanks == null) {
            blanks = new String[1];
        }
        blanks[0] = blank;
    }

    @Override
    public boolean isCorrect(Answer correctAnswer) {
        if (!(correctAnswer instanceof BlankFillingAnswer)) {
            L.e(this, new Exception("correct answer type error!"));
            return true;
        }
        BlankFillingAnswer answer = (BlankFillingAnswer) correctAnswer;
        return isAnswered(answer) && isAnswerCorrect(answer);
    }

    private boolean isAnswered(BlankFillingAnswer answer) {
        return answer != null && answer.isDone() && isAnswered();
    }

    /**
     * Blank i of the argument is the list of alternatives for blank i of this answer; a count
     * mismatch fails at once.
     */
    private boolean isAnswerCorrect(BlankFillingAnswer answer) {
        if (blanks.length != answer.blanks.length) {
            return false;
        }
        for (int i = 0; i < blanks.length; i++) {
            if (!isBlankCorrect(answer.blanks[i], blanks[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits blankAnswer on the slash and looks for blank among the parts: blankAnswer "3/three"
     * accepts blank "three" or "3".
     */
    public static boolean isBlankCorrect(String blankAnswer, String blank) {
        return ArrayUtils.contains(blankAnswer.split(SPLIT_CHAR), blank);
    }

    /**
     * Gives false when either side is unanswered, so an unanswered answer is neither correct nor
     * wrong.
     */
    @Override
    public boolean isWrong(Answer correctAnswer) {
        BlankFillingAnswer answer = (BlankFillingAnswer) correctAnswer;
        return isAnswered(answer) && !isAnswerCorrect(answer);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlankFillingAnswer)) return false;

        BlankFillingAnswer that = (BlankFillingAnswer) o;

        if (!Arrays.equals(blanks, that.blanks)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return blanks != null ? Arrays.hashCode(blanks) : 0;
    }

}
