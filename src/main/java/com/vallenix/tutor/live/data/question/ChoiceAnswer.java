/*
 * Choice answer stored as one comma-separated string of option ids, such as "1,3" for a
 * multi-select. It counts as done once that string is non-empty, and equality compares the strings
 * exactly, so two answers match only if they list the same ids in the same order.
 */
package com.vallenix.tutor.live.data.question;

import com.bramenia.android.common.util.ArrayUtils;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StringUtils;

import java.util.TreeSet;

public class ChoiceAnswer extends Answer {

    // 可能是多选，以逗号分隔
    private String choice;

    public ChoiceAnswer() {
        this.type = Answer.CHOICE_TYPE;
    }

    public ChoiceAnswer(final String choice) {
        this();
        this.choice = choice;
    }

    /**
     * Sorts and drops duplicate ids through a TreeSet before joining, so {3, 1, 3} becomes "1,3"
     * and compares equal however the options were picked; a null or empty array is joined as an
     * empty array.
     */
    public ChoiceAnswer(final int[] choice) {
        this();

        int[] ids;
        if (ArrayUtils.isEmpty(choice)) {
            ids = ArrayUtils.EMPTY_INT_ARRAY;
        } else {
            final TreeSet<Integer> sortedIds = new TreeSet<Integer>();
            for (int id : choice) {
                sortedIds.add(id);
            }
            ids = CollectionUtils.toIntArray(sortedIds);
        }
        this.choice = CollectionUtils.join(ids, ",");
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(final String choice) {
        this.choice = choice;
    }

    @Override
    public boolean isDone() {
        return !StringUtils.isEmpty(choice);
    }

    @Override
    public String toString() {
        return "choice : " + choice;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChoiceAnswer)) {
            return false;
        }

        final ChoiceAnswer that = (ChoiceAnswer) o;

        return choice != null ? choice.equals(that.choice) : that.choice == null;

    }

    @Override
    public int hashCode() {
        return choice != null ? choice.hashCode() : 0;
    }
}
