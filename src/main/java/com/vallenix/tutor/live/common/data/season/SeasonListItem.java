/*
 * A Season list entry that adds one top flag, which is false until setTop is called.
 */
package com.vallenix.tutor.live.common.data.season;

import com.vallenix.tutor.common.data.season.Season;

/**
 * 系列课list item.
 */
public class SeasonListItem
        extends Season
{

    private boolean top;

    public boolean isTop()
    {
        return this.top;
    }

    public void setTop(boolean top)
    {
        this.top = top;
    }
}
