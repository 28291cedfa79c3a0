/*
 * Holds a ballot's id, episode, type code and three timestamps; only the id is readable here.
 */
package com.vallenix.tutor.live.data.ballot;

import com.vallenix.tutor.live.common.data.BaseData;

public class Ballot extends BaseData {
    private int id;
    private int episodeId;
    private int type;
    private long createdTime;
    private long startTime;
    private long endTime;

    public int getId() {
        return id;
    }
}
