/*
 * Models a keypoint as a node in a tree whose children are held in a Keypoint array. Each node
 * also has a parent id, level, description, question counts, request settings, progress reports
 * and several boolean flags. getChildrenCount and getFirstChild treat a null array as having no
 * children, so a tree walk needs no null check on the array. Level and children implement the
 * BaseKeypoint overrides.
 */
package com.vallenix.tutor.data.zensazo;

import com.vallenix.tutor.data.zensazo.sikao.ProgressReport;

public class Keypoint extends BaseKeypoint<Keypoint> {
    private boolean isSmart;
    private boolean giantOnly;
    private boolean choiceOnly;
    private boolean additional;
    /**
     * May be null; to getChildrenCount, a leaf and an unset array look the same.
     */
    protected Keypoint[] children;
    private int level;
    private String desc;

    private int parentId;
    private int count; // 某个知识点下的全部题目数量
    private int answerCount; // 用户的累积作答数量
    private int requestNum;
    private int requestType;
    private ProgressReport[] progresses;

    public ProgressReport[] getProgresses() {
        return progresses;
    }

    public void setProgresses(ProgressReport[] progresses) {
        this.progresses = progresses;
    }

    /**
     * Candidate values for requestType; the setter accepts any int without checking it.
     */
    public static final int REQUEST_TYPE_QUESTION = 0;
    public static final int REQUEST_TYPE_GIANT = 1;
    public static final int REQUEST_TYPE_MATERIAL = 2;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public Keypoint[] getChildren() {
        return children;
    }

    public void setChildren(Keypoint[] children) {
        this.children = children;
    }

    public int getChildrenCount() {
        // Returns 0 for a null array, otherwise the array's length.
        return children != null ? children.length : 0;
    }

    public Keypoint getFirstChild() {
        // Returns null when there are no children, so check the result before using it.
        return getChildrenCount() > 0 ? children[0] : null;
    }

    public boolean isSmart() {
        return isSmart;
    }

    public void setSmart(boolean isSmart) {
        this.isSmart = isSmart;
    }

    public boolean isGiantOnly() {
        return giantOnly;
    }

    public void setGiantOnly(boolean giantOnly) {
        this.giantOnly = giantOnly;
    }

    public boolean isChoiceOnly() {
        return choiceOnly;
    }

    public void setChoiceOnly(boolean choiceOnly) {
        this.choiceOnly = choiceOnly;
    }

    public boolean isAdditional() {
        // additional has no setter here, unlike the other flags.
        return additional;
    }
}
