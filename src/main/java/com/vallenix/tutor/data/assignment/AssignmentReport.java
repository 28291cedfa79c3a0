/*
 * Holds the result of one assignment: name, score against full mark, grading flag, mentor,
 * submission-time ranking, per-question answer reports and chapters. getAnswersByChapter joins the
 * last two, returning the answers whose question ids a chapter lists.
 */
package com.vallenix.tutor.data.assignment;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.data.BaseData;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.assignment.data.AssignmentAnswerReport;

import java.util.ArrayList;
import java.util.List;

public class AssignmentReport extends BaseData {

    private String name;
    private double score;
    private boolean graded;
    private double fullMark;
    private AssignmentMentor mentor;
    private AssignmentSubmittedTimeRankList submittedTimeRank;
    private List<AssignmentAnswerReport> answers;
    private List<AssignmentChapter> chapters;

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public boolean isGraded() {
        return graded;
    }

    public double getFullMark() {
        return fullMark;
    }

    public AssignmentMentor getMentor() {
        return mentor;
    }

    public AssignmentSubmittedTimeRankList getSubmittedTimeRank() {
        return submittedTimeRank;
    }

    public List<AssignmentAnswerReport> getAnswers() {
        return answers;
    }

    public List<AssignmentChapter> getChapters() {
        return chapters;
    }

    /**
     * Builds a new list on every call, and answers keep their order from the answers list. If
     * either the answers or the chapter's id set is empty, the result is empty. Example: ids {3,
     * 5} with answers for questions 1, 3 and 5 give the answers for 3 and 5.
     */
    @NonNull
    public List<AssignmentAnswerReport> getAnswersByChapter(@NonNull AssignmentChapter chapter) {
        List<AssignmentAnswerReport> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(answers) && !CollectionUtils.isEmpty(chapter.getQuestionIds())) {
            for (AssignmentAnswerReport answer : answers) {
                // Each answer is checked once against the set, so an answer appears at most once
                // per call.
                if (chapter.getQuestionIds().contains(answer.getQuestionId())) {
                    result.add(answer);
                }
            }
        }

        return result;
    }
}
