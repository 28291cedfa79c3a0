/*
 * Keypoint tree node holding its parent id, level, description, counts, request settings, flags
 * and progress reports. Its child keypoints are kept in an array. It overrides getLevel, setLevel
 * and getChildren from BaseKeypoint.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.data.sikao.ProgressReport;

public class Keypoint extends BaseKeypoint<Keypoint> {

    /**
     * Values for requestType. The field is a plain int, and nothing here rejects other values.
     */
    public static final int REQUEST_TYPE_QUESTION = 0;
    public static final int REQUEST_TYPE_GIANT = 1;
    public static final int REQUEST_TYPE_MATERIAL = 2;

    private int parentId;
    private int level;
    private String desc;
    private int count;
    private int answerCount;
    private int requestNum;

    /**
     * 请求类型：0为选择题，1为大题，2为材料分析
     */
    private int requestType;
    /**
     * Protected, so subclasses can assign it directly. It may be null, which the count and
     * first-child helpers handle.
     */
    protected Keypoint[] children;
    private boolean isSmart;
    private boolean giantOnly;
    private boolean choiceOnly;
    private boolean additional;

    private ProgressReport[] progresses;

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

    /**
     * A null array counts as 0 children, so callers can skip the null check.
     */
    public int getChildrenCount() {
        return children != null ? children.length : 0;
    }

    /**
     * Returns null both for a null children array and for an empty one.
     */
    public Keypoint getFirstChild() {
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

    /**
     * This class has no setter for this flag.
     */
    public boolean isAdditional() {
        return additional;
    }

    public ProgressReport[] getProgresses() {
        return progresses;
    }

    /**
     * The array is stored by reference, not copied.
     */
    public void setProgresses(ProgressReport[] progresses) {
        this.progresses = progresses;
    }
}
