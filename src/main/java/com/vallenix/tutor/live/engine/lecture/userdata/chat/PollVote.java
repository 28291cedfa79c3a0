/*
 * Holds a poll's vote tally (an optional team id plus an ordered list of choice and count items)
 * and converts it to and from the LectureModels protobuf messages. parse reads one PollVoteMessage
 * from the stream, copies the team id when present and builds one PollVoteItem per item message
 * through parseFrom. serialize rebuilds the message from the same state, writes it and returns its
 * byte size. PollVoteItem can also be parsed or written on its own, under its own type code.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.chat;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 讲次 type为320 投票.
 */
public class PollVote implements IUserData {
    private int teamId = 0;
    /**
     * Filled only by parse, which appends and never clears, so parsing into an already used
     * instance adds to the existing items.
     */
    private List<PollVoteItem> voteItems = new ArrayList<>();

    /**
     * Callers get a read-only view, so the list changes only through parse.
     */
    public List<PollVoteItem> getVoteItems() { return Collections.unmodifiableList(voteItems); }

    public int getTeamId() { return teamId; }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        // Malformed protobuf data makes parse return null instead of throwing, while other
        // IOExceptions from the stream still propagate.
        try {
            LectureModels.PollVoteMessage pollVoteMessage = LectureModels.PollVoteMessage.parseFrom(inputStream);
            // An absent team id leaves the field at its current value, which is 0 on a fresh
            // instance.
            if (pollVoteMessage.hasTeamId()) {
                teamId = pollVoteMessage.getTeamId();
            }
            for (LectureModels.PollVoteItemMessage message : pollVoteMessage.getVoteItemsList()) {
                PollVoteItem pollVoteItem = new PollVoteItem();
                pollVoteItem.parseFrom(message);
                voteItems.add(pollVoteItem);
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        LectureModels.PollVoteMessage.Builder builder = LectureModels.PollVoteMessage.newBuilder();
        // Zero is treated as no team: a team id of 0 is left out of the message, and parse then
        // keeps 0, so the round trip is stable.
        if (teamId != 0) {
            builder.setTeamId(teamId);
        }
        for (int i = 0; i < voteItems.size(); ++i) {
            // Index i always equals the builder's current item count, so each insert lands at the
            // end and the original order is kept.
            builder.addVoteItems(i, voteItems.get(i).serialize());
        }
        LectureModels.PollVoteMessage message = builder.build();
        message.writeTo(outputStream);
        // writeTo emits exactly getSerializedSize bytes, so the return value is the number of
        // bytes written.
        return message.getSerializedSize();

    }

    @Override
    public int getType() {
        return 320;
    }

    /**
     * One choice with its vote count, filled by the outer parse through parseFrom, while its own
     * parse handles a standalone PollVoteItemMessage.
     */
    public static class PollVoteItem implements IUserData {
        private String choice;
        private int count;

        public String getChoice() { return choice; }

        public int getCount() { return count; }


        @Override
        public IUserData parse(InputStream inputStream) throws IOException {
            try {
                LectureModels.PollVoteItemMessage message = LectureModels.PollVoteItemMessage.parseFrom(inputStream);
                parseFrom(message);
                return this;
            } catch (InvalidProtocolBufferException e) {
                return null;
            }
        }

        public void parseFrom(final LectureModels.PollVoteItemMessage message) {
            choice = message.getChoice();
            count = message.getCount();
        }

        @Override
        public int serialize(OutputStream outputStream) throws IOException {
            LectureModels.PollVoteItemMessage message = serialize();
            message.writeTo(outputStream);
            return message.getSerializedSize();
        }

        /**
         * choice must be non-null here because generated protobuf setters reject null; an item
         * filled by parseFrom has a non-null value because message getters return a default for an
         * unset string.
         */
        public LectureModels.PollVoteItemMessage serialize() {
            LectureModels.PollVoteItemMessage.Builder builder = LectureModels.PollVoteItemMessage.newBuilder();
            builder.setChoice(choice);
            builder.setCount(count);
            return builder.build();
        }

        @Override
        public int getType() {
            return 321;
        }
    }
}
