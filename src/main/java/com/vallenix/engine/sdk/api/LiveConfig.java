/*
 * Carries room, user, device and auth data for entering a live room. The constructor is private,
 * so instances come only from the nested Builder, whose build() copies its current fields into a
 * new LiveConfig that has getters only. Builder fields start at 0 for ints and null for
 * references. The scheduler host is not stored: getSchedulerHost reads it from the UserConfig held
 * by EngineManager on each call.
 */
package com.vallenix.engine.sdk.api;

import com.vallenix.engine.sdk.impl.EngineManager;

import java.nio.ByteBuffer;

public class LiveConfig {

    private int roomId;
    private int userId;
    private int teamId;
    private int userType;
    private int networkType;
    private String persistentCookie;
    private String sessionCookie;
    private String signature;
    private String model;
    private String androidVersion;
    private String appVersion;
    private ByteBuffer authExtension;
    private ByteBuffer features;

    /**
     * Private so the only way in is Builder.build(), which assigns the fields directly.
     */
    private LiveConfig() {};

    public int getRoomId() {
        return this.roomId;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public int getUserType() {
        return this.userType;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public final String getPersistentCookie() {
        return this.persistentCookie;
    }

    public final String getSessionCookie() {
        return this.sessionCookie;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final String getModel() {
        return this.model;
    }

    public final  String getAndroidVersion() {
        return this.androidVersion;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    /**
     * Reads EngineManager's current UserConfig on every call, so it reflects the latest
     * setUserConfig and ignores anything passed to Builder.setSchedulerHost.
     */
    public final String getSchedulerHost() {
        return EngineManager.getInstance().getUserConfig().getSchedulerHost();
    }

    /**
     * Returns the very ByteBuffer handed to the Builder, not a copy, so its contents and position
     * are shared with whoever supplied it.
     */
    public ByteBuffer getAuthExtension() {
        return authExtension;
    }

    /**
     * ByteBuffer.array() returns the whole backing array regardless of position, limit or offset,
     * so a buffer from ByteBuffer.wrap(b, 2, 3) yields all of b; a read-only buffer throws
     * ReadOnlyBufferException, a buffer without an accessible array throws
     * UnsupportedOperationException, and a null buffer gives null.
     */
    public byte[] getFeatures() {
        return features == null ? null : features.array();
    }

    public static class Builder {
        /**
         * Unset ints stay 0, so an unset userType equals USER_TYPE_UNKNOWN and an unset
         * networkType equals NETWORK_TYPE_UNKNOWN in EngineConstData.
         */
        private int roomId = 0;
        private int userId = 0;
        private int teamId = 0;
        private int userType = 0;
        private int networkType = 0;
        private String persistentCookie;
        private String sessionCookie;
        private String signature;
        private String model;
        private String androidVersion;
        private String appVersion;
        private ByteBuffer authExtension;
        private ByteBuffer features;

        public Builder setRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setTeamId(int teamId) {
            this.teamId = teamId;
            return this;
        }

        /**
         * Stored as given, with no check against the EngineConstData user-type codes.
         */
        public Builder setUserType(int userType) {
            this.userType = userType;
            return this;
        }

        public Builder setNetworkType(int networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setPersistentCookie(String persistentCookie) {
            this.persistentCookie = persistentCookie;
            return this;
        }

        public Builder setSessionCookie(String sessionCookie) {
            this.sessionCookie = sessionCookie;
            return this;
        }

        public Builder setSignature(String sig) {
            this.signature = sig;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setAndroidVersion(String version) {
            this.androidVersion = version;
            return this;
        }

        public Builder setAppVersion(String version) {
            this.appVersion = version;
            return this;
        }

        /**
         * The argument is dropped and no field is written; returning this only keeps call chains
         * working.
         */
        public Builder setSchedulerHost(String host) {
            // schedulerHost 由UserConfig统一设置
            return this;
        }

        public Builder setAuthExtension(ByteBuffer authExtension) {
            this.authExtension = authExtension;
            return this;
        }

        public Builder setFeatures(ByteBuffer features) {
            this.features = features;
            return this;
        }

        /**
         * Each call builds a fresh LiveConfig from the current fields, so one Builder can produce
         * several configs, and later setter calls do not change those already built; the two
         * ByteBuffers are shared by reference among all of them.
         */
        public LiveConfig build() {
            LiveConfig liveConfig = new LiveConfig();
            liveConfig.roomId = this.roomId;
            liveConfig.userId = this.userId;
            liveConfig.teamId = this.teamId;
            liveConfig.userType = this.userType;
            liveConfig.networkType = this.networkType;
            liveConfig.persistentCookie = this.persistentCookie;
            liveConfig.sessionCookie = this.sessionCookie;
            liveConfig.signature = this.signature;
            liveConfig.model = this.model;
            liveConfig.androidVersion = this.androidVersion;
            liveConfig.appVersion = this.appVersion;
            liveConfig.authExtension = this.authExtension;
            liveConfig.features = this.features;

            return liveConfig;
        }
    }
}
