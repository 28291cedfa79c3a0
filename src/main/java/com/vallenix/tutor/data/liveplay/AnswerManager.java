/*
 * Tracks answers given to live questions during one episode. startQuestion records the active
 * question and its start time. submitAnswer accepts answers only for that question, turns the
 * chosen option numbers into a sorted comma list, and keeps one answer per question in the answers
 * list. It then saves the whole list as JSON in preferences under a key built from the episode id.
 * clearAnswers empties only the in-memory list, not the saved preference.
 */
package com.vallenix.tutor.data.liveplay;

import com.vallenix.tutor.common.data.course.Episode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnswerSubmission;
import unnamed.PreferenceHelper;
import unnamed.QuestionSection;
import unnamed.SectionFormatter;

/**
 * Manages question and answer lifecycle.
 */
public final class AnswerManager {

    public List<AnswerManager$QuestionAnswer> answers = new ArrayList<>();
    private QuestionSection question;
    private long startTime;
    public Episode episode;

    public AnswerManager(Episode episode) {
       this.episode = episode;
    }

    public final void startQuestion(QuestionSection question) {
        // The start time set here is what submitAnswer measures elapsed seconds from.
        this.startTime = System.currentTimeMillis();
        this.question = question;
    }

    public final AnswerSubmission submitAnswer(QuestionSection question, List<Integer> answers) {
        AnswerSubmission submission = null;

        // Returns null when no question was started or the submitted question's id differs from
        // the active one. The match uses id, while the stored answer uses questionId.
        if (this.question == null || this.question.id != question.id) {
            return null;
        }

        // Sorts the caller's list in place, so the same choices in any order give the same string:
        // [3, 1, 2] becomes "1,2,3".
        Collections.sort(answers);

        // build answer string
        StringBuilder answerBuilder = new StringBuilder();
        for (Integer answer : answers) {
            answerBuilder.append(answer).append(",");
        }
        // Drops the trailing comma; an empty selection leaves an empty answer string.
        if (answerBuilder.length() > 0) {
            answerBuilder.deleteCharAt(answerBuilder.length() - 1);
        }
        submission = new AnswerSubmission();
        submission.questionId = question.questionId;
        submission.answer = answerBuilder.toString() == null ? "" : answerBuilder.toString();

        AnswerManager$QuestionAnswer answer = new AnswerManager$QuestionAnswer();
        answer.answer = answerBuilder.toString();
        answer.questionId = question.questionId;
        // Seconds since the last startQuestion, truncated: 2,900 ms gives 2.
        answer.elapsedTime = (int) ((System.currentTimeMillis() - this.startTime) / 1000);

        // multiple quest may occur, remove old ones
        this.answers.remove(answer);
        this.answers.add(answer);
        // The key is "answer_pref" followed by the episode id, so episode 42 gives answer_pref42.
        // Each submit overwrites that key with the full list.
        PreferenceHelper.get("answer_pref").putString("answer_pref" + episode.id, SectionFormatter.toJson(this.answers));
        submission.elapsedTime = answer.elapsedTime;

        return submission;
    }

    public final void clearAnswers() {
        this.answers.clear();
    }
}
