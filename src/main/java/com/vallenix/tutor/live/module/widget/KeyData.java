/*
 * Identifies one widget data slot by organisation id, widget id, index and an optional sub-index,
 * and serves as a map key by value. The factories build keys from raw numbers or from the widget
 * key carried by a WidgetUserData.
 */
package com.vallenix.tutor.live.module.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetUserData;

public final class KeyData {
    private int orgId;
    private int widgetId;
    private int index;
    private int subIndex;

    /**
     * Uses -1 as the sub-index, so this key only equals keys built without a sub-index.
     */
    public static KeyData create(int orgId, int widgetId, int index) {
        return new KeyData(orgId, widgetId, index, -1);
    }

    public static KeyData fromWidget(WidgetUserData userData, int index) {
        return new KeyData(userData.getWidgetKey().getOrgId(),
                userData.getWidgetKey().getWidgetId(),
                index, -1);
    }

    public static KeyData fromWidgetSub(WidgetUserData userData, int index, int subIndex) {
        return new KeyData(userData.getWidgetKey().getOrgId(),
                userData.getWidgetKey().getWidgetId(),
                index, subIndex);
    }

    /**
     * Package-private, so types in this package, such as WidgetDataType, can set a sub-index
     * directly.
     */
    KeyData(int orgId, int widgetId, int index, int subIndex) {
        super();
        this.orgId = orgId;
        this.widgetId = widgetId;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires the exact same class, not a subclass.
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        KeyData that = (KeyData) obj;
        return this.orgId == that.orgId && this.widgetId == that.widgetId && this.index == that.index
                && this.subIndex == that.subIndex;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal keys land in the same HashMap
        // bucket.
        return Objects.hash(orgId, widgetId, index, subIndex);
    }

    /**
     * Source retention: the annotation is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface WidgetType {
    }
}
