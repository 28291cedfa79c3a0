/*
 * Base model of an assignment question: an id and a numeric type meant to match the five constants
 * below. It also links material both by id and as an object, and holds the text content and the
 * option strings. Answers are kept in three fields: blank answers, free text, and chosen option
 * integers. The constructor is protected, so only subclasses and code in this package can create
 * instances. Only material and content have setters.
 */
package com.bramenia.android.common.assignment.data.question;

import com.zensazo.android.common.data.BaseData;

import java.util.List;

public class Question extends BaseData {
    /**
     * Values for the type field. getType returns the raw int, and nothing in this class checks it
     * against these constants.
     */
    public static final int SINGLE_CHOICE = 1;
    public static final int MULTI_CHOICE = 2;
    public static final int UNCERTAIN_CHOICE = 3;
    public static final int CLOZE = 4;
    public static final int TRUE_OR_FALSE = 5;

    protected int id;
    protected int type;
    protected int materialId;
    /**
     * Unlike the other fields it is private and has no accessor, so subclasses cannot read it.
     */
    private int materialIndex;
    protected Material material;
    protected String content;
    protected List<String> options;
    protected List<String> blankAnswers;
    protected String textAnswer;
    protected List<Integer> choiceAnswers;

    protected Question() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getMaterialId() {
        return materialId;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<Integer> getChoiceAnswers() {
        return choiceAnswers;
    }

    public List<String> getBlankAnswers() {
        return blankAnswers;
    }

    public String getTextAnswer() {
        return textAnswer;
    }
}
