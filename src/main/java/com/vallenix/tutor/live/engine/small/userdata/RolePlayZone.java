/*
 * Describes one zone by an index, a center and a radius, each position value being a double named
 * as a ratio to width or height. It maps those four values to and from RolePlayZoneProto. Like
 * RolePlayItem it is a nested element rather than an IUserData payload.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;

public class RolePlayZone implements UnProguard
{
    private int index;
    /**
     * Copied unchanged between object and proto, with no scaling or range check applied here.
     */
    private double centerXRatioToWidth;
    private double centerYRatioToHight;
    /**
     * Also copied unchanged. Nothing in this class limits it to any range.
     */
    private double radiusRatioToWidth;

    public RolePlayZone fromProto(UserDatasProto.RolePlayZoneProto proto) {
        this.index = proto.getIndex();
        this.centerXRatioToWidth = proto.getCenterXRatioToWidth();
        this.centerYRatioToHight = proto.getCenterYRatioToHight();
        this.radiusRatioToWidth = proto.getRadiusRatioToWidth();

        return this;
    }

    /**
     * Always sets all four fields, so zeros are written explicitly rather than left out.
     */
    public UserDatasProto.RolePlayZoneProto.Builder toBuilder() {
        UserDatasProto.RolePlayZoneProto.Builder builder = UserDatasProto.RolePlayZoneProto.newBuilder();
        builder.setIndex(this.index);
        builder.setCenterXRatioToWidth(this.centerXRatioToWidth);
        builder.setCenterYRatioToHight(this.centerYRatioToHight);
        builder.setRadiusRatioToWidth(this.radiusRatioToWidth);
        return builder;
    }

    public int getIndex() {
        return index;
    }

    public double getCenterXRatioToWidth() {
        return centerXRatioToWidth;
    }

    public double getCenterYRatioToHight() {
        return centerYRatioToHight;
    }

    public double getRadiusRatioToWidth() {
        return radiusRatioToWidth;
    }
}
