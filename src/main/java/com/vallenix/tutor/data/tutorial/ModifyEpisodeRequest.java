/*
 * Holds one request to change an episode's start time, with a reason; only its type and raw status
 * string can be read.
 */
package com.vallenix.tutor.data.tutorial;

import com.vallenix.tutor.common.interfaces.UnProguard;

public class ModifyEpisodeRequest implements UnProguard
{
    private int requestId;
    private int episodeId;
    private long newStartTime;
    private String reason;
    private String requestType;
	private String status;
	
	public String getRequestType() {
		return requestType;
	}
	
	public String getStatus() {
		return status;
	}

}
