/*
 * Lecture-mode controller: logs under its own tag and sends serialized user data over the engine,
 * but only while the TCP link is flagged up.
 */
package com.vallenix.tutor.engine.agent.preacl.live;

import com.vallenix.tutor.engine.agent.EngineLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LectureLiveController extends BaseLiveController {

    public LectureLiveController() {
        super(LiveType.LECTURE);
    }

    @Override
    EngineLogger createStatsReporter() {
        // Called from the base constructor, before this class's fields are set.
        return new EngineLogger("preAclLectureInfo", true);
    }

    public boolean sendUserData(IUserData data) throws IOException {
        reporter.extra("send", data != null ? data.getType() : "null")
                .extra("isCommandConnected", tcpConnected)
                .log("sendUserData");

        // Returns false without serializing until message 2005 has set tcpConnected.
        if (!tcpConnected) {
            return false;
        }

        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        UserDataSerializer.write(os, data);
        byte[] bytes = os.toByteArray();

        // True only when the engine's send result is non-negative.
        return bytes != null && sendRawData(bytes);
    }

}
