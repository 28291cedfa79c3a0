/*
 * Represents a typed payload: a type number, a key, raw bytes and an extra string. fromProto and
 * toProto map it to and from a BizProto, and parse and serialize wrap these for streams.
 * AppBoxState embeds it through the same two methods.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Biz implements IUserData {

    private int type;
    private String key;
    private byte[] data;
    private String extraData;

    /**
     * Only fields present in the message are assigned; the others keep their current values.
     */
    public Biz fromProto(CommonProto.BizProto proto) {
        if (proto.hasType())
            type = proto.getType();
        if (proto.hasKey())
            key = proto.getKey();
        // toByteArray hands back a separate array, so later changes to the proto's ByteString
        // cannot reach this field.
        if (proto.hasData())
            data = proto.getData().toByteArray();
        if (proto.hasExtraData())
            extraData = proto.getExtraData();
        return this;
    }

    public CommonProto.BizProto toProto() {
        CommonProto.BizProto.BizProtoBuilder builder = CommonProto.BizProto.newBuilder();
        // A type of zero or below is left out, so a type of -2 comes back as the message default
        // after a round trip.
        if (type > 0) {
            builder.setType(type);
        }
        if (key != null) {
            builder.setKey(key);
        }
        if (data != null) {
            // copyFrom copies the array, so later edits to data do not alter the built message.
            builder.setData(ByteString.copyFrom(data));
        }
        if (extraData != null) {
            builder.setExtraData(extraData);
        }
        return builder.build();
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            return fromProto(CommonProto.BizProto.parseFrom(stream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.BizProto proto = toProto();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        // This is the user-data code 10006, not the payload type; the payload type is returned by
        // getBizType.
        return 10006;
    }

    public int getBizType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public byte[] getData() {
        return data;
    }

    public String getExtraData() {
        return extraData;
    }

    @Override
    public String toString() {
        // The byte payload is left out of the text.
        return "Biz{" +
                "type=" + type +
                ", key='" + key + '\'' +
                ", extraData='" + extraData + '\'' +
                '}';
    }
}
