/*
 * Gathers room-level settings carried in RoomConfigProto: an optional quiz config, an optional
 * full-attendance config and a list of global widget configs. parse decodes the stream and hands
 * the message to fromProto, while toProto assembles the message that serialize writes. Absent
 * sub-messages become null fields, and null fields are left unset on output, so presence survives
 * a round trip. A malformed stream makes parse return null without any logging.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.FullAttendanceConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RoomConfig implements IUserData {
    private QuizConfig quizConfig;
    private FullAttendanceConfig fullAttendanceConfig;
    /**
     * fromProto appends to this list without clearing it, so calling fromProto twice on one
     * instance doubles the entries.
     */
    private List<WidgetConfig> globalWidgetConfigs = new ArrayList<>();

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            UserDatasProto.RoomConfigProto proto = UserDatasProto.RoomConfigProto.parseFrom(is);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public RoomConfig fromProto(UserDatasProto.RoomConfigProto proto) {
        // Checking hasQuizConfig tells an absent sub-message from a default-valued one. Without
        // the check, a missing config would become a default-filled object and then be written
        // back as present.
        quizConfig = proto.hasQuizConfig()
                ? new QuizConfig().fromProto(proto.getQuizConfig())
                : null;
        fullAttendanceConfig = proto.hasFullAttendanceConfig()
                ? new FullAttendanceConfig().fromProto(proto.getFullAttendanceConfig())
                : null;
        // Each CommonProto.Member entry becomes one WidgetConfig, in order. The return value of
        // fromProto is ignored, so this relies on WidgetConfig.fromProto filling the instance it
        // is called on.
        for (CommonProto.Member proto2 : proto.getGlobalWidgetConfigsList()) {
            WidgetConfig globalWidgetConfig = new WidgetConfig();
            globalWidgetConfig.fromProto(proto2);
            globalWidgetConfigs.add(globalWidgetConfig);
        }
        return this;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RoomConfigProto proto = toProto();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    public UserDatasProto.RoomConfigProto toProto() {
        UserDatasProto.RoomConfigProto.Builder builder = UserDatasProto.RoomConfigProto.newBuilder();
        if (quizConfig != null) {
            builder.setQuizConfig(quizConfig.toProto());
        }
        if (fullAttendanceConfig != null) {
            builder.setFullAttendanceConfig(fullAttendanceConfig.toProto());
        }
        for (WidgetConfig globalWidgetConfig : globalWidgetConfigs) {
            // Each widget builder is built into a message before being added, keeping the list
            // order.
            builder.addGlobalWidgetConfigs(globalWidgetConfig.toBuilder().build());
        }
        return builder.build();
    }

    public QuizConfig getQuizConfig() {
        return quizConfig;
    }

    /**
     * Only quizConfig has a setter. The other two fields change only through fromProto or through
     * the live list from getGlobalWidgetConfigs.
     */
    public void setQuizConfig(QuizConfig quizConfig) {
        this.quizConfig = quizConfig;
    }

    public FullAttendanceConfig getFullAttendanceConfig() {
        return fullAttendanceConfig;
    }

    public List<WidgetConfig> getGlobalWidgetConfigs() {
        return globalWidgetConfigs;
    }

    @Override
    public String toString() {
        return "RoomConfig{" +
                "quizConfig=" + quizConfig +
                ", fullAttendanceConfig=" + fullAttendanceConfig +
                ", globalWidgetConfigs=" + globalWidgetConfigs +
                '}';
    }

    @Override
    public int getType() {
        // The fixed type code reported for this payload.
        return 1074;
    }

}
