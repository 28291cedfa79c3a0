/*
 * Carries a question id, an answer string and an elapsed time in a protobuf SendAnswerMessage;
 * parse reads the fields, decoding the answer from UTF-8 bytes when needed, and serialize writes
 * all three.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendAnswerUserData implements IUserData {
    private int questionId;
    /**
     * Kept non-null: it starts empty, setAnswer turns null into an empty string and a successful
     * parse assigns a decoded string.
     */
    private String answer = "";
    private int elapsedTime;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            TutorialProto.SendAnswerMessage message = TutorialProto.SendAnswerMessage.parseFrom(inputStream);
            this.questionId = message.questionId;
            // The parsed answer field holds either a String or the raw ByteString; bytes are
            // decoded here, and the text is stored back into the message only when the bytes are
            // valid UTF-8, so invalid bytes are decoded again on each read while this object still
            // gets the decoded text.
            Object object = message.answer;
            String ans;
            if (object instanceof String) {
                ans = (String) object;
            } else {
                ByteString byteString = (ByteString) object;
                ans = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    message.answer = ans;
                }
            }
            this.answer = ans;
            // An absent elapsed time reads as 0.
            this.elapsedTime = message.hasElapsedTime() ? message.elapsedTime : 0;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.SendAnswerMessage.Builder builder = TutorialProto.SendAnswerMessage.newBuilder();
        builder.setQuestionId(this.questionId);
        if (answer == null) {
            throw new NullPointerException();
        }
        // marks the answer field as present
        builder.bitField |= 2;
        // Assigned directly to the builder field, which is why the presence bit above is set by
        // hand.
        builder.answer = answer;
        builder.setElapsedTime(elapsedTime);
        TutorialProto.SendAnswerMessage message = builder.build();
        message.writeTo(outputStream);
        return message.getSerializedSize();
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public String toString() {
        return "SendAnswerUserData{" +
                "questionId=" + questionId +
                ", answer=" + answer +
                ", elapsedTime=" + elapsedTime +
                '}';
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer == null ? "" : answer;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
}
