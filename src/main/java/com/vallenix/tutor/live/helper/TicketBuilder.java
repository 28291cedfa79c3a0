/*
 * Builds the Ticket for an Episode and returns null when the episode is null. It copies the
 * episode id, room key, teacher and team ids, then adds cookies, app and device details and the
 * current user id from LiveAndroid. It also sets an encoded feature set, an auth extension request
 * made from the episode's live category plus a fixed feature list, the network status and a
 * scheduler host taken from the base URL.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.LiveCategory;
import com.vallenix.tutor.live.common.helper.NetworkHelper2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.Ticket;
import com.vallenix.tutor.live.engine.codec.EngineMessageSerializer;
import com.vallenix.tutor.live.engine.protocol.EngineRequests;
import com.vallenix.tutor.live.engine.codec.proto.LiveMessages.IntListMessage;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.util.LiveTextUtil;
import com.bramenia.android.common.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class TicketBuilder
{
    public static Ticket buildTicket(Episode episode)
    {
        if (episode == null) return null;

        Ticket ticket = new Ticket();

        ticket.id = episode.id;
        // Without a room key, signature and userType keep the Ticket's default values.
        if (episode.roomKey != null)
        {
            ticket.signature = episode.roomKey.signature;
            ticket.userType = episode.roomKey.userType;
        }
        ticket.persistentCookie = LiveAndroid.getSupports().getCookieValue("persistent");
        ticket.sessionCookie = LiveAndroid.getSupports().getCookieValue("sess");
        ticket.appType = LiveAndroid.getSupports().getAppType();
        ticket.appVersion = LiveAndroid.getSupports().getAppVersion();
        ticket.model = DeviceUtil.getModel();

        // 0 stands for an episode with no teacher.
        ticket.teacherId = episode.teacher == null ? 0 : episode.teacher.id;
        int userId = LiveAndroid.getSupports().getUserId();
        ticket.userId = userId;
        // The user id in the cookie is only compared with the stored one, and a mismatch is sent
        // as a log event. A missing or non-numeric cookie value makes Integer.valueOf throw, which
        // is caught and logged, so building carries on.
        try
        {
            int userIdInCookie = Integer.valueOf(LiveAndroid.getSupports().getCookieValue("userid"));
            if (userId != userIdInCookie)
            {
                FrogLog.createLog("tutorSupport").logEvent("userIdNotMatch", "userIdInCookie", userIdInCookie, "userIdInSP", userId, "episodeId", episode.id);
            }
        }
        catch (Exception e)
        {
            TagLogger.logError("error", e);
        }
        ticket.userId = LiveAndroid.getSupports().getUserId();
        if (episode.getTeam() != null)
        {
            ticket.teamId = episode.getTeam().getId();
        }
        ticket.setFeatureSet(EngineMessageSerializer.encodeAllFlags());

        // getLiveCategory must return a non-null category here, because it is read at once with no
        // check.
        LiveCategory liveCategory = episode.getLiveCategory();
        ticket.setAuthExtension(EngineMessageSerializer.encodeRequest(new EngineRequests.Builder()
                .setCategory(liveCategory.getCategory())
                .setClientProtocolVersion(liveCategory.getClientProtocolVersion())
                .setIntListMessages(buildFeatureList(liveCategory))
                .setDisplayName(LiveTextUtil.getDisplayNameOrDefault(LiveAndroid.getCurrentUser(), ""))
                .build()));
        ticket.setNetworkType(NetworkHelper2.getNetworkStatus());
        ticket.setSchedulerHost(LiveAndroid.getSupports().getBaseUrl().replace("https://", "").replace("http://", ""));

        return ticket;
    }

    /**
     * Always has the pairs (1,5) and (4,2). A primary-school category adds (4,1) and (4,3), which
     * gives four entries instead of two.
     */
    private static List<IntListMessage> buildFeatureList(LiveCategory liveCategory)
    {
        List<IntListMessage> list = new ArrayList<IntListMessage>();
        list.add(buildFeature(1, 5));
        list.add(buildFeature(4, 2));
        if (liveCategory.isPrimarySchool())
        {
            list.add(buildFeature(4, 1));
            list.add(buildFeature(4, 3));
        }
        return list;
    }

    /**
     * Puts the two ints into the message's first and second fields in the order they are given.
     */
    private static IntListMessage buildFeature(int first, int second)
    {
        return IntListMessage.newBuilder().setFirstInt(first).setSecondInt(second).build();
    }

}
