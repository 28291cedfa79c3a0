/*
 * Extends a Question with the solution text, the user's answer, the source, keypoint, tag and flag
 * lists, and solution accessories. isCorrect and isWrong judge the user's answer against the
 * inherited correctAnswer through the answer's own isCorrect and isWrong, each only after
 * AnswerUtils.isAnswered accepts the user answer. isGiantAnswered asks a narrower question,
 * whether the answer is an image answer holding at least one image.
 */
package com.vallenix.tutor.live.data.question.solution;

import com.vallenix.tutor.live.data.question.Accessory;
import com.vallenix.tutor.live.data.question.Answer;
import com.vallenix.tutor.live.data.question.Image;
import com.vallenix.tutor.live.data.question.ImageAnswer;
import com.vallenix.tutor.live.data.question.Question;
import com.vallenix.tutor.live.data.question.UserAnswer;
import com.vallenix.tutor.live.util.AnswerUtils;

import java.util.List;

public class QuestionWithSolution extends Question {
    private String solution;
    private UserAnswer userAnswer;
    // 题目来源
    private String source;
    // 知识点列表
    private IdName[] keypoints;
    // 标签列表
    private IdName[] tags;
    // 特殊标识列表
    private IdName[] flags;
    // 解析中的内容
    private Accessory[] solutionAccessories;
    /**
     * Marked transient, so serializers that honour the modifier leave it out; it is only set and
     * read through its accessors.
     */
    private transient long exerciseId;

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
        // Both this and isWrong return false when correctAnswer is null or the answer does not
        // count as answered, so an unanswered question is neither correct nor wrong.
        return correctAnswer != null && AnswerUtils.isAnswered(userAnswer) && userAnswer.getAnswer().isCorrect(correctAnswer);
    }

    public boolean isWrong() {
        return correctAnswer != null && AnswerUtils.isAnswered(userAnswer) && userAnswer.getAnswer().isWrong(correctAnswer);
    }

    /**
     * True only for an ImageAnswer with a non-null, non-empty image list; any other answer type,
     * including a null answer, gives false.
     */
    public boolean isGiantAnswered() {
        if (userAnswer == null) {
            return false;
        }
        Answer answer = userAnswer.getAnswer();
        if (!(answer instanceof ImageAnswer)) {
            return false;
        }
        List<Image> images = ((ImageAnswer) answer).getImages();
        return !(images == null || images.isEmpty());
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

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }
}
