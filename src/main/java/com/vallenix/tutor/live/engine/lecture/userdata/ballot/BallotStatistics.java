/*
 * Holds the tally of one ballot (its id, type, per-choice vote counts, voter count and start time)
 * and converts it to and from the Answer protobuf message. It can be seeded from a live
 * BallotState snapshot or from a StartBallot, or filled in from a stream by parse, which delegates
 * to fromProto. serialize goes through toBuilder, which writes each ChoiceStatistics as an item
 * and leaves out the count and timestamp while they still hold the -1 unset marker. Iteration
 * walks the same list that getChoiceStatisticsList hands out.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.ballot;

import android.support.annotation.NonNull;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.widget.state.BallotState;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BallotStatistics implements IUserData, Iterable<BallotStatistics.ChoiceStatistics>
{
    /**
     * Fixed type code for this message class; each ballot message in this package returns its own
     * code (214, 216, 217, 218, 219).
     */
    @Override
    public int getType()
    {
        return 214;
    }

    private long ballotId;
    private BallotType ballotType;
    /**
     * Final and never replaced, so the reference returned by getChoiceStatisticsList and iterator
     * stays valid; fromProto clears and refills it in place.
     */
    private final List<ChoiceStatistics> choiceStatisticsList = new ArrayList<>();

    public BallotStatistics()
    {
        super();
    }

    public BallotStatistics(@NonNull BallotState ballotState)
    {
        super();

        ballotId = ballotState.getBallotId();
        // findByInt throws IllegalArgumentException for any code other than 1 or 2, so an
        // unrecognised type aborts construction.
        ballotType = BallotType.findByInt(ballotState.getBallotType());

        // List order follows the map's entry-set iteration order; a null map leaves the list empty
        // instead of failing.
        Map<String, Integer> map = ballotState.getChoice2VoteCount();
        if (map != null)
        {
            for (Map.Entry<String, Integer> entry : map.entrySet())
            {
                choiceStatisticsList.add(new ChoiceStatistics(entry.getKey(), entry.getValue()));
            }
        }
        userCount = ballotState.getCurrentTotalVoteCount();
        startTime = ballotState.getTimestamp();
    }

    public BallotStatistics(@NonNull StartBallot startBallot)
    {
        super();

        ballotId = startBallot.getBallotId();
        ballotType = startBallot.getBallotType();
        startTime = startBallot.getStartTime();
        // Zero rather than -1, so a freshly started ballot serializes an explicit voter count of
        // zero; the choice list starts empty.
        userCount = 0;
    }

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try
        {
            return fromProto(UserDatasProto.Answer.parseFrom(inputStream));
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    /**
     * Overwrites this instance and returns it, so parse yields the receiver itself. Count and
     * timestamp are replaced only when present, so an absent field keeps the previous value; e.g.
     * an object built from a StartBallot keeps userCount 0.
     */
    public BallotStatistics fromProto(UserDatasProto.Answer answer)
    {
        ballotId = answer.getUserId();
        ballotType = BallotType.findByInt(answer.getLevel());
        // Cleared first so that repeated calls on the same object do not pile up items.
        choiceStatisticsList.clear();
        for (UserDatasProto.UserDataItem userDataItem : answer.getItemsList())
        {
            choiceStatisticsList.add(ChoiceStatistics.fromProto(userDataItem));
        }
        if (answer.hasCount())
        {
            userCount = answer.getCount();
        }
        if (answer.hasTimestamp())
        {
            startTime = answer.getTimestamp();
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException
    {
        UserDatasProto.Answer proto = toBuilder().buildChecked();
        proto.writeTo(outputStream);
        // The returned size is the number of bytes writeTo just emitted.
        return proto.getSerializedSize();
    }

    public UserDatasProto.Answer.UserDatasInfoBuilder toBuilder()
    {
        UserDatasProto.Answer.UserDatasInfoBuilder builder = UserDatasProto.Answer.newBuilder();
        builder.setUserId(ballotId);
        builder.setLevel(ballotType.toInt());
        for (ChoiceStatistics choiceStatistics : choiceStatisticsList)
        {
            builder.addItems(choiceStatistics.toBuilder());
        }
        // -1 is the unset marker for both userCount and startTime; while a field holds it, the
        // field is left out of the message, and a reader's fromProto then keeps its own value.
        if (userCount != -1)
        {
            builder.setCount(userCount);
        }
        if (startTime != -1)
        {
            builder.setTimestamp(startTime);
        }
        return builder;
    }

    public BallotType getBallotType()
    {
        return ballotType;
    }

    public long getBallotId()
    {
        return ballotId;
    }

    public List<ChoiceStatistics> getChoiceStatisticsList()
    {
        // Returns the live list, not a copy; changes made through it show up in iteration and in
        // the next serialize.
        return choiceStatisticsList;
    }

    public void addChoiceStatistics(ChoiceStatistics item)
    {
        // Null items are ignored rather than stored.
        if (item != null)
        {
            choiceStatisticsList.add(item);
        }
    }

    private int userCount = -1;

    public int getUserCount()
    {
        return userCount;
    }

    private long startTime = -1;
    public long getStartTime(){ return startTime;}


    /**
     * Tally for a single choice, carried in an item whose name holds the choice and whose level
     * holds the vote count, so fromProto and toBuilder mirror each other.
     */
    public static class ChoiceStatistics extends BaseData
    {
        private String choice;
        private int userCount;

        public ChoiceStatistics()
        {
            super();
        }

        public ChoiceStatistics(String choice, int userCount)
        {
            super();

            this.choice = choice;
            this.userCount = userCount;
        }

        public static ChoiceStatistics fromProto(UserDatasProto.UserDataItem item)
        {
            ChoiceStatistics choiceStatistics = new ChoiceStatistics();
            choiceStatistics.setChoice(item.getName());
            choiceStatistics.setUserCount(item.getLevel());
            return choiceStatistics;
        }

        public UserDatasProto.UserDataItem.UserDataItemBuilder toBuilder()
        {
            UserDatasProto.UserDataItem.UserDataItemBuilder builder = UserDatasProto.UserDataItem.newBuilder();
            builder.setName(choice);
            builder.setLevel(userCount);
            return builder;
        }

        public String getChoice()
        {
            return choice;
        }

        public void setChoice(String choice)
        {
            this.choice = choice;
        }

        public int getUserCount()
        {
            return userCount;
        }

        public void setUserCount(int userCount)
        {
            this.userCount = userCount;
        }

        @Override
        public String toString()
        {
            return "ChoiceStatistics{" +
                    "choice='" + choice + '\'' +
                    ", userCount=" + userCount +
                    '}';
        }
    }

    @Override
    public Iterator<ChoiceStatistics> iterator()
    {
        return choiceStatisticsList.iterator();
    }

    @Override
    public String toString()
    {
        return "BallotStatistics{" +
                "ballotId=" + ballotId +
                ", ballotType=" + ballotType +
                ", choiceStatisticsList=" + choiceStatisticsList +
                ", userCount=" + userCount +
                ", startTime=" + startTime +
                '}';
    }
}
