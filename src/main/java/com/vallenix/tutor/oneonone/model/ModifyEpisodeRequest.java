/*
 * Holds a request to change an episode, exposing only its type and status as raw strings;
 * ModifyEpisodeRequestStatus.from can map that status string to an enum value.
 */
package com.vallenix.tutor.oneonone.model;

import com.vallenix.tutor.common.model.BaseData;

public class ModifyEpisodeRequest extends BaseData
{
    public ModifyEpisodeRequest()
    {
    }


    private int requestId;
    private int episodeId;
    private String requestType;
    private String status;
    private String reason;
    private long newStartTime;


    public String getRequestType()
    {
        return requestType;
    }


    public String getStatus()
    {
        return status;
    }
}
