/*
 * Holds a choice answer as one string, set directly or built from an int array through
 * AnswerTypes.toChoice. It is done when the string is not blank. Two choice answers are equal when
 * their strings are equal or both null, and the inherited isCorrect and isWrong depend on that.
 */
package com.vallenix.tutor.legacy.question.data.answer;

import com.vallenix.tutor.legacy.question.util.AnswerTypes;
import com.zensazo.android.common.util.StringUtils;

public class ChoiceAnswer extends Answer {
    private String choice;

    public ChoiceAnswer() {
        this.type = CHOICE_TYPE;
    }

    public ChoiceAnswer(String choice) {
        this();
        this.choice = choice;
    }

    public ChoiceAnswer(int[] choices) {
        this();
        this.choice = AnswerTypes.toChoice(choices);
    }

    public String getChoice() {
        return this.choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    @Override
    public boolean isDone() {
        return !StringUtils.isBlank(this.choice);
    }

    @Override
    public String toString() {
        return "choice : " + this.choice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChoiceAnswer)) {
            return false;
        }

        ChoiceAnswer that = (ChoiceAnswer) o;

        // Two null choices are equal; a null and a non-null choice are not.
        if (this.choice != null ? !this.choice.equals(that.choice) : that.choice != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // This agrees with equals: equal choices give the same hash, and a null choice hashes to
        // 0.
        return this.choice != null ? this.choice.hashCode() : 0;
    }
}
