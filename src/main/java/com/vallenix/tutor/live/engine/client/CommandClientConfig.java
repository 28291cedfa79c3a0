/*
 * Builds the connection settings for a native command client from a room Ticket, read through
 * getters only. createConfig copies the room, user, team, role, app and feature data from the
 * ticket. It groups the signature and two cookies into a RoomTicket. The result is the argument
 * LiveClient.createCommandClient takes when a CommandClient is constructed.
 */
package com.vallenix.tutor.live.engine.client;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.LiveAppConfig;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.Ticket;

public class CommandClientConfig extends BaseData {

    private int roomId;
    private int userId;
    private int teamId;
    private int userRole;
    private int appType;
    private String appVersion;
    private byte[] features;
    private byte[] authExtension;
    private byte liveMessageVersion;
    private RoomTicket ticket;

    private String schedulerServer;

    /**
     * Most fields are copied straight from the ticket. The two byte arrays are stored as the
     * references the ticket getters return, and getFeatures and getAuthExtension hand back those
     * same references.
     */
    public static CommandClientConfig createConfig(@NonNull Ticket ticket) {
        CommandClientConfig clientConfig = new CommandClientConfig();
        clientConfig.roomId = ticket.getId();
        clientConfig.userId = ticket.getUserId();
        clientConfig.teamId = ticket.getTeamId();
        clientConfig.userRole = ticket.getUserType();
        clientConfig.appType = ticket.getAppType();
        clientConfig.appVersion = ticket.getAppVersion();
        clientConfig.features = ticket.getFeatureSet();
        clientConfig.authExtension = ticket.getAuthExtension();
        // The message version does not come from the ticket; every config built here carries the
        // fixed value 4.
        clientConfig.liveMessageVersion = 4;
        clientConfig.ticket = new RoomTicket();
        clientConfig.ticket.signature = ticket.getSignature();
        clientConfig.ticket.persistentCookie = ticket.getCookie();
        // Unlike the signature and persistent cookie, the session cookie is read from the app-wide
        // LiveAppConfig under the key "sess", so it reflects that store at the moment createConfig
        // runs.
        clientConfig.ticket.sessionCookie = LiveAppConfig.getInstance().getCookie("sess");
        clientConfig.schedulerServer = ticket.getSchedulerHost();
        return clientConfig;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getUserRole() {
        return userRole;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public byte[] getFeatures() {
        return features;
    }

    public byte[] getAuthExtension() {
        return authExtension;
    }

    public byte getLiveMessageVersion() {
        return liveMessageVersion;
    }

    public RoomTicket getTicket() {
        return ticket;
    }

    public String getSchedulerServer() {
        return schedulerServer;
    }

}
