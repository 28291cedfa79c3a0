/*
 * Carries a single system message text that can arrive either as a protobuf stream through parse
 * or as JSON bytes through parseMessage, and goes out as protobuf through serialize. Both parse
 * paths fill this same instance and return it instead of a new object, so reusing an instance
 * overwrites it. A message field absent from the protobuf is kept as null, and a null message is
 * left out when writing, so absence survives a round trip.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.gson.annotations.SerializedName;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.helper.GsonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SystemMessage implements IRadioMessage, IUserData {

    @SerializedName("systemMessage")
    private String message;

    /**
     * Only a malformed protobuf yields null, and an IOException from the stream still propagates;
     * in both failure cases message keeps its earlier value.
     */
    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            CommonProto.SystemMessageProto pb = CommonProto.SystemMessageProto.parseFrom(is);
            return fromProto(pb);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public IUserData fromProto(CommonProto.SystemMessageProto pb) {
        message = pb.hasMessage() ? pb.getMessage() : null;
        return this;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.SystemMessageProto pb = toProto();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    public CommonProto.SystemMessageProto toProto() {
        CommonProto.SystemMessageProto.Builder builder = CommonProto.SystemMessageProto.newBuilder();
        if (message != null) {
            builder.setMessage(message);
        }
        return builder.build();
    }

    /**
     * Matches the key under which UserDataRegistry stores this class.
     */
    @Override
    public int getType() {
        return 10000;
    }

    //region get/set
    public String getMessage(){
        return message;
    }

    public void setMessage(String message){
        this.message = message;
    }

    //endregion

    @Override
    public String toString() {
        return "SystemMessage{" +
                "message='" + message + '\'' +
                '}';
    }

    @Nullable
    @Override
    public IRadioMessage parseMessage(@NotNull byte[] bytes) {
        // The bytes are decoded with the platform default charset, and the JSON key is
        // systemMessage per the field annotation. Only the text is copied onto this instance; the
        // parsed temporary object is then dropped.
        SystemMessage msg = GsonHelper.fromJson(new String(bytes), SystemMessage.class);
        if (msg == null) {
            return null;
        }
        message = msg.message;
        return this;
    }
}
