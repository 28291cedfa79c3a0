/*
 * Analytics event record that stamps its creation time and the configured product id, builds its
 * url from path parts, and carries an optional measured duration.
 */
package com.vallenix.android.common.data;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.util.CollectionUtils;

public class FbFrogData extends BaseData {
    public static final String CAT_CLICK = "/click";
    public static final String CAT_EVENT = "/event";
    public static final String CAT_TIME = "/time";

    /**
     * Creation time in ms; FbFrogStore.finishEvent subtracts it from the current time to get the
     * duration.
     */
    private long timestamp = System.currentTimeMillis();
    private int productId = FbAppConfig.getInstance().getProductId();

    private String url;

    /**
     * Boxed so that an unset duration stays null.
     */
    private Long duration;

    public FbFrogData(String... parts) {
        setUrl(parts);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String... parts) {
        url = CollectionUtils.join(parts, "/");
    }

    /**
     * 0 until setDuration is called.
     */
    public long getDuration() {
        return duration == null ? 0 : duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
