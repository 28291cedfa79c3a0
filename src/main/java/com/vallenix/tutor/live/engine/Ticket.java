/*
 * A data holder for entering a room. The public identity fields are written directly and read
 * through getters, while network type, feature and auth bytes, scheduler host and engine params
 * sit behind getters and setters. toEngineAgentTicket copies these values into a new engine agent
 * ticket, assigning its public fields directly and using its setters for the rest.
 */
package com.vallenix.tutor.live.engine;

import com.zensazo.android.common.data.BaseData;

/**
 * What the live and replay engines need to enter a room: the room (episode) id, who enters and
 * with which credentials, the client's app and device, and the encoded feature and auth bytes.
 * TicketBuilder fills it from an episode.
 */
public class Ticket extends BaseData {

    /**
     * Apart from signature, these have getters but no setters, so code fills them by writing the
     * fields directly.
     */
    public int id;
    public String signature;
    public int userType;
    public String persistentCookie;
    public String sessionCookie;
    public int userId;
    public int teamId;
    public int teacherId;
    public int appType;
    public String appVersion;
    public String model;

    /**
     * Private, with getters and setters, so they change only through the methods below.
     */
    private int networkType;
    private byte[] featureSet;
    private byte[] authExtension;
    private String schedulerHost;
    private String engineParams;

    public int getId() {
        return id;
    }

    public String getSignature() {
        return signature;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The persistent cookie, the one that identifies the user across sessions.
     */
    public String getCookie() {
        return persistentCookie;
    }

    public String getSessionCookie() {
        return sessionCookie;
    }

    public int getUserId() {
        return userId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getModel() {
        return model;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Returns the stored array itself, so a caller who changes its bytes changes this ticket's
     * feature set.
     */
    public byte[] getFeatureSet() {
        return featureSet;
    }

    /**
     * Stores the caller's array reference, not a copy, so later edits to that array show in this
     * ticket.
     */
    public void setFeatureSet(byte[] featureSet) {
        this.featureSet = featureSet;
    }

    public byte[] getAuthExtension() {
        return authExtension;
    }

    public void setAuthExtension(byte[] authExtension) {
        this.authExtension = authExtension;
    }

    public String getSchedulerHost() {
        return schedulerHost;
    }

    public void setSchedulerHost(String schedulerHost) {
        this.schedulerHost = schedulerHost;
    }

    public String getEngineParams() {
        return engineParams;
    }

    public void setEngineParams(String engineParams) {
        this.engineParams = engineParams;
    }

    /**
     * The same ticket as the engine agent's Ticket, which the live engine protocol starts a
     * session with.
     */
    public com.vallenix.tutor.engine.agent.data.Ticket toEngineAgentTicket() {
        // Builds a new agent ticket on each call, so changes made to this ticket afterwards reach
        // the agent only through another call.
        com.vallenix.tutor.engine.agent.data.Ticket ticket = new com.vallenix.tutor.engine.agent.data.Ticket();
        ticket.id = id;
        ticket.sessionCookie = sessionCookie;
        ticket.persistentCookie = persistentCookie;
        ticket.userId = userId;
        ticket.userType = userType;
        ticket.teamId = teamId;
        ticket.teacherId = teacherId;
        ticket.appType = appType;
        ticket.appVersion = appVersion;
        ticket.model = model;
        // The agent ticket exposes these values through setters rather than public fields, so they
        // are set through them.
        ticket.setNetworkType(networkType);
        ticket.setSignature(signature);
        ticket.setFeatureSet(featureSet);
        ticket.setAuthExtension(authExtension);
        ticket.setSchedulerHost(schedulerHost);
        return ticket;
    }
}
