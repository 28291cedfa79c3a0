/*
 * Extends a question with its worked solution, source, the answer the user gave, solution
 * attachments and id-name lists of keypoints, tags and flags. Correctness is judged by comparing
 * the user answer against the inherited correctAnswer, and the exercise id is kept outside
 * serialized state while still being exposed through IExerciseData.
 */
package com.vallenix.tutor.data.question.solution;

import com.vallenix.android.common.data.IExerciseData;
import com.vallenix.tutor.data.question.Accessory;
import com.vallenix.tutor.data.question.Question;
import com.vallenix.tutor.data.question.UserAnswer;

import unnamed.Checks;

public class QuestionWithSolution extends Question implements IExerciseData {
    private String solution;
    /**
     * Transient, so Java serialization skips it and it reads back as 0 after deserialization until
     * setExerciseId is called.
     */
    private transient int exerciseId;
    private IdName[] keypoints, tags, flags;

    private String source;
    private UserAnswer userAnswer;
    private Accessory[] solutionAccessories;

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    public boolean isCorrect() {
        // Both isCorrect and isWrong return false when correctAnswer is null or Checks.isPresent
        // rejects userAnswer, so an unanswered question counts as neither correct nor wrong.
        return (correctAnswer != null) && Checks.isPresent(userAnswer)
                && userAnswer.getAnswer().isCorrect(correctAnswer);
    }

    public boolean isWrong() {
        return (correctAnswer != null) && Checks.isPresent(userAnswer)
                && userAnswer.getAnswer().isWrong(correctAnswer);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public IdName[] getKeypoints() {
        return keypoints;
    }

    public void setKeypoints(IdName[] keypoints) {
        this.keypoints = keypoints;
    }

    public IdName[] getTags() {
        return tags;
    }

    public void setTags(IdName[] tags) {
        this.tags = tags;
    }

    public IdName[] getFlags() {
        return flags;
    }

    public void setFlags(IdName[] flags) {
        this.flags = flags;
    }

    public Accessory[] getSolutionAccessories() {
        return solutionAccessories;
    }

    public void setSolutionAccessories(Accessory[] solutionAccessories) {
        this.solutionAccessories = solutionAccessories;
    }

    @Override
    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }
}
