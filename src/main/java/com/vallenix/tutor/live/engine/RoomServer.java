/*
 * Value object for one room server: host, port, a total score, a timestamp and a raw status int,
 * with a getter and setter for each.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.data.BaseData;

public class RoomServer extends BaseData
{
    private String host;
    private int port;
    private int totalScore;
    private long timeStamp;
    private int serverStatus;
    private String alias;

    /**
     * The first three assignments set defaults, including status kServerStatusUnknown (1). The
     * arguments below overwrite each of them, so the object always ends up with exactly the
     * caller's values.
     */
    public RoomServer(String host, int port, int totalScore, long timeStamp, int serverStatus)
    {
        this.totalScore = 0;
        this.timeStamp = 0L;
        // serverStatus is a raw int. ServerStatus.fromInt decodes it and returns null for any code
        // outside 0 to 9.
        this.serverStatus = ServerStatus.kServerStatusUnknown.toInt();
        this.host = host;
        this.port = port;
        this.totalScore = totalScore;
        this.timeStamp = timeStamp;
        this.serverStatus = serverStatus;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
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
