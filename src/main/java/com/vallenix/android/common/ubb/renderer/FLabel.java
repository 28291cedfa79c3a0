/*
 * Label element holding text and a background resource id. typeset passes it to the delegate's
 * drawLabel and lays out the returned bitmap as an FIconSpan.
 */
package com.vallenix.android.common.ubb.renderer;

public class FLabel extends FElement
{
    private String label;
    private int backgroundResourceId;
    
    /**
     * Leaves label null and the background id 0.
     */
    public FLabel()
    {}
    
    public FLabel(int backgroundResourceId)
    {
        this.backgroundResourceId = backgroundResourceId;
    }
    
    public FLabel(String content, int backgroundResourceId)
    {
        this.label = content;
        this.backgroundResourceId = backgroundResourceId;
    }
    
    public String getLabel()
    {
        return label;
    }
    
    public void setLabel(String label)
    {
        this.label = label;
    }
    
    public int getBackgroundResourceId()
    {
        return backgroundResourceId;
    }
    
    public void setBackgroundResourceId(int backgroundResourceId)
    {
        this.backgroundResourceId = backgroundResourceId;
    }
    
}
