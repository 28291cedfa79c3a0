/*
 * Answer for choice questions, holding the selection as one string that is set directly or built
 * from an int array through AnswerStatusUtil.toString. It is done when that string is not blank.
 * Equality and hashing compare the string, so the inherited isCorrect is an exact string match.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.util.StringUtils;
import com.vallenix.tutor.util.AnswerStatusUtil;

/**
 * 选择题答案
 */
public class ChoiceAnswer extends Answer {

    private String choice;

    public ChoiceAnswer() {
        super();
        this.setType(CHOICE_TYPE);
    }

    public ChoiceAnswer(final String choice) {
        this();
        this.choice = choice;
    }

    /**
     * Equality later compares the converted strings, so two arrays match only when
     * AnswerStatusUtil.toString turns them into the same text.
     */
    public ChoiceAnswer(final int[] choices) {
        this();
        this.choice = AnswerStatusUtil.toString(choices);
    }


    public String getChoice() {
        return choice;
    }

    public void setChoice(final String choice) {
        this.choice = choice;
    }

    @Override
    public boolean isDone() {
        return !StringUtils.isBlank(choice);
    }

    @Override
    public String toString() {

        return "choice : " + this.choice;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoiceAnswer)) {
            return false;
        }

        final ChoiceAnswer that = (ChoiceAnswer) obj;

        // Two null choices are equal; a null and a non-null choice are not.
        return this.choice != null ? this.choice.equals(that.choice) : that.choice == null;

    }

    @Override
    public int hashCode() {
        return this.choice != null ? this.choice.hashCode() : 0;
    }

}
