/*
 * Holds a pincode issued for an episode, along with its refresh text and its creation and expiry
 * times.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.common.interfaces.UnProguard;

public class Pincode implements UnProguard {
    private String pincode;
    private int id;
    private int episodeId;
    private String userType;
    private String status;
    private User user;
    private String refreshText;
    private long expiredTime;
    private long createdTime;

    public int getEpisodeId() {
        return episodeId;
    }

    /**
     * The getter's name differs from the field it returns, pincode, which matters when searching
     * for its uses.
     */
    public String getPincodeNumber() {
        return pincode;
    }

    public String getRefreshText() {
        return refreshText;
    }

    /**
     * Both times are raw longs returned as stored; this class does no expiry check itself.
     */
    public long getExpiredTime() {
        return expiredTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
