/*
 * Value object for the UDP quality of a server link, as held by EdgeServer. It stores an upward
 * score, a downward score, a total score, a timestamp and a raw server status int, each with a
 * getter and setter.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.data.BaseData;

public class UDPNetworkStatistics extends BaseData
{
    private int upwardScore;
    private int downwardScore;
    private int totalScore;
    private long timeStamp;
    /**
     * Raw status code. ServerStatus.fromInt maps 0 to 9 to constants, and ServerStatus.isValid
     * rejects Kicked, NoResponse and DNSError.
     */
    private int serverStatus;

    /**
     * Defaults for totalScore, timeStamp and serverStatus are set first and then overwritten by
     * the arguments, so the object always holds exactly the caller's values. totalScore is stored
     * as given, not computed from the upward and downward scores.
     */
    public UDPNetworkStatistics(int upwardScore, int downwardScore, int totalScore, long timeStamp, int serverStatus)
    {
        this.totalScore = 0;
        this.timeStamp = 0L;
        this.serverStatus = ServerStatus.kServerStatusUnknown.toInt();
        this.upwardScore = upwardScore;
        this.downwardScore = downwardScore;
        this.totalScore = totalScore;
        this.timeStamp = timeStamp;
        this.serverStatus = serverStatus;
    }

    public int getUpwardScore()
    {
        return upwardScore;
    }

    public void setUpwardScore(int upwardScore)
    {
        this.upwardScore = upwardScore;
    }

    public int getDownwardScore()
    {
        return downwardScore;
    }

    public void setDownwardScore(int downwardScore)
    {
        this.downwardScore = downwardScore;
    }

    public int getTotalScore()
    {
        return totalScore;
    }

    public void setTotalScore(int totalScore)
    {
        this.totalScore = totalScore;
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public int getServerStatus()
    {
        return serverStatus;
    }

    public void setServerStatus(int serverStatus)
    {
        this.serverStatus = serverStatus;
    }
}
