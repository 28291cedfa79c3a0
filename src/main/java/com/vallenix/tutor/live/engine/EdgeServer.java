/*
 * Value object for one edge media server: its host, separate RTP and RTCP ports for audio, video
 * and a profile stream, a video FEC RTP port, a measure port, a rpIdcId and the UDP network
 * statistics attached to it. It only stores what its constructor or setters receive. Nothing here
 * checks that a port is in range or that host is non-null.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.data.BaseData;

public class EdgeServer extends BaseData
{
    private String host;
    private int audioRtpPort;
    private int audioRtcpPort;
    private int videoRtpPort;
    private int videoRtcpPort;
    private int videoFecRtpPort;
    private int profileRtpPort;
    private int profileRtcpPort;
    /**
     * The sole constructor always assigns this field, so the 5021 initializer is replaced by the
     * caller's value, even when that value is 0.
     */
    private int measurePort = 5021;
    private int rpIdcId;
    private UDPNetworkStatistics udpNetworkStatistics;
    private String alias;

    /**
     * Argument order matters and the compiler cannot catch a swap between two ints. The order is
     * audio RTP then RTCP, video RTP then RTCP, the video FEC RTP port, profile RTP then RTCP,
     * then the measure port and rpIdcId. The statistics object is stored by reference, so later
     * changes to it show through this server.
     */
    public EdgeServer(String host, int audioRtpPort, int audioRtcpPort, int videoRtpPort, int videoRtcpPort,int videoFecRtpPort,
                      int profileRtpPort, int profileRtcpPort, int measurePort,int rpIdcId, UDPNetworkStatistics networkStatistics)
    {
        this.host = host;
        this.audioRtpPort = audioRtpPort;
        this.audioRtcpPort = audioRtcpPort;
        this.videoRtpPort = videoRtpPort;
        this.videoRtcpPort = videoRtcpPort;
        this.videoFecRtpPort = videoFecRtpPort;
        this.profileRtpPort = profileRtpPort;
        this.profileRtcpPort = profileRtcpPort;
        this.measurePort = measurePort;
        this.rpIdcId = rpIdcId;
        this.udpNetworkStatistics = networkStatistics;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public int getAudioRtpPort()
    {
        return audioRtpPort;
    }

    public void setAudioRtpPort(int audioRtpPort)
    {
        this.audioRtpPort = audioRtpPort;
    }

    public int getAudioRtcpPort()
    {
        return audioRtcpPort;
    }

    public void setAudioRtcpPort(int audioRtcpPort)
    {
        this.audioRtcpPort = audioRtcpPort;
    }

    public int getVideoRtpPort()
    {
        return videoRtpPort;
    }

    public void setVideoRtpPort(int videoRtpPort)
    {
        this.videoRtpPort = videoRtpPort;
    }

    public int getVideoRtcpPort()
    {
        return videoRtcpPort;
    }

    public void setVideoRtcpPort(int videoRtcpPort)
    {
        this.videoRtcpPort = videoRtcpPort;
    }

    public int getProfileRtpPort()
    {
        return profileRtpPort;
    }

    public void setProfileRtpPort(int profileRtpPort)
    {
        this.profileRtpPort = profileRtpPort;
    }

    public int getProfileRtcpPort()
    {
        return profileRtcpPort;
    }

    public void setProfileRtcpPort(int profileRtcpPort)
    {
        this.profileRtcpPort = profileRtcpPort;
    }

    /**
     * Returns the held statistics reference itself, so changing the returned object changes this
     * server's data.
     */
    public UDPNetworkStatistics getUdpNetworkStatistics()
    {
        return udpNetworkStatistics;
    }

    public void setUdpNetworkStatistics(UDPNetworkStatistics udpNetworkStatistics)
    {
        this.udpNetworkStatistics = udpNetworkStatistics;
    }

    /**
     * The measure port has a getter but no setter, so it keeps its constructor value for the
     * object's lifetime.
     */
    public int getMeasurePort()
    {
        return measurePort;
    }

    public int getVideoFecRtpPort()
    {
        return videoFecRtpPort;
    }

    public void setVideoFecRtpPort(int videoFecRtpPort)
    {
        this.videoFecRtpPort = videoFecRtpPort;
    }

    public int getRpIdcId()
    {
        return rpIdcId;
    }

    public void setRpIdcId(int rpIdcId)
    {
        this.rpIdcId = rpIdcId;
    }
}
