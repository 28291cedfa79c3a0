/*
 * Holds the correct answer to a choice question as zero-based option indexes, with a letter
 * rendering.
 */
package com.vallenix.tutor.live.data.quiz;

import com.bramenia.android.common.util.ArrayUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

/**
 * 一个问题的正确答案（选择）。
 * @see QuizAnswerResult#getResult()
 */
public class ChoiceCorrectAnswer extends CorrectAnswer {

    private int[] correctOptionIndexes;

    public ChoiceCorrectAnswer() {
        super();
    }

    /**
     * @return 正确选项的索引（从0开始）。
     */
    public int[] getCorrectOptionIndexes() {
        return correctOptionIndexes;
    }

    /**
     * @return 选项答案字符串， 例如 “ACD”
     */
    public String getAnswerString() {
        // Sorts the indexes before mapping so the letters come out in order. Index i becomes the
        // character 'A' + i, so {2, 0} gives "AC".
        if (CollectionUtils.isEmpty(correctOptionIndexes)) {
            return "";
        }
        List<Integer> indexes = ArrayUtils.toList(correctOptionIndexes);
        Collections.sort(indexes);
        StringBuilder sb = new StringBuilder();
        for (int index : indexes) {
            sb.append(String.valueOf((char)('A' + index)));
        }
        return sb.toString();
    }
}
