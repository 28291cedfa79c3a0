/*
 * Wraps a single page id in a protobuf PageMessage that parse reads and serialize writes, with
 * getType reporting the fixed code 9.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PageToUserData implements IUserData {
    private int pageId;

    /**
     * Standalone round trip that builds a PageMessage with page id 1, prints its bytes as text,
     * parses that text back and prints the id; it touches no instance state.
     */
    public static void main(String[] args) throws InvalidProtocolBufferException {
        TutorialProto.PageMessage.Builder builder = TutorialProto.PageMessage.newBuilder();
        builder.setPageId(1);
        TutorialProto.PageMessage message = builder.build();
        String ret = new String(message.toByteArray());
        System.out.println(ret);

        message = TutorialProto.PageMessage.parseFrom(ret.getBytes());
        System.out.println(message.pageId);
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        // A malformed message yields null and leaves pageId unchanged, since parseFrom fails
        // before the assignment; other stream errors still propagate as IOException.
        try {
            TutorialProto.PageMessage message = TutorialProto.PageMessage.parseFrom(inputStream);
            this.pageId = message.pageId;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.PageMessage.Builder builder = TutorialProto.PageMessage.newBuilder();
        builder.setPageId(this.pageId);
        TutorialProto.PageMessage message = builder.build();
        message.writeTo(outputStream);
        // The returned count equals the bytes just written by writeTo.
        return message.getSerializedSize();
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public String toString() {
        return "PageToUserData{" +
                "pageId=" + pageId +
                '}';
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
