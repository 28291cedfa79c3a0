/*
 * Carries a URL path and extra parameters for a dialog. parse copies only the strings present in
 * the H5DialogProto, and serialize leaves out null ones, so absent fields stay absent after a
 * round trip. There are no setters, so an instance gets its values from parse alone.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class H5Dialog implements IUserData {
    private String urlPath;
    private String extraParams;

    /**
     * A public no-argument constructor leaves both fields null until parse runs.
     */
    public H5Dialog() {
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            CommonProto.H5DialogProto proto = CommonProto.H5DialogProto.parseFrom(stream);
            if (proto.hasUrlPath()) {
                urlPath = proto.getUrlPath();
            }
            if (proto.hasExtraParams()) {
                extraParams = proto.getExtraParams();
            }
        } catch (InvalidProtocolBufferException e) {
            // A malformed message yields null; otherwise the same instance is returned.
            return null;
        }

        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.H5DialogProto.H5DialogProtoBuilder builder = CommonProto.H5DialogProto.newBuilder();
        if (urlPath != null) {
            builder.setUrlPath(urlPath);
        }
        if (extraParams != null) {
            builder.setExtraParams(extraParams);
        }
        CommonProto.H5DialogProto proto = builder.build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        // Fixed user-data code for this type.
        return 10001;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getExtraParams() {
        return extraParams;
    }
}
