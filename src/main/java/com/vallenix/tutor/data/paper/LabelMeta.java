/*
 * Plain record for one label, holding its id, the number of papers under it and a difficulty
 * value, each read and written through a getter and setter.
 */
package com.vallenix.tutor.data.paper;

import com.vallenix.android.common.data.BaseData;

public class LabelMeta extends BaseData
{
    private int id;
    /**
     * 标签下试卷的数目
     */
    private int paperCount;
    /**
     * 标签下测验的难度
     */
    private double difficulty;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getPaperCount()
    {
        return paperCount;
    }

    public void setPaperCount(int paperCount)
    {
        this.paperCount = paperCount;
    }

    public double getDifficulty()
    {
        return difficulty;
    }

    public void setDifficulty(double difficulty)
    {
        this.difficulty = difficulty;
    }

}
