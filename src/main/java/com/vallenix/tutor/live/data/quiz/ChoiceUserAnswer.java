/*
 * Holds the option indexes a student chose for a choice question, plus a nested answer-path list.
 * It renders the choice as letters the same way ChoiceCorrectAnswer does.
 */
package com.vallenix.tutor.live.data.quiz;

import com.bramenia.android.common.util.ArrayUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceUserAnswer extends UserAnswer {

    // 用户所选的每一个选项
    private List<Integer> chosenOptionIndexes;
    private List<List<Integer>> answerPath;

    /**
     * Passes -1 as the id. A null list becomes an empty one, and the answer path starts empty.
     */
    public ChoiceUserAnswer(List<Integer> chosenOptionIndexes) {
        super(-1);
        if (chosenOptionIndexes == null) {
            this.chosenOptionIndexes = new ArrayList<>();
        } else {
            this.chosenOptionIndexes = chosenOptionIndexes;
        }
        answerPath = new ArrayList<>();
    }

    /**
     * Stores the list as given, even null, and leaves answerPath null. getAnswerPath and
     * getChosenOptionIndexList create lists on demand, while getChosenOptionIndexes and
     * getAnswerString return empty values.
     */
    public ChoiceUserAnswer(int id, List<Integer> chosenOptionIndexes) {
        super(id);
        this.chosenOptionIndexes = chosenOptionIndexes;
    }

    /**
     * Returns a fresh empty array when nothing is chosen, so callers never receive null.
     */
    public int[] getChosenOptionIndexes() {
        if (CollectionUtils.isEmpty(chosenOptionIndexes)) {
            return new int[0];
        }
        return ArrayUtils.toIntArray(chosenOptionIndexes);
    }

    /**
     * Returns the stored list itself, creating one if it is empty, so additions made through it
     * become part of this answer.
     */
    public List<Integer> getChosenOptionIndexList() {
        if (CollectionUtils.isEmpty(chosenOptionIndexes)) {
            chosenOptionIndexes = new ArrayList<>();
        }
        return chosenOptionIndexes;
    }

    public String getAnswerString() {
        if (CollectionUtils.isEmpty(chosenOptionIndexes)) {
            return "";
        }
        // Sorts the stored list in place, so getChosenOptionIndexList also returns ascending order
        // after this call; [2, 0] yields "AC".
        Collections.sort(chosenOptionIndexes);
        StringBuilder sb = new StringBuilder();
        for (int index : chosenOptionIndexes) {
            sb.append(String.valueOf((char)('A' + index)));
        }
        return sb.toString();
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(chosenOptionIndexes);
    }

    /**
     * Returns the stored nested list, creating it when null, so changes made through it are kept.
     */
    public List<List<Integer>> getAnswerPath() {
        if (answerPath == null) {
            answerPath = new ArrayList<>();
        }
        return answerPath;
    }
}
