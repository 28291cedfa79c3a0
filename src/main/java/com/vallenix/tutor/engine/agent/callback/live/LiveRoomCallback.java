/*
 * Extends the agent callback with live-room events. These cover radio messages with their
 * metadata, video and audio state codes, a server timestamp offset, entering the room, and
 * progress of the UDP, TCP and radio-channel connections.
 */
package com.vallenix.tutor.engine.agent.callback.live;

import com.vallenix.tutor.engine.agent.callback.AgentCallback;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;

public interface LiveRoomCallback extends AgentCallback {

    void onRadioMessage(RadioMessageMeta radioMessageMeta, IRadioMessage radioMessage);

    void onVideoStateChanged(int state);

    void onAudioStateChanged(int state);

    void onServerTimestampOffset(long offset);

    void onEnterRoom();

    void onUDPConnecting();

    void onUDPConnected();

    void onTCPConnected();

    void onTCPReConnecting();

    void onTCPConnecting();

    void onRadioChannelConnected();

    void onRadioChannelConnecting();

    void onConnected();
}
