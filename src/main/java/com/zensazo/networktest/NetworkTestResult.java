/*
 * Holds the samples of one session, one list per statistic, appended in time order by
 * NetworkTestHelper.fetch; an entry is null when its JSON could not be parsed.
 */
package com.zensazo.networktest;

import java.util.LinkedList;
import java.util.List;

public class NetworkTestResult {

    public String networkType;
    public List<TCPStatistics> tcpUplinks;
    public List<TCPStatistics> tcpDownlinks;
    public List<UDPStatistics> udpUplinks;
    public List<UDPStatistics> udpRoundTrips;

    public NetworkTestResult(){
        this.tcpUplinks = new LinkedList<>();
        this.tcpDownlinks = new LinkedList<>();
        this.udpUplinks = new LinkedList<>();
        this.udpRoundTrips = new LinkedList<>();
    }
}
