/*
 * Builds the command client settings and serializes them to JSON for native creation. createConfig
 * copies identity, auth and cookie values from a LiveConfig, Base64-encodes the two byte-valued
 * fields and stamps the SDK version. Setters return this so calls can be chained. toJson hands the
 * whole object to GsonHelper, and the native side receives only that string.
 */
package com.vallenix.engine.client.command;

import android.util.Base64;

import com.vallenix.engine.common.helper.GsonHelper;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.LiveConfig;

public class CommandClientConfig {

  private int roomId;
  private int userId;
  private int teamId;
  private int userRole;
  /**
   * appType defaults to 3 and liveMessageVersion to 4; createConfig leaves both at these values
   * unless a setter changes them.
   */
  private int appType = 3;
  private String appVersion;
  private byte liveMessageVersion = 4;
  private String signature;
  private String authExtension;
  private String persistentCookie;
  private String sessionCookie;
  private String schedulerServer;
  /**
   * Has no getter or setter, so only createConfig sets it, to EngineSdk.version().
   */
  private String engine_version;
  private String features;

  /**
   * A null features value or a null auth extension leaves that field null. The other values are
   * copied as given, nulls included.
   */
  public static CommandClientConfig createConfig(LiveConfig config, String schedulerServer) {
    CommandClientConfig commandConfig = new CommandClientConfig();
    commandConfig.setRoomId(config.getRoomId());
    commandConfig.setUserId(config.getUserId());
    commandConfig.setTeamId(config.getTeamId());
    // The user type is passed through unchanged here, unlike MeasureConfig, which maps role codes
    // to other values.
    commandConfig.setUserRole(config.getUserType());
    commandConfig.setAppVersion(config.getAppVersion());
    if (config.getFeatures() != null) {
      // NO_WRAP keeps the Base64 output on one line, so the JSON string contains no line breaks.
      commandConfig.setFeatures(Base64.encodeToString(config.getFeatures(), Base64.NO_WRAP));
    }
    if (config.getAuthExtension() != null) {
      commandConfig.setAuthExtension(Base64.encodeToString(config.getAuthExtension().array(), Base64.NO_WRAP));
    }
    commandConfig.setSignature(config.getSignature());
    commandConfig.setPersistentCookie(config.getPersistentCookie());
    commandConfig.setSessionCookie(config.getSessionCookie());
    commandConfig.setSchedulerServer(schedulerServer);
    commandConfig.engine_version = EngineSdk.version();
    return commandConfig;
  }

  public int getRoomId() {
    return roomId;
  }

  public CommandClientConfig setRoomId(int roomId) {
    this.roomId = roomId;
    return this;
  }

  public int getUserId() {
    return userId;
  }

  public CommandClientConfig setUserId(int userId) {
    this.userId = userId;
    return this;
  }

  public int getTeamId() {
    return teamId;
  }

  public CommandClientConfig setTeamId(int teamId) {
    this.teamId = teamId;
    return this;
  }

  public int getUserRole() {
    return userRole;
  }

  public CommandClientConfig setUserRole(int userRole) {
    this.userRole = userRole;
    return this;
  }

  public int getAppType() {
    return appType;
  }

  public CommandClientConfig setAppType(int appType) {
    this.appType = appType;
    return this;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public CommandClientConfig setAppVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  public byte getLiveMessageVersion() {
    return liveMessageVersion;
  }

  public CommandClientConfig setLiveMessageVersion(byte liveMessageVersion) {
    this.liveMessageVersion = liveMessageVersion;
    return this;
  }

  public String getSignature() {
    return signature;
  }

  public CommandClientConfig setSignature(String signature) {
    this.signature = signature;
    return this;
  }

  public String getAuthExtension() {
    return authExtension;
  }

  public CommandClientConfig setAuthExtension(String authExtension) {
    this.authExtension = authExtension;
    return this;
  }

  public String getPersistentCookie() {
    return persistentCookie;
  }

  public CommandClientConfig setPersistentCookie(String persistentCookie) {
    this.persistentCookie = persistentCookie;
    return this;
  }

  public String getSessionCookie() {
    return sessionCookie;
  }

  public CommandClientConfig setSessionCookie(String sessionCookie) {
    this.sessionCookie = sessionCookie;
    return this;
  }

  public String getSchedulerServer() {
    return schedulerServer;
  }

  public CommandClientConfig setSchedulerServer(String schedulerServer) {
    this.schedulerServer = schedulerServer;
    return this;
  }

  public String getFeatures() {
    return features;
  }

  public CommandClientConfig setFeatures(String features) {
    this.features = features;
    return this;
  }

  /**
   * Serializes the field values as they stand at the call, so every setter has to run before the
   * config is handed to createCommandClient.
   */
  public String toJson() {
    return GsonHelper.toJson(this);
  }
}
