/*
 * Holds the credentials and client details needed to join a live room and converts them into the
 * SDK's LiveConfig. Public fields are assigned directly. Network type, feature set, auth extension
 * and scheduler host are set through setters before toLiveConfig is called.
 */
package com.vallenix.tutor.engine.agent.data;

import android.os.Build;

import com.vallenix.engine.sdk.api.LiveConfig;
import com.zensazo.android.common.data.BaseData;

import java.nio.ByteBuffer;

public class Ticket extends BaseData {

    public int id;
    public String sessionCookie;
    public String persistentCookie;
    public int userId;
    public int userType;
    public int teamId;
    public int teacherId;
    public int appType;
    public String appVersion;
    public String model;


    private int networkType;
    public String signature;
    private byte[] featureSet;
    private byte[] authExtension;
    private String schedulerHost;

    /**
     * The room id comes from id, and the Android version is built as "android_" plus the SDK
     * level, for example "android_28". ByteBuffer.wrap throws NullPointerException on a null
     * array, so featureSet and authExtension must be set before this call.
     */
    public LiveConfig toLiveConfig() {
        return new LiveConfig.Builder().setRoomId(id).setUserId(userId).setTeamId(teamId).setUserType
                (userType).setNetworkType(networkType).setPersistentCookie(persistentCookie).setSessionCookie
                (sessionCookie).setSignature(signature).setModel(this.model).setAndroidVersion("android_" + Build.VERSION.SDK_INT)
                .setAppVersion(this.appVersion).setSchedulerHost(this.schedulerHost).setAuthExtension(ByteBuffer
                        .wrap(authExtension)).setFeatures(ByteBuffer.wrap(featureSet)).build();
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFeatureSet(byte[] featureSet) {
        this.featureSet = featureSet;
    }

    public void setAuthExtension(byte[] authExtension) {
        this.authExtension = authExtension;
    }

    public void setSchedulerHost(String schedulerHost) {
        this.schedulerHost = schedulerHost;
    }
}
