/*
 * Holds one paper's id, name, category metadata, a possibly absent exercise and whether the paper
 * is new. Each field is reached through a plain getter and setter, and one helper checks
 * submission state.
 */
package com.vallenix.tutor.data.paper;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.tutor.data.question.Exercise;

public class Paper extends BaseData
{
    private int id;

    /**
     * 试卷名字
     */
    private String name;

    /**
     * 试卷题分类信息
     */
    private PaperMeta paperMeta;

    /**
     * 测验
     * <p/>
     * 可能为空
     */
    private Exercise exercise;

    /**
     * 是否是新练习
     */
    private boolean newPaper;

    /**
     * True only when an exercise is attached and it reports itself as not submitted; a paper
     * without an exercise gives false.
     */
    public boolean hasNotSubmittedExercise()
    {
        return exercise != null && !exercise.isSubmitted();
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public PaperMeta getPaperMeta()
    {
        return paperMeta;
    }

    public void setPaperMeta(PaperMeta paperMeta)
    {
        this.paperMeta = paperMeta;
    }

    public Exercise getExercise()
    {
        return exercise;
    }

    public void setExercise(Exercise exercise)
    {
        this.exercise = exercise;
    }

    public boolean isNewPaper()
    {
        return newPaper;
    }

    public void setNewPaper(boolean newPaper)
    {
        this.newPaper = newPaper;
    }

    public static final int REAL_PAPER = 1;
    public static final int MODEL_PAPER = 2;
}
