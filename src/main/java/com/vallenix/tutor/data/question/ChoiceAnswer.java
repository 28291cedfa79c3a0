/*
 * Stores a choice as one string: the answer is done when that string is not blank, and since
 * correctness comes from Answer's equals, it is correct only when both choice strings are equal or
 * both null.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.util.StringUtils;

import unnamed.AnswerTypeUtils;

public class ChoiceAnswer extends Answer {
    private String choice;

    public ChoiceAnswer() {
        super();
        this.setType(CHOICE_TYPE);
    }

    public ChoiceAnswer(String choice) {
        this();
        this.choice = choice;
    }

    /**
     * Converts the option array to its string form through AnswerTypeUtils, so it compares like
     * answers built from strings.
     */
    public ChoiceAnswer(int[] choice) {
        this();
        this.choice = AnswerTypeUtils.toString(choice);
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    @Override
    public boolean isDone() {
        return !StringUtils.isBlank(choice);
    }

    @Override
    public String toString() {
        return "choice : " + choice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChoiceAnswer)) return false;

        ChoiceAnswer that = (ChoiceAnswer) o;

        if (choice != null ? !choice.equals(that.choice) : that.choice != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return choice != null ? choice.hashCode() : 0;
    }
}
