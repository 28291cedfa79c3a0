/*
 * Room snapshot combining membership, stage info and global widget states, plus a playing state
 * and start time that, unlike the other values, callers can also overwrite through the setters.
 */
package com.vallenix.tutor.live.engine.interfaces;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.userdata.PlayingState;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;

import java.util.List;

public interface IRoomInfo extends UnProguard
{
    IMemberShip getMembership();

    IStageInfo getStageInfo();

    List<WidgetState<?>> getGlobalWidgetStates();

    PlayingState getPlayingState();

    long getStartTime();

    void setPlayingState(PlayingState state);

    void setStartTime(long startTime);
}
