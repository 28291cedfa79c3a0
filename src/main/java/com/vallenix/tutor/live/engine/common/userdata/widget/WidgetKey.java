/*
 * Identifies a widget by an org id and a widget id. It converts to and from CommonProto.Key and
 * acts as a value object for comparison and hashing.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;

import java.util.Objects;

/**
 * widget标示
 *
 */
public class WidgetKey implements UnProguard {

    private int orgId;

    private int widgetId;

    public WidgetKey() {}

    public WidgetKey(int orgId, int widgetId) {
        this.orgId = orgId;
        this.widgetId = widgetId;
    }

    /**
     * Overwrites both ids in place and returns this; ids missing from the proto take the proto's
     * default values.
     */
    public WidgetKey fromProto(CommonProto.Key key) {
        this.orgId = key.getOrgId();
        this.widgetId = key.getWidgetId();
        return this;
    }

    public CommonProto.Key.Builder toBuilder() {
        final CommonProto.Key.Builder builder = CommonProto.Key.newBuilder();
        builder.setOrgId(orgId);
        builder.setWidgetId(widgetId);
        return builder;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getWidgetId() {
        return widgetId;
    }

    @Override
    public String toString() {
        return "WidgetKey{" +
                "orgId=" + orgId +
                ", widgetId=" + widgetId +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a plain WidgetKey, even
        // with the same ids.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WidgetKey key = (WidgetKey) o;
        return orgId == key.orgId &&
                widgetId == key.widgetId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys land in the same bucket
        // when used as map keys.
        return Objects.hash(orgId, widgetId);
    }
}
