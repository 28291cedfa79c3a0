/*
 * Stores one string per blank and grades by comparing with another instance. isCorrect and isWrong
 * both require the other instance to be done and this one to be answered. They then split each of
 * the other's blanks on "/" and require this instance's blank at the same position to equal one of
 * the parts. equals and hashCode compare the raw arrays without that split.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.util.ArrayUtils;
import com.vallenix.android.tutorcommon.util.CollectionUtils;
import com.vallenix.android.tutorcommon.util.StringUtils;
import com.vallenix.tutor.util.StringArrayUtil;

import java.util.Arrays;

/**
 * 此类的blanks字符串数组的元素中可以有多个可以用"/"来分割的答案，
 * 判断用户给的答案是否匹配的时候需要用此分隔符做匹配
 */
public class BlankFillingAnswer extends Answer {

    private static final String SPLIT_CHAR = "/";

    private String[] blanks;

    public BlankFillingAnswer() {
        super();
        this.setType(BLANK_FILLING_TYPE);
    }

    public BlankFillingAnswer(final String[] data) {
        this();
        setBlanks(data);
    }

    /**
     * A null or empty array is not done; otherwise the answer is done only when no blank fails
     * StringUtils.isEmpty. For example, {"3",""} is not done.
     */
    @Override
    public boolean isDone() {
        boolean done = false;
        if (!CollectionUtils.isEmpty(this.blanks)) {
            done = true;
            for (final String blank : this.blanks) {
                if (StringUtils.isEmpty(blank)) {
                    done = false;
                    break;
                }
            }
        }

        return done;
    }

    /**
     * Delegates to StringArrayUtil.isFilled rather than to isDone, so this test can differ from
     * isDone.
     */
    @Override
    public boolean isAnswered() {

        return StringArrayUtil.isFilled(blanks);
    }

    /**
     * Throws NullPointerException when blanks was never set.
     */
    public int getBlankCount() {
        return this.blanks.length;
    }

    public String[] getBlanks() {
        return blanks;
    }

    public void setBlanks(final String[] blanks) {
        this.blanks = blanks;
    }

    /**
     * Writes only slot 0, allocating a one-slot array if none exists; an existing longer array
     * keeps its other blanks.
     */
    public void setBlank(String blank) {
        if (blanks == null) {
            this.blanks = new String[1];
        }
        blanks[0] = blank;
    }

    /**
     * Returns false when the argument is not a BlankFillingAnswer; a null argument takes that
     * branch too, since instanceof is false for null.
     */
    @Override
    public boolean isCorrect(final Answer answer) {
        boolean correct = true;

        if (!(answer instanceof BlankFillingAnswer)) {
            new Exception("correct answer type error!");
            correct = false;
        }
        else {
            final BlankFillingAnswer a = (BlankFillingAnswer) answer;
            correct = isAnswered(a) && isAnswerCorrect(a);
        }

        return correct;
    }

    private boolean isAnswered(final BlankFillingAnswer answer) {
        return answer != null && answer.isDone() && isAnswered();
    }

    /**
     * Blank counts must match. Each blank of the passed-in answer is split on "/" and this
     * instance's blank must be one of the parts. For example, passed {"3/three"} with this
     * {"three"} is correct, while arrays of different lengths are never correct.
     */
    private boolean isAnswerCorrect(final BlankFillingAnswer answer) {
        boolean correct = false;

        if (this.blanks.length == answer.blanks.length) {
            correct = true;
            for (int i = 0; i < this.blanks.length; i++) {
                if (!isBlankCorrect(answer.blanks[i], this.blanks[i])) {
                    correct = false;
                    break;
                }
            }
        }

        return correct;
    }

    /**
     * @param correctAnswers 多个参考答案， split的字符是"/"
     * @param answer         用户给答案
     */
    public static boolean isBlankCorrect(final String correctAnswers, final String answer) {

        // Exact, case-sensitive match against each part; for example "a/b" accepts "b" but not "B"
        // or " b". String.split drops trailing empty parts, so "a/" accepts only "a".
        return ArrayUtils.contains(correctAnswers.split("/"), answer);
    }

    @Override
    public boolean isWrong(final Answer answer) {
        // Returns false when either side is not done or answered, so an unanswered attempt is
        // neither correct nor wrong here, unlike the base rule.
        final BlankFillingAnswer a = (BlankFillingAnswer) answer;
        return isAnswered(a) && !isAnswerCorrect(a);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlankFillingAnswer)) {
            return false;
        }

        final BlankFillingAnswer that = (BlankFillingAnswer) obj;

        return Arrays.equals(this.blanks, that.blanks);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal arrays give equal hashes, and a null array hashes to 0.
        return this.blanks != null ? Arrays.hashCode(this.blanks) : 0;
    }

}
