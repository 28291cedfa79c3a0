/*
 * A node in a tree of keypoint results, each node carrying the score, total score, question count,
 * time and correct count for its keypoint. Children sit in the keypoints array, which both
 * getChildren and getKeypoints return. The upward link is a separate parent field set through
 * setParent. setChanged walks that parent chain, so marking a leaf also marks each ancestor
 * reachable through parent.
 */
package com.vallenix.tutor.data.zensazo.question.report;

import com.vallenix.android.tutorcommon.util.CollectionUtils;

public class ExerciseKeypointReport extends BaseKeypointReport<ExerciseKeypointReport>{
    protected double score;
    protected double totalScore;
    protected int questionCount;
    protected int time;
    protected int correctCount;

    protected int oldCapacity;
    protected ExerciseKeypointReport[] keypoints;

    private int level;
    // 是否大招专属
    private boolean giantOnly;

    private boolean changed;
    /**
     * Not derived from keypoints: each child needs setParent called on it before setChanged can
     * reach its ancestors.
     */
    private ExerciseKeypointReport parent;

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getOldCapacity() {
        return oldCapacity;
    }

    public void setOldCapacity(int oldCapacity) {
        this.oldCapacity = oldCapacity;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isGiantOnly() {
        return giantOnly;
    }

    public void setGiantOnly(boolean giantOnly) {
        this.giantOnly = giantOnly;
    }

    public ExerciseKeypointReport getLastChild() {
        // Returns null when CollectionUtils reports the children array empty; otherwise returns
        // the final element.
        if (CollectionUtils.isEmpty(keypoints)) {
            return null;
        } else {
            return keypoints[keypoints.length -1];
        }
    }

    @Override
    public ExerciseKeypointReport[] getChildren() {
        return keypoints;
    }

    public ExerciseKeypointReport[] getKeypoints() {
        return keypoints;
    }

    public void setKeypoints(ExerciseKeypointReport[] keypoints) {
        this.keypoints = keypoints;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged() {
        // Example: a leaf under a parent under a root flags all three, and the recursion stops
        // where parent is null; nothing in this class sets the flag back to false.
        this.changed = true;
        if (parent != null) {
            parent.setChanged();
        }
    }

    public ExerciseKeypointReport getParent() {
        return parent;
    }

    public void setParent(ExerciseKeypointReport parent) {
        this.parent = parent;
    }
}
