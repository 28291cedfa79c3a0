/*
 * Extends the base engine callback with live-session events for connection progress, network
 * quality and server test results. The ten CALLBACK_ON_ codes, 2000 to 2009, each pair with one
 * method here and continue after the base interface's 1000-range codes.
 */
package com.vallenix.tutor.live.engine;

public interface LiveEngineCallback extends BaseEngineCallback {

    public final static int CALLBACK_ON_CONNECTED = 2000;

    public final static int CALLBACK_ON_TCP_CONNECTED = 2001;

    public final static int CALLBACK_ON_TCP_CONNECTING = 2002;

    public final static int CALLBACK_ON_UDP_CONNECTED = 2003;

    public final static int CALLBACK_ON_UDP_CONNECTING = 2004;

    public final static int CALLBACK_ON_UDP_CONNECTING_WITH_TYPE = 2005;

    public final static int CALLBACK_ON_NETWORK_QOS = 2006;

    public final static int CALLBACK_ON_ROOM_SERVER_TEST_RESULT = 2007;

    public final static int CALLBACK_ON_AUDIO_EDGE_SERVER_TEST_RESULT = 2008;

    public final static int CALLBACK_ON_VIDEO_EDGE_SERVER_TEST_RESULT = 2009;

    void onConnected();
    public void onTCPConnected();
    public void onTCPConnecting();
    public void onUDPConnected();
    public void onUDPConnecting();
    /**
     * This overload carries the server type and pairs with code 2005; the no-argument form pairs
     * with 2004.
     */
    public void onUDPConnecting(int serverType);
    /**
     * One call delivers a whole array of quality reports.
     */
    public void onNetworkQosReceived(NetworkQos[] qosInfoArray);
    public void onRoomServerTestResult(RoomServer roomServer);
    public void onAudioEdgeServerTestResult(EdgeServer audioEdgeServer);
    public void onVideoEdgeServerTestResult(EdgeServer videoEdgeServer);
}
