/*
 * Wraps a UnifiedQuizConfig as user data of type 263, answering its four quiz flags by asking the
 * wrapped config on each call and serializing it as protobuf.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QuizConfig implements IUserData {
    private UnifiedQuizConfig quizConfig;
    /**
     * The wrapped config must be non-null, as every flag getter, serialize and toString call into
     * it.
     */
    public QuizConfig(UnifiedQuizConfig quizConfig) {
        this.quizConfig = quizConfig;
    }

    public UnifiedQuizConfig getUnifiedQuizConfig() {
        return quizConfig;
    }

    @Override
    public int getType() {
        return 263;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        MessageLite lite = quizConfig.toProto();
        lite.writeTo(out);
        // Returns the encoded length from getSerializedSize, which matches the bytes writeTo just
        // wrote.
        return lite.getSerializedSize();
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        return null;
    }

    /**
     * Not cached: each flag getter reads the wrapped config at call time, so it reflects that
     * object's current values.
     */
    public boolean isRankSupported() {
        return quizConfig.isRankSupported();
    }

    public boolean isUserInspiringOn() {
        return quizConfig.isUserInspiringOn();
    }

    public boolean isUnified() {
        return quizConfig.isUnified();
    }

    public boolean isCloseSingleQuestionQuiz() {
        return quizConfig.isCloseSingleQuestionQuiz();
    }

    @Override
    public String toString() {
        return "QuizConfig{" +
                ", rankSupported=" + quizConfig.isRankSupported() +
                ", userInspiringOn=" + quizConfig.isUserInspiringOn() +
                ", unified=" + quizConfig.isUnified() +
                ", closeSingleQuestionQuiz=" + quizConfig.isCloseSingleQuestionQuiz() +
                '}';
    }
}
