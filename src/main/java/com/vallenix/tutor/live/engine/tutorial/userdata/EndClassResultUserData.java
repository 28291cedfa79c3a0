/*
 * Wraps a single integer result in a TutorialProto.EndClassResult message and identifies itself as
 * user data type 6. parse fills this instance from a stream and returns it, or returns null if the
 * bytes are not a valid message; serialize builds a fresh message from the field, writes it and
 * returns its encoded size.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EndClassResultUserData implements IUserData {

    private int result;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.EndClassResult userData = TutorialProto.EndClassResult.parseFrom(in);
            result = userData.result;
            return this;
        } catch (InvalidProtocolBufferException e) {
            // On malformed input the field keeps whatever value it had before the call.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.EndClassResult userData = TutorialProto.EndClassResult.newBuilder()
                .setResult(result)
                .build();

        userData.writeTo(out);
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        return "EndClassResultUserData{" +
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
        return 6;
    }
}
