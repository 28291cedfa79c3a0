/*
 * Stores free text under the rich-text answer type. The no-argument constructor sets the type, and
 * the text constructor calls it first.
 */
package com.vallenix.tutor.legacy.question.data.answer;

import com.zensazo.android.common.util.StringUtils;

/**
 * A free-text answer (type 203): the text that the user wrote. It is graded by the teacher, so it
 * is done once it holds text and equals another answer only with the same text.
 */
public class RichTextAnswer extends Answer {
    private String answer;

    public RichTextAnswer() {
        this.type = RICH_TEXT_TYPE;
    }

    public RichTextAnswer(String answer) {
        this();
        this.answer = answer;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public boolean isDone() {
        // Whitespace-only text counts as not done.
        return !StringUtils.isBlank(this.answer);
    }

    @Override
    public String toString() {
        return "answer : " + this.answer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RichTextAnswer)) {
            return false;
        }
        RichTextAnswer that = (RichTextAnswer) o;
        // Compares only the text, so two answers with equal text are equal whatever else Answer
        // holds; two null texts are also equal.
        return this.answer != null ? this.answer.equals(that.answer) : that.answer == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null text hashes to 0, the same as any other answer with null
        // text.
        return this.answer != null ? this.answer.hashCode() : 0;
    }
}
