/*
 * Holds the per-choice vote tally of one ballot and converts it to and from the CommonProto.Detail
 * message. An instance can be seeded from a StartBallot with no votes, from a widget BallotState
 * with its current counts, or through parse, which decodes a Detail and fills this same instance
 * via fromProto. serialize builds its message through toBuilder. The -1 defaults of userCount and
 * startTime mark values that are left out of the message, so a field missing on the wire still
 * reads -1 after parsing into a fresh instance.
 */
package com.vallenix.tutor.live.engine.common.userdata.ballot;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.widget.state.BallotState;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BallotStatistics implements IUserData, Iterable<BallotStatistics.ChoiceStatistics> {
    private long ballotId;

    private BallotType ballotType;

    /**
     * This live list is handed out by getChoiceStatisticsList and the iterator, so callers that
     * modify it change what toBuilder writes.
     */
    private final List<ChoiceStatistics> choiceStatisticsList = new ArrayList<ChoiceStatistics>();

    /**
     * -1 means unknown and is not written. The StartBallot constructor sets 0, so a just-started
     * ballot sends an explicit zero count.
     */
    private int userCount = -1;

    private long startTime = -1;

    /**
     * Only the BallotState constructor fills this. Neither toBuilder nor fromProto carries it, so
     * it reads 0 after a trip through the wire format.
     */
    private int onlineStudentCount = 0;

    public BallotStatistics() {
    }

    public BallotStatistics(StartBallot startBallot) {
        this.ballotId = startBallot.getBallotId();
        this.ballotType = startBallot.getBallotType();
        this.startTime = startBallot.getStartTime();
        this.userCount = 0;
    }

    public BallotStatistics(BallotState ballotState) {
        this.ballotId = ballotState.getBallotId();
        this.ballotType = BallotType.findByInt(ballotState.getBallotType());
        // Choices are appended in the map's entry-set iteration order, which becomes their order
        // in the serialized message.
        Map<String, Integer> choice2VoteCount = ballotState.getChoice2VoteCount();
        // A null map leaves the choice list empty instead of failing.
        if (choice2VoteCount != null) {
            for (Map.Entry<String, Integer> entry : choice2VoteCount.entrySet()) {
                choiceStatisticsList.add(new ChoiceStatistics(entry.getKey(), entry.getValue()));
            }
        }
        this.userCount = ballotState.getCurrentTotalVoteCount();
        this.startTime = ballotState.getTimestamp();
        this.onlineStudentCount = ballotState.getOnlineStudentCount();
    }

    @Override
    public IUserData parse(InputStream is) throws IOException {
        // Only malformed protobuf data yields null. Other IOExceptions from the stream propagate
        // to the caller.
        try {
            CommonProto.Detail detail = CommonProto.Detail.parseFrom(is);
            return fromProto(detail);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Overwrites this instance and returns it, which is how parse hands back the object it was
     * called on.
     */
    public BallotStatistics fromProto(CommonProto.Detail detail) {
        this.ballotId = detail.getBallotId();
        this.ballotType = BallotType.findByInt(detail.getBallotType());
        // Clearing first keeps choices from an earlier fill from mixing with the decoded ones.
        choiceStatisticsList.clear();
        for (CommonProto.Choice choice : detail.getChoiceStatisticsList()) {
            choiceStatisticsList.add(ChoiceStatistics.fromProto(choice));
        }
        // When the message has no userCount, the current value stays: -1 on a fresh instance, or
        // whatever an earlier call left.
        if (detail.hasUserCount()) {
            userCount = detail.getUserCount();
        }
        if (detail.hasStartTime()) {
            startTime = detail.getStartTime();
        }
        return this;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.Detail detail = toBuilder().build();
        detail.writeTo(os);
        // This is the size of the message just written, which is the byte count sent to os,
        // because writeTo adds no length prefix.
        return detail.getSerializedSize();
    }

    public CommonProto.Detail.Builder toBuilder() {
        CommonProto.Detail.Builder builder = CommonProto.Detail.newBuilder();
        builder.setBallotId(this.ballotId);
        builder.setBallotType(this.ballotType.toInt());
        for (ChoiceStatistics choiceStatistics : this.choiceStatisticsList) {
            builder.addChoiceStatistics(choiceStatistics.toBuilder());
        }
        // For example, a default-constructed instance has userCount -1 and writes no userCount
        // field, while one built from a StartBallot has 0 and writes it.
        if (userCount != -1) {
            builder.setUserCount(userCount);
        }
        if (startTime != -1) {
            builder.setStartTime(startTime);
        }
        return builder;
    }

    public int getOnlineStudentCount() {
        return onlineStudentCount;
    }

    public BallotType getBallotType() {
        return ballotType;
    }

    public long getBallotId() {
        return ballotId;
    }

    public List<ChoiceStatistics> getChoiceStatisticsList() {
        return choiceStatisticsList;
    }

    /**
     * Null arguments are ignored, so this method never adds a null entry.
     */
    public void addChoiceStatistics(ChoiceStatistics choiceStatistics) {
        if (choiceStatistics != null) {
            choiceStatisticsList.add(choiceStatistics);
        }
    }

    public int getUserCount() {
        return userCount;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public Iterator<ChoiceStatistics> iterator() {
        return choiceStatisticsList.iterator();
    }

    @Override
    public String toString() {
        return "BallotStatistics{" +
                "ballotId=" + ballotId +
                ", ballotType=" + ballotType +
                ", choiceStatisticsList=" + choiceStatisticsList +
                ", userCount=" + userCount +
                ", startTime=" + startTime +
                '}';
    }

    @Override
    public int getType() {
        // This is the numeric tag identifying this user data kind. Each ballot message class in
        // this package returns a different value.
        return 214;
    }

    public static class ChoiceStatistics extends BaseData {
        private String choice;

        private int userCount;

        public ChoiceStatistics() {
        }

        public ChoiceStatistics(String choice, int userCount) {
            this.choice = choice;
            this.userCount = userCount;
        }

        /**
         * Copies the choice text and count straight from the message without checks.
         */
        public static ChoiceStatistics fromProto(CommonProto.Choice choice) {
            ChoiceStatistics choiceStatistics = new ChoiceStatistics();
            choiceStatistics.setChoice(choice.getChoice());
            choiceStatistics.setUserCount(choice.getUserCount());
            return choiceStatistics;
        }

        public CommonProto.Choice.Builder toBuilder() {
            CommonProto.Choice.Builder builder = CommonProto.Choice.newBuilder();
            builder.setChoice(choice);
            builder.setUserCount(userCount);
            return builder;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        @Override
        public String toString() {
            return "ChoiceStatistics{" +
                    "choice='" + choice + '\'' +
                    ", userCount=" + userCount +
                    '}';
        }
    }
}
