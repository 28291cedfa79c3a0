/*
 * Holds the metadata returned for a resource. Only resourceId can be set from outside, while
 * format, size and creation time are read-only here.
 */
package com.zensazo.android.common.ape.data;

import com.zensazo.android.common.data.BaseData;

public class ResourceMeta extends BaseData {

    private String resourceId;
    private String format;
    private long size;
    private long createdTime;

    public String getResourceId() {
        return resourceId;
    }

    public String getFormat() {
        return format;
    }

    public long getSize() {
        return size;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
