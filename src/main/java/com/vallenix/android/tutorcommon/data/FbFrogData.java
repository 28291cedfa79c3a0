/*
 * Holds one analytics record: a URL joined from path segments with "/", plus a timestamp and
 * product id captured at construction. FbFrogStore serializes it with writeJson before queueing or
 * sending it, and sets its duration when a timed event finishes.
 */
package com.vallenix.android.tutorcommon.data;

import com.vallenix.android.tutorcommon.FbAppConfig;
import com.vallenix.android.tutorcommon.util.CollectionUtils;

public class FbFrogData extends BaseData{

    public static final String CAT_EVENT = "/event";
    public static final String CAT_CLICK = "/click";
    public static final String CAT_TIME = "/time";

    /**
     * Set when the object is built; finishEvent subtracts it from the current time to get the
     * duration.
     */
    private long timestamp = System.currentTimeMillis();
    private int productId = FbAppConfig.getInstance().getProductId();

    private String url;

    private Long duration;

    public FbFrogData(String... urlSegments) {
        setUrl(urlSegments);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String... urlSegments) {
        this.url = CollectionUtils.join(urlSegments, "/");
    }

    /**
     * 0 until setDuration is called.
     */
    public long getDuration() { return duration == null ? 0 : duration; }

    public void setDuration(long duration) { this.duration = duration; }
}
