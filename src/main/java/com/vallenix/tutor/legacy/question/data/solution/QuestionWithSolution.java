/*
 * Extends Question with a solution text, solution accessories, id-name arrays, a source string and
 * the user's answer, and judges that answer against the inherited correctAnswer. isCorrect and
 * isWrong hand the verdict to the answer object, while isGiantAnswered checks for uploaded images
 * instead. The exercise id is kept only in memory.
 */
package com.vallenix.tutor.legacy.question.data.solution;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.vallenix.tutor.legacy.question.data.Question;
import com.vallenix.tutor.legacy.question.data.accessory.Accessory;
import com.vallenix.tutor.legacy.question.data.answer.Answer;
import com.vallenix.tutor.legacy.question.data.answer.ImageAnswer;
import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;
import com.vallenix.tutor.legacy.question.util.AnswerChecks;

import java.util.List;

public class QuestionWithSolution extends Question {
    private String solution;
    private Accessory[] solutionAccessories;

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    private UserAnswer userAnswer; // 用户的答案

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    // 用户答对，答错， 或是做大图题
    public boolean isCorrect() {
        // Both isCorrect and isWrong return false when there is no correct answer or no user
        // answer, so false from both means not judged rather than wrong.
        if (correctAnswer == null || !AnswerChecks.hasAnswer(userAnswer)) {
            return false;
        }
        // The answer's own type decides how it compares with correctAnswer.
        return userAnswer.getAnswer().isCorrect(correctAnswer);
    }

    public boolean isWrong() {
        if (correctAnswer == null || !AnswerChecks.hasAnswer(userAnswer)) {
            return false;
        }
        return userAnswer.getAnswer().isWrong(correctAnswer);
    }

    /**
     * True only for an ImageAnswer holding at least one image; correctAnswer plays no part, and a
     * null answer fails the instanceof test and gives false.
     */
    public boolean isGiantAnswered() {
        if (userAnswer == null) {
            return false;
        }
        Answer answer = userAnswer.getAnswer();
        if (!(answer instanceof ImageAnswer)) {
            return false;
        }
        List<ImageUploadHelper.Image> images = ((ImageAnswer) answer).getImages();
        return images != null && !images.isEmpty();
    }

    private IdName[] keypoints;
    private IdName[] tags;
    private IdName[] flags;

    private String source;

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

    /**
     * The transient modifier keeps this id out of Java serialization and out of serializers that
     * skip transient fields, so a deserialized copy reads 0 until setExerciseId runs.
     */
    private transient long exerciseId;

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }
}
