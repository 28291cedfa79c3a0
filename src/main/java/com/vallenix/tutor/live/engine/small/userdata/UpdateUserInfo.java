/*
 * Sends a device type and a camera availability flag as a UserDatasProto.UpdateUserInfo message,
 * and reads them back from a stream into this object.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UpdateUserInfo implements IUserData {

    /**
     * serialize writes these defaults if parse was never called. Only the camera flag has a
     * setter, so deviceType changes only through parse.
     */
    private int deviceType = 3;
    private boolean cameraAvailable = false;

    @Override
    public IUserData parse(InputStream in) throws IOException {
        UserDatasProto.UpdateUserInfo proto;
        try {
            proto = UserDatasProto.UpdateUserInfo.parseFrom(in);
            this.deviceType = proto.getDeviceType();
            this.cameraAvailable = proto.isCameraAvailable();
            // The object is returned inside the try, so it comes back only after both fields are
            // assigned. A decode error is passed to TagLogger and yields null.
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }

    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        UserDatasProto.UpdateUserInfo.Builder builder = UserDatasProto.UpdateUserInfo.newBuilder();
        builder.setDeviceType(deviceType);
        builder.setCameraAvailable(cameraAvailable);
        UserDatasProto.UpdateUserInfo proto = builder.build();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    public void setCameraAvailable(boolean cameraAvailable) {
        this.cameraAvailable = cameraAvailable;
    }

    @Override
    public int getType() {
        return 1052;
    }
}
