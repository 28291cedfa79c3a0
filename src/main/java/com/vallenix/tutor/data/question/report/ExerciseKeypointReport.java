/*
 * Represents one keypoint node in a tree of exercise results, holding its own counts, score, full
 * score and time together with links to its child nodes and its parent. Children live in the
 * keypoints array, which getChildren, getKeypoints and getLastChild all read, while the parent
 * link is set on its own. Marking a node changed walks the parent links so every ancestor up to
 * the root is marked too; nothing here clears the flag.
 */
package com.vallenix.tutor.data.question.report;

import com.vallenix.android.common.util.CollectionUtils;

public class ExerciseKeypointReport extends BaseKeypointReport<ExerciseKeypointReport>{

    //答对题目数量
    protected int correctCount;
    //总题目数量
    protected int questionCount;
    //得分
    protected double score;
    //满分
    protected double totalScore;
    //老的容量
    protected int oldCapacity;

    //用时
    protected int time;

    //树level
    private int level;
    //树结构中的孩子
    protected ExerciseKeypointReport[] keypoints;
    //树结构中的父
    private ExerciseKeypointReport parent;
    //本身是否改变
    private boolean changed;
    //是否仅限巨人
    private boolean giantOnly;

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
        // Returns null when CollectionUtils reports the children empty; otherwise the element at
        // length minus one, so three children give index 2.
        return CollectionUtils.isEmpty(keypoints) ? null : keypoints[keypoints.length - 1];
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

    // 标记改变，并向上传递给父节点
    public void setChanged() {
        this.changed = true;
        // For a leaf two levels below the root the call marks the leaf, then its parent, then the
        // root, whose null parent ends the recursion; parent links must not loop back, or the
        // recursion never reaches null.
        if (parent != null) {
            parent.setChanged();
        }
    }

    public ExerciseKeypointReport getParent() {
        return parent;
    }

    /**
     * Setting the parent does not add this node to the parent's keypoints array, so callers must
     * keep both directions of the tree in step.
     */
    public void setParent(ExerciseKeypointReport parent) {
        this.parent = parent;
    }
}
