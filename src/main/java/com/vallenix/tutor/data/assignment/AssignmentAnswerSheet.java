/*
 * Models a homework answer sheet as two lists. Chapters each name a group of question ids, and
 * items each pair one question id with its answer. A caller links the two by matching a chapter's
 * ids against item question ids.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

import java.util.List;

/**
 * 作业答题卡.
 *
 */
public class AssignmentAnswerSheet extends BaseData {

    private static final String TAG = AssignmentAnswerSheet.class.getSimpleName();

    /**
     * Resolves to "AssignmentAnswerSheet.ARG_ANSWER_SHEET", so renaming the class changes the key.
     */
    public static final String ARG_ANSWER_SHEET = TAG + ".ARG_ANSWER_SHEET";

    private List<Chapter> chapters;
    private List<AssignmentAnswerSheetItem> items;

    public List<Chapter> getChapters() {
        return chapters;
    }

    public List<AssignmentAnswerSheetItem> getItems() {
        return items;
    }

    public static class Chapter extends BaseData {

        private String name;
        private List<Integer> questionIds;

        public String getName() {
            return name;
        }

        public List<Integer> getQuestionIds() {
            return questionIds;
        }
    }
}
