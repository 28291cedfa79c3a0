/*
 * Wraps a single integer result in a TutorialProto.StartClassResult message under user data type
 * 4. parse fills the field from the stream and returns this instance, or returns null if decoding
 * fails; serialize builds a message from the current value, writes it and returns the number of
 * bytes produced.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StartClassResultUserData implements IUserData {

    private int result;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.StartClassResult userData = TutorialProto.StartClassResult.parseFrom(in);
            result = userData.result;
            return this;
        } catch (InvalidProtocolBufferException e) {
            // A failed decode leaves result holding its previous value.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.StartClassResult userData = TutorialProto.StartClassResult.newBuilder()
                .setResult(result)
                .build();

        userData.writeTo(out);
        // getSerializedSize matches the bytes that writeTo just emitted.
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        return "StartClassResultUserData{" +
                "result=" + result +
                '}';
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int getType() {
        return 4;
    }
}
