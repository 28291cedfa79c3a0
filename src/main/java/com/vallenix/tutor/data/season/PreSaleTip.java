/*
 * Mutable holder for a pre-sale popup: an id, the content to show and a display window given by
 * start and end times, each with a getter and setter. Nothing here checks that the start comes
 * before the end, or what unit the times use.
 */
package com.vallenix.tutor.data.season;

import com.vallenix.tutor.common.data.BaseData;

/**
 * 价格预售显示弹出提示
 * 
 */
public class PreSaleTip extends BaseData
{
    private int id;
    /**
     * 弹出提示显示开始时间
     */
    private long startShowTime;
    /**
     * 弹出提示显示结束时间
     */
    private long endShowTime;
    /**
     * 显示的提示内容
     */
    private String content;
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public long getStartShowTime()
    {
        return startShowTime;
    }
    
    public void setStartShowTime(long startShowTime)
    {
        this.startShowTime = startShowTime;
    }
    
    public long getEndShowTime()
    {
        return endShowTime;
    }
    
    public void setEndShowTime(long endShowTime)
    {
        this.endShowTime = endShowTime;
    }
    
    public String getContent()
    {
        return content;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
}
