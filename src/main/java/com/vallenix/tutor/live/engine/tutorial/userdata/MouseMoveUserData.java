/*
 * Carries a user id and a cursor point as user data type 25, round-tripping through
 * TutorialProto.MouseMove. parse goes through fromProto and serialize goes through toProto, and
 * these two copy the point coordinates between the app Point and a CommonProto.Point2.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.live.data.stroke.Point;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MouseMoveUserData implements IUserData {

    private int userId;
    private Point point;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.MouseMove userData = TutorialProto.MouseMove.parseFrom(in);
            fromProto(userData);
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.MouseMove userData = toProto();
        if (userData == null) {
            return 0;
        }

        userData.writeTo(out);
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        // Reads point directly, so calling this before parse, fromProto or setPoint has run throws
        // NullPointerException.
        return "MouseMoveUserData{" +
                ", userId=" + userId +
                ", point=" + point.getX() + "," + point.getY() +
                '}';
    }

    public void fromProto(TutorialProto.MouseMove proto) {
        this.userId = proto.userId;
        // Builds a new Point from the message coordinates instead of keeping the proto object.
        this.point = new Point(proto.point.getX(), proto.point.getY());
    }

    public TutorialProto.MouseMove toProto() {
        TutorialProto.MouseMove.Builder builder = TutorialProto.MouseMove.newBuilder();
        builder.setUserId(userId);
        // Requires point to be set; on a freshly built instance point is null, and this line
        // throws.
        builder.setPoint(CommonProto.Point2.newBuilder().setX(point.getX()).setY(point.getY()).build());
        return builder.build();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        // Stores the caller's Point itself, not a copy, so later changes to that object show up in
        // toProto and toString.
        this.point = point;
    }

    @Override
    public int getType() {
        return 25;
    }
}
