/*
 * Singleton chat filter that keeps chat messages (142) and lecture ban/unban events (180, 182)
 * only when they belong to the viewer's team, plus type 223 always. The team is taken from the
 * room data in attach and checked by isSameTeam. The display text of a chat message is its
 * content; other types use the base class description.
 */
package com.vallenix.tutor.live.module.chat;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;
import com.vallenix.tutor.live.common.data.Team;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.engine.lecture.userdata.Ban;
import com.vallenix.tutor.live.engine.lecture.userdata.Unban;
import com.vallenix.tutor.live.room.roominterface.RoomInterface;

import java.io.IOException;
import java.io.InputStream;

public class TeamChatDataFilter extends BaseChatDataFilter {
    private static TeamChatDataFilter instance;

    public static TeamChatDataFilter getInstance() {
        if (instance == null) {
            synchronized (TeamChatDataFilter.class) {
                if (instance == null) {
                    instance = new TeamChatDataFilter();
                }
            }
        }
        return instance;
    }

    private Team team;

    private TeamChatDataFilter() {
    }

    @Override
    public void attach(RoomInterface rootInterface, EpisodeReplayInfo coursewarePathInfo, int userId) {
        super.attach(rootInterface, coursewarePathInfo, userId);
        // Stored for isSameTeam; until attach runs it is null, which lets every team-tagged event
        // through.
        team = rootInterface.getRoomData().getTeam();
    }

    protected IUserData parseUserData(InputStream inputStream) {
        try {
            return UserDataSerializer.readUserData(inputStream);
        } catch (IOException e) {
            return null;
        }
    }

    protected boolean acceptsUserData(IUserData event) {
        if (event == null) {
            return false;
        }

        switch (event.getType()) {
            case 142:
                return isSameTeam(((SendMessage) event).getTeamId());
            case 180:
                return isSameTeam(((Ban) event).getTeamId());
            case 182:
                return isSameTeam(((Unban) event).getTeamId());
            case 223:
                return true;
            default:
                return false;
        }
    }

    /**
     * Zero acts as "no team" on either side: a missing team, an own id of 0 or an event id of 0
     * all accept. Example: own team 7 rejects an event for team 3 but accepts one for team 7 or
     * team 0.
     */
    private boolean isSameTeam(int teamId) {
        return team == null || team.getId() == 0 || teamId == 0 || teamId == team.getId();
    }

    /**
     * The base description is computed first and kept for every type but 142, where the message
     * content replaces it. event must be non-null, since getType is called on it.
     */
    protected String getDisplayText(IUserData event) {
        String content = super.describeMsg(event);
        if (event.getType() == 142) {
            content = ((SendMessage) event).getContent();
        }
        return content;
    }

    @Override
    protected Object parseMsg(InputStream inputStream) {
        return parseUserData(inputStream);
    }

    @Override
    protected boolean isUserDataMsg(Object event) {
        return acceptsUserData((IUserData) event);
    }

    @Override
    protected String describeMsg(Object event) {
        return getDisplayText((IUserData) event);
    }
}
