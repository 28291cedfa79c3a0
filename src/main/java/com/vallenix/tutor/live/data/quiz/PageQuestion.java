/*
 * Describes the question on one page: its type code, option count and correct option indexes. It
 * is built either from a lecture section or from JSON, and offers predicates that group the type
 * codes.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.google.gson.annotations.SerializedName;

public class PageQuestion extends BaseData {
    /**
     * These are the type codes carried in type. Code 4, or any value not listed here, matches none
     * of the question predicates below.
     */
    public static final int QUESTION_TYPE_SINGLE_CHOICE = 1;
    public static final int QUESTION_TYPE_MULTI_CHOICE = 2;
    public static final int QUESTION_TYPE_UNCERTAIN_CHOICE = 3;
    public static final int QUESTION_TYPE_JUDGEMENT = 5;
    public static final int QUESTION_TYPE_BLANK_FILLING = 61;

    private int pageId;
    private int type;
    private int optionCount;
    /**
     * Gson reads and writes this field under the JSON key "correctOptionIndexes".
     */
    @SerializedName("correctOptionIndexes")
    private int[] correctOptionIndices;

    /**
     * Copies only the type and option count, so correctOptionIndices stays null on objects made
     * here. Returns null when the section is null or its question type is -1.
     */
    public static PageQuestion createFromSection(int pageId, LectureSectionVO section) {
        // -1: the section has no question
        if (section == null || section.getQuestionType() == -1) {
            return null;
        }
        PageQuestion pageQuestion = new PageQuestion();
        pageQuestion.pageId = pageId;
        pageQuestion.type = section.getQuestionType();
        pageQuestion.optionCount = section.getOptionCount();
        return pageQuestion;
    }

    public int getPageId() {
        return pageId;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int[] getCorrectOptionIndices() {
        return correctOptionIndices;
    }

    public boolean isTrueOrFalseQuestion() {
        return type == QUESTION_TYPE_JUDGEMENT;
    }

    public boolean isSingleChoiceQuestion() {
        return type == QUESTION_TYPE_SINGLE_CHOICE;
    }

    /**
     * Uncertain-choice (3) counts as multi-choice here, so a type-3 question is both a
     * multi-choice and a choice question.
     */
    public boolean isMultiChoiceQuestion() {
        return type == QUESTION_TYPE_MULTI_CHOICE
                || type == QUESTION_TYPE_UNCERTAIN_CHOICE;
    }

    /**
     * Judgement (5) and blank-filling (61) are not choice questions by this test.
     */
    public boolean isChoiceQuestion() {
        return type == QUESTION_TYPE_SINGLE_CHOICE
                || type == QUESTION_TYPE_MULTI_CHOICE
                || type == QUESTION_TYPE_UNCERTAIN_CHOICE;
    }

    public int getType() {
        return type;
    }

    public boolean isBlankFillingQuestion() {
        return getType() == QUESTION_TYPE_BLANK_FILLING;
    }
}
