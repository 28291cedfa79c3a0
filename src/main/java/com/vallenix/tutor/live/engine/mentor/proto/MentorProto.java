/*
 * Defines ten immutable protocol-buffer lite message types, each paired with a mutable Builder, a
 * static PARSER and a shared default instance. Bytes come in through PARSER or the parseFrom
 * shortcuts, where a private stream constructor reads one tag after another into fields and sets
 * presence bits. Values set in code go through a Builder, whose buildUnchecked copies fields by
 * reference into a new message and maps the builder's bit layout onto the message's. writeTo emits
 * only present fields, in ascending field-number order, after getSerializedSize has filled the
 * size caches that nested length prefixes need. Messages nest: Snapshot and Session hold an Event,
 * a Batch and a Wrapper; Event holds a Lesson2; Batch holds Items; Wrapper leads through Roster to
 * Switch. Each default instance starts with no field values, is filled by its class's static
 * block, and stands for an absent nested message, so merges compare against it by identity.
 */
package com.vallenix.tutor.live.engine.mentor.proto;

import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Has no members of its own. It only groups the nested message classes under one outer name, so
 * callers write MentorProto.Event, MentorProto.Item and so on.
 */
public final class MentorProto {

    /**
     * Event is a message with eleven optional singular fields and two repeated fields, notices and
     * the page group's widget states (field 13). Message bits 0x001 to 0x400 cover profile through
     * extra. The lists have no presence bit because an empty list means absent.
     */
    public static final class Event
            extends GeneratedMessageLite
            implements EventOrBuilder {

        /**
         * Shared parser for Event. parsePartialFrom runs the stream constructor, which applies no
         * required-field check. The library's parseFrom entry points add that check on top by
         * calling isInitialized on the result.
         */
        public static Parser<Event> PARSER =
                    new AbstractParser<Event>() {
                        public Event parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Event. If reading fails, the constructor
                            // throws InvalidProtocolBufferException carrying the fields read so
                            // far as its unfinished message.
                            return new Event(input, extensionRegistry);
                        }
                    };

        /**
         * Created through the noInit constructor, so all its fields stay null or zero until the
         * static block at the end of the class runs initFields. Builder.merge and the parent
         * mergeEvent methods compare against this object by identity.
         */
        private static final Event defaultInstance = new Event(true);
        /**
         * Set only by the stream constructor and by Builder.buildUnchecked. It uses the message
         * layout, which differs from the builder's layout from detail onward.
         */
        private int bitField0;

        /**
         * Holds Profile's default instance until field 1 is read or set, so absence is told by
         * hasProfile and not by a null check.
         */
        private CommonProto.Profile profile;

        /**
         * Tests message bit 0x1, which the parser sets after reading tag 10 and buildUnchecked
         * sets when builder bit 0x1 is on.
         */
        public boolean hasProfile() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns Profile's default instance when the field is absent, so callers can read
         * sub-fields without a null check.
         */
        public CommonProto.Profile getProfile() {
            return profile;
        }

        /**
         * Read from the wire as a varint int64 under field 2. It stays 0L when absent.
         */
        private long startTime;

        /**
         * Tells an explicit zero apart from an absent field: a start time written as 0 still sets
         * bit 0x2, while an absent one leaves it clear.
         */
        public boolean hasStartTime() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Returns 0L both when the field was never set and when it was set to zero. Use
         * hasStartTime to tell the two apart.
         */
        public long getStartTime() {
            return startTime;
        }

        /**
         * Field 3, a varint int64 like startTime, with presence bit 0x4.
         */
        private long endTime;

        /**
         * Bit 0x4 is set by the parser on tag 24 and by buildUnchecked from builder bit 0x4.
         */
        public boolean hasEndTime() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        /**
         * Returns 0L when absent. Both times are stored as plain longs with no range check against
         * each other.
         */
        public long getEndTime() {
            return endTime;
        }

        /**
         * Field 4. Unlike position, board, lesson, detail and extra, it is not checked by
         * isInitialized.
         */
        private CommonProto.Score score;

        /**
         * Message bit 0x8, which is the same bit the builder uses for score.
         */
        public boolean hasScore() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }

        /**
         * Returns Score's default instance when absent.
         */
        public CommonProto.Score getScore() {
            return score;
        }

        /**
         * Field 5. isInitialized checks it when present, so a position missing its own required
         * parts makes the whole Event fail a checked build.
         */
        private CommonProto.Position position;

        /**
         * Message bit 0x10, which matches the builder's bit for position.
         */
        public boolean hasPosition() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }

        /**
         * Returns Position's default instance when absent. isInitialized skips it in that case.
         */
        public CommonProto.Position getPosition() {
            return position;
        }

        /**
         * Field 6, with message bit 0x20. It is checked by isInitialized when present.
         */
        private CommonProto.Board board;

        /**
         * Gates both the isInitialized check on board and its output in writeTo.
         */
        public boolean hasBoard() {
            return ((bitField0 & 0x00000020) == 0x00000020);
        }

        /**
         * Returns Board's default instance when absent.
         */
        public CommonProto.Board getBoard() {
            return board;
        }

        /**
         * Field 7, whose type Lesson2 is defined further down in this class. When present,
         * Lesson2's host, participants and context checks feed into this Event's isInitialized.
         */
        private Lesson2 lesson;

        /**
         * Message bit 0x40. The parser sets it after reading tag 58.
         */
        public boolean hasLesson() {
            return ((bitField0 & 0x00000040) == 0x00000040);
        }

        /**
         * Returns Lesson2's default instance when absent. That instance has lessonId 0 and empty
         * participant and notice lists.
         */
        public Lesson2 getLesson() {
            return lesson;
        }

        /**
         * Field 8, with message bit 0x80. It is the last field whose bit is the same in message
         * and builder layout.
         */
        private CommonProto.Media media;

        /**
         * Bit 0x80 is copied one to one from the builder in buildUnchecked.
         */
        public boolean hasMedia() {
            return ((bitField0 & 0x00000080) == 0x00000080);
        }

        /**
         * Returns Media's default instance when absent.
         */
        public CommonProto.Media getMedia() {
            return media;
        }

        /**
         * Repeated field 9. It starts as the shared empty list, and the parser or buildUnchecked
         * replaces it with an unmodifiable list.
         */
        private List<CommonProto.Notice> notices;

        /**
         * Returns the stored list itself, not a copy. After parsing or building it is
         * unmodifiable, so callers cannot change the message through it.
         */
        public List<CommonProto.Notice> getNoticesList() {
            return notices;
        }

        /** The widget states of the current page group (the states that user data 330 carries). */
        private List<CommonProto.Notice> pageGroupState;

        /**
         * Returns the stored list, in wire order of the field 13 records. It is empty when none
         * were present.
         */
        public List<CommonProto.Notice> getPageGroupStateList() {
            return pageGroupState;
        }

        /**
         * Counts field 13 entries. It is zero for the default instance, where initFields set an
         * empty list.
         */
        public int getPageGroupStateCount() {
            return pageGroupState.size();
        }

        /**
         * Field 10. It uses message bit 0x100, while the builder keeps detail at 0x200 because its
         * 0x100 marks notices as mutable.
         */
        private CommonProto.Detail detail;

        /**
         * Message bit 0x100, produced in buildUnchecked from builder bit 0x200.
         */
        public boolean hasDetail() {
            return ((bitField0 & 0x00000100) == 0x00000100);
        }

        /**
         * Returns Detail's default instance when absent. isInitialized then skips it.
         */
        public CommonProto.Detail getDetail() {
            return detail;
        }

        /**
         * Field 11 with message bit 0x200, held at 0x400 in the builder. It is not checked by
         * isInitialized.
         */
        private CommonProto.Config2 config;

        /**
         * Set by buildUnchecked when builder bit 0x400 is on.
         */
        public boolean hasConfig() {
            return ((bitField0 & 0x00000200) == 0x00000200);
        }

        /**
         * Returns Config2's default instance when absent.
         */
        public CommonProto.Config2 getConfig() {
            return config;
        }

        /**
         * Field 12 with message bit 0x400, held at 0x800 in the builder. It is checked by
         * isInitialized when present.
         */
        private CommonProto.Extra extra;

        /**
         * Message bit 0x400. It is the highest presence bit this message uses.
         */
        public boolean hasExtra() {
            return ((bitField0 & 0x00000400) == 0x00000400);
        }

        /**
         * Returns Extra's default instance when absent.
         */
        public CommonProto.Extra getExtra() {
            return extra;
        }

        /**
         * Used only by buildUnchecked, which assigns every field and bitField0 right after this
         * constructor returns.
         */
        private Event(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves every field null or zero. It exists only for defaultInstance, whose fields the
         * static block fills later.
         */
        private Event(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to getDefault, so generic library code gets the same
         * shared default instance.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns a fresh empty builder through builder(). It does not copy this message;
         * toBuilder does that.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder pre-filled from this message's present fields, by way of copyBuilder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static access to the shared default, used by parents as the absent value and by merge as
         * the no-op case.
         */
        public static Event getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin of getDefaultInstance. It returns the same shared object for every
         * Event.
         */
        public Event getDefault() {
            return defaultInstance;
        }

        /**
         * Reads one Event from the stream until end of input or an end-group tag. Unknown tags are
         * skipped, repeated singular message fields are merged, and list fields are appended.
         */
        private Event(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets every field to its default first, so fields absent from the input read as
            // default instances or zeros and not as null.
            initFields();
            // Local flags marking which repeated lists have been swapped for a fresh ArrayList
            // during this parse. It uses 0x100 for notices and 0x1000 for pageGroupState, kept
            // apart from the presence bits in bitField0.
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input. Otherwise the tag is field number shifted
                    // left by three, ORed with the wire type: field 1 length-delimited gives
                    // 1<<3|2 = 10.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input is exhausted, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Covers any tag not listed, including unknown field numbers and known
                        // numbers with an unexpected wire type. The field is skipped without being
                        // stored.
                        default: {
                            // skipField returns false on an end-group tag, which also ends this
                            // message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited (1<<3|2).
                        case 10: {
                            CommonProto.Profile.Builder subBuilder = null;
                            // A second occurrence of field 1 is merged into the first, per
                            // protobuf rules for singular message fields. Without this, a later
                            // record would replace the earlier one wholesale.
                            if (((bitField0 & 0x00000001) ==0x00000001)) {
                                subBuilder = profile.copyBuilder();
                            }
                            // readMessage reads a length prefix and parses that many bytes with
                            // Profile's parser, passing the extension registry on.
                            profile = input.readMessage(CommonProto.Profile.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(profile);
                                // When a previous profile existed, the result is the earlier value
                                // with the new record's present fields merged over it.
                                profile = subBuilder.buildUnchecked();
                            }
                            // The presence bit is set only after a successful read. If readMessage
                            // throws, the field keeps its prior state in the unfinished message.
                            bitField0 |= 0x00000001;
                            break;
                        }
                        // Tag 16 is field 2 with varint wire type (2<<3|0).
                        case 16: {
                            bitField0 |= 0x00000002;
                            // readInt64 decodes a varint of up to ten bytes. A later duplicate of
                            // field 2 simply overwrites the earlier value.
                            startTime = input.readInt64();
                            break;
                        }
                        // Tag 24 is field 3 as a varint (3<<3|0 = 24).
                        case 24: {
                            bitField0 |= 0x00000004;
                            endTime = input.readInt64();
                            break;
                        }
                        // Tag 34 is field 4, length-delimited (4<<3|2). Duplicates merge in the
                        // same way as profile.
                        case 34: {
                            CommonProto.Score.Builder subBuilder = null;
                            if (((bitField0 & 0x00000008) ==0x00000008)) {
                                subBuilder = score.copyBuilder();
                            }
                            score = input.readMessage(CommonProto.Score.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(score);
                                score = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000008;
                            break;
                        }
                        // Tag 42 is field 5 (5<<3|2), the position message.
                        case 42: {
                            CommonProto.Position.Builder subBuilder = null;
                            if (((bitField0 & 0x00000010) ==0x00000010)) {
                                subBuilder = position.copyBuilder();
                            }
                            position = input.readMessage(CommonProto.Position.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(position);
                                position = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000010;
                            break;
                        }
                        // Tag 50 is field 6 (6<<3|2), the board message.
                        case 50: {
                            CommonProto.Board.Builder subBuilder = null;
                            if (((bitField0 & 0x00000020) ==0x00000020)) {
                                subBuilder = board.copyBuilder();
                            }
                            board = input.readMessage(CommonProto.Board.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(board);
                                board = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000020;
                            break;
                        }
                        // Tag 58 is field 7 (7<<3|2), parsed with Lesson2.PARSER defined below, so
                        // nested lesson records run Lesson2's own stream constructor.
                        case 58: {
                            Lesson2.Builder subBuilder = null;
                            if (((bitField0 & 0x00000040) ==0x00000040)) {
                                subBuilder = lesson.copyBuilder();
                            }
                            lesson = input.readMessage(Lesson2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(lesson);
                                lesson = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000040;
                            break;
                        }
                        // Tag 66 is field 8 (8<<3|2), the media message and the last field with
                        // the same bit in message and builder layout.
                        case 66: {
                            CommonProto.Media.Builder subBuilder = null;
                            if (((bitField0 & 0x00000080) ==0x00000080)) {
                                subBuilder = media.copyBuilder();
                            }
                            media = input.readMessage(CommonProto.Media.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(media);
                                media = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000080;
                            break;
                        }
                        // Tag 74 is field 9 (9<<3|2). Each record adds one notice, so three field
                        // 9 records give a list of three.
                        case 74: {
                            // The first notice replaces the shared empty list with a new
                            // ArrayList. Adding to Collections.emptyList would throw
                            // UnsupportedOperationException.
                            if (!((mutableBitField0 & 0x00000100) ==0x00000100)) {
                                notices = new java.util.ArrayList<CommonProto.Notice>();
                                mutableBitField0 |= 0x00000100;
                            }
                            // Appends in arrival order, so list order follows wire order even when
                            // field 9 records are interleaved with other fields.
                            notices.add(input.readMessage(CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 106 is field 13 (13<<3|2 = 104+2). Its case sits before 82 in the
                        // switch, which has no effect on matching.
                        case 106: {
                            // The local flag 0x1000 is separate from the notices flag 0x100, so
                            // each list is allocated once on its first record.
                            if (!((mutableBitField0 & 0x00001000) ==0x00001000)) {
                                pageGroupState = new java.util.ArrayList<CommonProto.Notice>();
                                mutableBitField0 |= 0x00001000;
                            }
                            // Each field 13 record becomes one element, parsed with Notice's
                            // parser just like field 9.
                            pageGroupState.add(input.readMessage(CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 82 is field 10 (10<<3|2). The parser sets message bit 0x100 here,
                        // the message-layout slot for detail.
                        case 82: {
                            CommonProto.Detail.Builder subBuilder = null;
                            if (((bitField0 & 0x00000100) ==0x00000100)) {
                                subBuilder = detail.copyBuilder();
                            }
                            detail = input.readMessage(CommonProto.Detail.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(detail);
                                detail = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000100;
                            break;
                        }
                        // Tag 90 is field 11 (11<<3|2), with message bit 0x200.
                        case 90: {
                            CommonProto.Config2.Builder subBuilder = null;
                            if (((bitField0 & 0x00000200) ==0x00000200)) {
                                subBuilder = config.copyBuilder();
                            }
                            config = input.readMessage(CommonProto.Config2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(config);
                                config = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000200;
                            break;
                        }
                        // Tag 98 is field 12 (12<<3|2), with message bit 0x400.
                        case 98: {
                            CommonProto.Extra.Builder subBuilder = null;
                            if (((bitField0 & 0x00000400) ==0x00000400)) {
                                subBuilder = extra.copyBuilder();
                            }
                            extra = input.readMessage(CommonProto.Extra.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(extra);
                                extra = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000400;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled Event to the exception, so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is rewrapped as InvalidProtocolBufferException with the
                // same message text and the partial Event attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even an unfinished message exposes
                // unmodifiable lists. Lists never touched keep the shared empty list.
                if (((mutableBitField0 & 0x00000100) ==0x00000100)) {
                    notices = java.util.Collections.unmodifiableList(notices);
                }
                // Freezes pageGroupState only if this parse allocated it, which the local 0x1000
                // flag records.
                if (((mutableBitField0 & 0x00001000) ==0x00001000)) {
                    pageGroupState = java.util.Collections.unmodifiableList(pageGroupState);
                }

                // Called last, after the lists are frozen, to finish the library's part of making
                // the message immutable.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser, the one the library uses when this type appears as a
         * nested field.
         */
        public Parser<Event> getParserForType() {
            return PARSER;
        }

        /**
         * Sets every field to its default without touching bitField0, which stays 0. It is called
         * by the stream constructor and, once, by the static block on defaultInstance.
         */
        private void initFields() {
            // Nested message fields start as their type's default instance, which keeps getters
            // non-null before any value is read.
            profile = CommonProto.Profile.getDefaultInstance();
            startTime = 0L;
            endTime = 0L;
            score = CommonProto.Score.getDefaultInstance();
            position = CommonProto.Position.getDefaultInstance();
            board = CommonProto.Board.getDefaultInstance();
            lesson = Lesson2.getDefaultInstance();
            media = CommonProto.Media.getDefaultInstance();
            // Shares the one immutable empty list. The parser swaps in its own ArrayList on the
            // first field 9 record.
            notices = java.util.Collections.emptyList();
            detail = CommonProto.Detail.getDefaultInstance();
            config = CommonProto.Config2.getDefaultInstance();
            extra = CommonProto.Extra.getDefaultInstance();
            // Assigned last, but order does not matter here since each line sets an independent
            // field.
            pageGroupState = java.util.Collections.emptyList();
        }
        /**
         * Caches the result of isInitialized: -1 not yet computed, 0 false, 1 true. The cache
         * stays valid because a built or parsed Event's fields are not reassigned.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Checks only present nested messages of five fields: position, board, lesson, detail and
         * extra. Profile, score, media, config and both lists are not checked. Example: position
         * present but incomplete gives false, stores 0, and later calls return false at once.
         */
        public final boolean isInitialized() {
            // Reads the cache into a local once, then compares; any value other than -1
            // short-circuits the checks below.
            byte isInitialized = memoizedIsInitialized;
            // A cached 1 returns true and a cached 0 returns false without walking nested messages
            // again.
            if (isInitialized != -1) return isInitialized == 1;

            // Absent fields hold default instances and are skipped, so only data that is actually
            // present can fail the check.
            if (hasPosition()) {
                if (!getPosition().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasBoard()) {
                if (!getBoard().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasLesson()) {
                if (!getLesson().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasDetail()) {
                if (!getDetail().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasExtra()) {
                if (!getExtra().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Reached only when every checked field passed. Caching 1 makes later calls
            // constant-time.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only present fields, in ascending field-number order from 1 to 13. Each list
         * element goes out as its own record with the list's field number.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Called for its side effect: it fills the size cache of this message and, through
            // computeMessageSize, of nested messages, so writeMessage can emit length prefixes
            // from cached values.
            getSerializedSize();
            // Each present bit yields one record. The default instance, with bitField0 0 and empty
            // lists, writes zero bytes.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, profile);
            }
            // writeInt64 emits tag 16 then the varint. A negative start time always takes ten
            // varint bytes because int64 is not zigzag-encoded.
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, startTime);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, endTime);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, score);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                output.writeMessage(5, position);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                output.writeMessage(6, board);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                output.writeMessage(7, lesson);
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                output.writeMessage(8, media);
            }
            // An empty list writes nothing. Two notices write two separate field 9 records in list
            // order.
            for (int i = 0; i < notices.size(); i++) {
                output.writeMessage(9, notices.get(i));
            }
            // Tests message bit 0x100, the message-layout slot for detail.
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                output.writeMessage(10, detail);
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                output.writeMessage(11, config);
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                output.writeMessage(12, extra);
            }
            // Written last, as field 13 records, after extra (field 12), so output stays in
            // field-number order.
            for (int i = 0; i < pageGroupState.size(); i++) {
                output.writeMessage(13, pageGroupState.get(i));
            }
        }

        /**
         * -1 means not computed yet. The sum is cached on first call because the message's fields
         * do not change afterwards.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Adds, for each present field, its tag size plus payload size. Example: only startTime
         * present with value 1 gives computeInt64Size(2, 1) = 1 tag byte + 1 varint byte = 2. A
         * value of -1 would give 1 + 10 = 11.
         */
        public int getSerializedSize() {
            // Reads the cache into a local first; only the -1 sentinel triggers a fresh
            // computation.
            int size = memoizedSerializedSize;
            // Returns the cached value, including a cached 0 for a message with no fields present.
            if (size != -1) return size;

            // The sum starts at zero, so an Event with nothing present serializes to an empty byte
            // sequence.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, profile);
            }
            // computeInt64Size counts the one-byte tag for field 2 plus the varint length of
            // startTime.
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, startTime);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, endTime);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, score);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, position);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, board);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, lesson);
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(8, media);
            }
            // Each notice adds its own tag, length prefix and body size. computeMessageSize reads
            // the nested message's cached size once it has been computed.
            for (int i = 0; i < notices.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(9, notices.get(i));
            }
            // Uses message bit 0x100 for detail, consistent with writeTo.
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(10, detail);
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(11, config);
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(12, extra);
            }
            // The field 13 sizes are summed last, mirroring the write order.
            for (int i = 0; i < pageGroupState.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(13, pageGroupState.get(i));
            }
            // Stores the total so the getSerializedSize call at the top of writeTo, and parents
            // computing their own sizes, reuse it.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version for Java serialization. Replacement happens through
         * writeReplace below.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes the object that writeReplace returns in place of this one.
         * This override only delegates to the superclass.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Reads a whole stream through PARSER. The library's parseFrom checks isInitialized and
         * throws if a checked nested message is incomplete.
         */
        public static Event parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Starts an empty builder. All builder bits are 0 and every field holds its default.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Ignores this message's contents and returns an empty builder, unlike copyBuilder.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a fresh builder through merge. Passing the
         * default instance yields an empty builder.
         */
        public static Builder newBuilder(Event prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used by the stream constructor to merge duplicate nested records and by toBuilder. Lists
         * are shared with this message until the builder first adds to them.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Event. Its bitField0 adds list-ownership bits: notices at 0x100
         * pushes detail, config and extra to 0x200, 0x400 and 0x800, and pageGroupState ownership
         * sits at 0x1000.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements EventOrBuilder {

            /**
             * Private factory reached through Event.newBuilder; outside code cannot construct
             * builders directly.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook, so a new builder holds only its field initializers.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Builds and then requires isInitialized to be true. It throws the library's
             * uninitialized-message exception otherwise.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Builds with no required-field check. The library uses it for partial results.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException if the argument is not an Event.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Event) other);
            }

            /**
             * Resets every field to its default and clears its bit. For lists it also clears the
             * ownership bit, so the next add copies into a new ArrayList and does not write into
             * the shared empty list.
             */
            public Builder clear() {
                // The superclass clear runs first; the field resets below do not depend on
                // anything it does.
                super.clear();

                profile = CommonProto.Profile.getDefaultInstance();
                // 0xfffffffe is ~0x1 and clears the profile bit only. Each mask below clears
                // exactly one bit in the same way.
                bitField0 =(bitField0 & 0xfffffffe);
                startTime = 0L;
                bitField0 =(bitField0 & 0xfffffffd);
                endTime = 0L;
                bitField0 =(bitField0 & 0xfffffffb);
                score = CommonProto.Score.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffff7);
                position = CommonProto.Position.getDefaultInstance();
                bitField0 =(bitField0 & 0xffffffef);
                board = CommonProto.Board.getDefaultInstance();
                bitField0 =(bitField0 & 0xffffffdf);
                lesson = Lesson2.getDefaultInstance();
                bitField0 =(bitField0 & 0xffffffbf);
                media = CommonProto.Media.getDefaultInstance();
                bitField0 =(bitField0 & 0xffffff7f);
                // Goes back to the shared empty list, which cannot be written, so clearing bit
                // 0x100 on the next line is what makes a later add allocate a fresh list.
                notices = java.util.Collections.emptyList();
                // 0xfffffeff clears 0x100, the notices ownership bit.
                bitField0 =(bitField0 & 0xfffffeff);
                // The builder keeps detail at 0x200, cleared with 0xfffffdff on the next line.
                detail = CommonProto.Detail.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffdff);
                config = CommonProto.Config2.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffbff);
                extra = CommonProto.Extra.getDefaultInstance();
                // 0xfffff7ff clears 0x800, the builder's extra bit.
                bitField0 =(bitField0 & 0xfffff7ff);
                // Returns to the shared empty list. The following mask clears 0x1000, the
                // pageGroupState ownership bit.
                pageGroupState = java.util.Collections.emptyList();
                bitField0 =(bitField0 & 0xffffefff);
                return this;
            }

            /**
             * Builds a partial Event and merges it into a new builder, so singular values are
             * copied by reference and lists are shared until either builder adds to them.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Event, matching the outer class's static accessor.
             */
            public Event getDefaultInstanceForType() {
                return Event.getDefaultInstance();
            }
            /**
             * Wraps buildUnchecked with the isInitialized check. The built message is discarded if
             * the check fails.
             */
            public Event buildChecked()  {
                Event result = buildUnchecked();
                // Calls the message's own isInitialized, which also stores its cached result on
                // that message.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies field references into a new Event and builds a fresh message bit set from the
             * builder's bits.
             */
            public Event buildUnchecked(){
                // Passes this builder to the private message constructor; field values are
                // assigned below, not by the superclass.
                Event result = new Event(this);
                // Snapshots the bits before the list steps below clear ownership bits in
                // bitField0, so presence is read from one consistent value.
                int from_bitField0 = bitField0;
                // Starts from zero, so only bits mapped below are set in the message, and
                // ownership bits never leak into it.
                int to_bitField0 = 0;
                // Bits 0x1 to 0x80 map one to one: profile, the two times, score, position, board,
                // lesson and media.
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                // Assigned whether present or not. An unset field still holds its default
                // instance, so the message never gets null here.
                result.profile = profile;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.startTime = startTime;
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000004;
                }
                result.endTime = endTime;
                if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                    to_bitField0 |= 0x00000008;
                }
                result.score = score;
                if (((from_bitField0 & 0x00000010) == 0x00000010)) {
                    to_bitField0 |= 0x00000010;
                }
                result.position = position;
                if (((from_bitField0 & 0x00000020) == 0x00000020)) {
                    to_bitField0 |= 0x00000020;
                }
                result.board = board;
                if (((from_bitField0 & 0x00000040) == 0x00000040)) {
                    to_bitField0 |= 0x00000040;
                }
                result.lesson = lesson;
                if (((from_bitField0 & 0x00000080) == 0x00000080)) {
                    to_bitField0 |= 0x00000080;
                }
                result.media = media;
                // If the builder owns a mutable notices list, it is wrapped unmodifiable and the
                // ownership bit is cleared, so a later addNotices copies first and this message's
                // list never changes.
                if (((bitField0 & 0x00000100) == 0x00000100)) {
                    // Wraps without copying; builder and message share one unmodifiable view until
                    // the builder copies on its next add.
                    notices = java.util.Collections.unmodifiableList(notices);
                    // 0xfffffeff clears 0x100 in the live bitField0, not in from_bitField0, which
                    // has already been captured.
                    bitField0 =(bitField0 & 0xfffffeff);
                }
                // Shares the list reference. If the builder never owned a list, this is the shared
                // empty list or a list adopted from another message in merge.
                result.notices = notices;
                // Builder bit 0x200 becomes message bit 0x100. Example: builder bits 0x201
                // (profile and detail) give message bits 0x101.
                if (((from_bitField0 & 0x00000200) == 0x00000200)) {
                    to_bitField0 |= 0x00000100;
                }
                result.detail = detail;
                // Builder bit 0x400 (config) becomes message bit 0x200.
                if (((from_bitField0 & 0x00000400) == 0x00000400)) {
                    to_bitField0 |= 0x00000200;
                }
                result.config = config;
                // Builder bit 0x800 (extra) becomes message bit 0x400. Example: builder bits 0xC00
                // (config and extra) give 0x600.
                if (((from_bitField0 & 0x00000800) == 0x00000800)) {
                    to_bitField0 |= 0x00000400;
                }
                result.extra = extra;
                // Same freeze-and-release step as for notices, using ownership bit 0x1000 and mask
                // 0xffffefff.
                if (((bitField0 & 0x00001000) == 0x00001000)) {
                    pageGroupState = java.util.Collections.unmodifiableList(pageGroupState);
                    bitField0 =(bitField0 & 0xffffefff);
                }
                result.pageGroupState = pageGroupState;
                // Written last, after every field, so the message's presence bits hold only the
                // mapped values gathered above.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Merges another Event into this builder. Present scalars overwrite, present nested
             * messages merge field-wise through the mergeX methods, and non-empty lists append.
             */
            public Builder merge(Event other) {
                // Identity check against the shared default. Merging it would add nothing, so it
                // returns at once.
                if (other == Event.getDefaultInstance()) return this;
                // Only present fields take part. An absent profile in other leaves this builder's
                // profile untouched.
                if (other.hasProfile()) {
                    mergeProfile(other.getProfile());
                }
                // Scalars replace. Merging an Event whose startTime is 5 into a builder holding 3
                // leaves 5.
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasScore()) {
                    mergeScore(other.getScore());
                }
                if (other.hasPosition()) {
                    mergePosition(other.getPosition());
                }
                if (other.hasBoard()) {
                    mergeBoard(other.getBoard());
                }
                if (other.hasLesson()) {
                    mergeLesson(other.getLesson());
                }
                if (other.hasMedia()) {
                    mergeMedia(other.getMedia());
                }
                // An empty list in other changes nothing. Otherwise one of the two branches below
                // runs.
                if (!other.notices.isEmpty()) {
                    // When this builder has no notices, it adopts other's list without copying.
                    if (notices.isEmpty()) {
                        // Shares other's list, which is unmodifiable when other was parsed or
                        // built, so the next line marks this builder as not owning it.
                        notices = other.notices;
                        // With ownership cleared, a later addNotices copies into a new ArrayList.
                        // Example: adopt two notices, then add one, and the copy holds three while
                        // other keeps two.
                        bitField0 =(bitField0 & 0xfffffeff);
                    } else {
                        // This builder already has notices, so it makes sure it owns a writable
                        // copy before appending.
                        ensureNoticesIsMutable();
                        // Appends other's notices after the existing ones. One existing plus two
                        // incoming gives three, in that order.
                        notices .addAll(other.notices);
                    }
                }
                if (other.hasDetail()) {
                    mergeDetail(other.getDetail());
                }
                if (other.hasConfig()) {
                    mergeConfig(other.getConfig());
                }
                if (other.hasExtra()) {
                    mergeExtra(other.getExtra());
                }
                // pageGroupState has no adopt branch: a non-empty incoming list is always appended
                // into a list this builder owns, copying even when the builder's list is empty.
                if (!other.pageGroupState.isEmpty()) {
                    // Example: builder empty, other holds two states, so a new ArrayList is
                    // created and both are appended, leaving ownership bit 0x1000 set.
                    ensurePageGroupStateIsMutable();
                    pageGroupState.addAll(other.pageGroupState);
                }
                return this;
            }

            /**
             * Same five checks as the message version, but nothing is cached because the builder
             * can still change. It reads builder bits, so detail is tested at 0x200 and extra at
             * 0x800.
             */
            public final boolean isInitialized() {

                // hasPosition reads builder bit 0x10, which is the same bit the message layout
                // uses.
                if (hasPosition()) {
                    if (!getPosition().isInitialized()) {
                        return false;
                    }
                }
                if (hasBoard()) {
                    if (!getBoard().isInitialized()) {
                        return false;
                    }
                }
                if (hasLesson()) {
                    if (!getLesson().isInitialized()) {
                        return false;
                    }
                }
                // hasDetail here reads builder bit 0x200, not the message bit 0x100.
                if (hasDetail()) {
                    if (!getDetail().isInitialized()) {
                        return false;
                    }
                }
                // hasExtra reads builder bit 0x800, the builder-layout slot for extra.
                if (hasExtra()) {
                    if (!getExtra().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses one Event from the stream and merges it into this builder. If parsing fails,
             * whatever was read is still merged before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Null until the parser returns or the failure handler recovers the partial
                // message. It stays null if no partial message is attached.
                Event parsedMessage = null;
                try {
                    // Uses the partial parse, so a missing required nested field does not throw
                    // here.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the Event the stream constructor attached through
                    // setUnfinishedMessage. Example: failure after field 2 yields a partial Event
                    // with startTime set.
                    parsedMessage = (Event) e.getUnfinishedMessage();
                    // Rethrows after recording the partial message. The finally block below still
                    // merges it.
                    throw e;
                } finally {
                    // Runs on success and on failure, so the builder ends up with every field
                    // decoded before any error.
                    if (parsedMessage != null) {
                        // Merges by field, so existing builder values for fields absent from the
                        // input are kept.
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder-layout bits: 0x1 to 0x80 are profile through media, 0x100 marks notices as
             * owned, 0x200, 0x400 and 0x800 are detail, config and extra, and 0x1000 marks
             * pageGroupState as owned.
             */
            private int bitField0;

            /**
             * Starts as Profile's default instance. mergeProfile treats that identity as empty and
             * replaces it without merging.
             */
            private CommonProto.Profile profile = CommonProto.Profile.getDefaultInstance();

            /**
             * Replaces any previous profile outright, with no merge, and sets bit 0x1.
             */
            public Builder setProfile(CommonProto.Profile value) {
                // Null is rejected before any state changes, so a failed call leaves the builder
                // as it was.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Stores the reference as given. Later merges build new Profile objects rather
                // than changing this one.
                profile = value;
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Merges value into the current profile when one is present and not the default
             * instance. Otherwise value is stored as it is.
             */
            public Builder mergeProfile(CommonProto.Profile value) {
                // Both conditions matter: a set bit with the default instance, or a clear bit with
                // a leftover value, falls through to plain replacement.
                if (((bitField0 & 0x00000001) == 0x00000001) &&
                    profile != CommonProto.Profile.getDefaultInstance()) {
                    // Builds a new Profile from the current one with value's present fields merged
                    // over it, without a required-field check.
                    profile =
                        CommonProto.Profile.newBuilder(profile).merge(value).buildUnchecked();
                } else {
                    // First merge or empty current value: the argument is stored directly, with no
                    // copy.
                    profile = value;
                }
                // Marks presence in every case, even when value is Profile's default instance.
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Holds the pending field 2 value. Builder bit 0x2 records whether it was set.
             */
            private long startTime;

            /**
             * Sets bit 0x2 even for zero, so an explicit 0 is written as field 2 and not dropped.
             */
            public Builder setStartTime(long value) {
                bitField0 |= 0x00000002;
                startTime = value;
                return this;
            }

            private long endTime;

            /**
             * Same pattern for field 3: bit 0x4 marks presence, so an explicit 0 is serialized.
             */
            public Builder setEndTime(long value) {
                bitField0 |= 0x00000004;
                endTime = value;
                return this;
            }

            /**
             * Starts as Score's default instance, so an unset score builds as that default with
             * bit 0x8 clear.
             */
            private CommonProto.Score score = CommonProto.Score.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x8, leaving any earlier score unmerged.
             */
            public Builder setScore(CommonProto.Score value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                score = value;
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Merges into the current score only when bit 0x8 is set and the value is not the
             * default instance. Otherwise it replaces.
             */
            public Builder mergeScore(CommonProto.Score value) {
                if (((bitField0 & 0x00000008) == 0x00000008) &&
                    score != CommonProto.Score.getDefaultInstance()) {
                    score =
                        CommonProto.Score.newBuilder(score).merge(value).buildUnchecked();
                } else {
                    score = value;
                }
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Exposed through hasPosition and getPosition below because this builder's
             * isInitialized inspects it.
             */
            private CommonProto.Position position = CommonProto.Position.getDefaultInstance();

            /**
             * Builder bit 0x10, the same position as the message bit.
             */
            public boolean hasPosition() {
                return ((bitField0 & 0x00000010) == 0x00000010);
            }

            /**
             * Returns the pending value, or Position's default instance when unset.
             */
            public CommonProto.Position getPosition() {
                return position;
            }

            /**
             * Null-checked replacement with bit 0x10. A position missing required parts here makes
             * build() throw.
             */
            public Builder setPosition(CommonProto.Position value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                position = value;
                bitField0 |= 0x00000010;
                return this;
            }

            /**
             * Field-wise merge when a non-default position is already present; otherwise plain
             * replacement.
             */
            public Builder mergePosition(CommonProto.Position value) {
                if (((bitField0 & 0x00000010) == 0x00000010) &&
                    position != CommonProto.Position.getDefaultInstance()) {
                    position =
                        CommonProto.Position.newBuilder(position).merge(value).buildUnchecked();
                } else {
                    position = value;
                }
                bitField0 |= 0x00000010;
                return this;
            }

            /**
             * Starts as Board's default instance, which counts as empty for mergeBoard.
             */
            private CommonProto.Board board = CommonProto.Board.getDefaultInstance();

            /**
             * Builder bit 0x20, used by this builder's isInitialized.
             */
            public boolean hasBoard() {
                return ((bitField0 & 0x00000020) == 0x00000020);
            }

            public CommonProto.Board getBoard() {
                return board;
            }

            /**
             * Null-checked replacement with bit 0x20.
             */
            public Builder setBoard(CommonProto.Board value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                board = value;
                bitField0 |= 0x00000020;
                return this;
            }

            /**
             * Merges through Board's builder, without a check, when a real board is present;
             * otherwise stores value.
             */
            public Builder mergeBoard(CommonProto.Board value) {
                if (((bitField0 & 0x00000020) == 0x00000020) &&
                    board != CommonProto.Board.getDefaultInstance()) {
                    board =
                        CommonProto.Board.newBuilder(board).merge(value).buildUnchecked();
                } else {
                    board = value;
                }
                bitField0 |= 0x00000020;
                return this;
            }

            /**
             * Starts as Lesson2's default instance; lesson values come from Lesson2 builds or
             * parses.
             */
            private Lesson2 lesson = Lesson2.getDefaultInstance();

            /**
             * Builder bit 0x40, consulted by isInitialized so the lesson's host, participant and
             * context checks apply.
             */
            public boolean hasLesson() {
                return ((bitField0 & 0x00000040) == 0x00000040);
            }

            public Lesson2 getLesson() {
                return lesson;
            }

            /**
             * Null-checked replacement with bit 0x40.
             */
            public Builder setLesson(Lesson2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                lesson = value;
                bitField0 |= 0x00000040;
                return this;
            }

            /**
             * Merges with Lesson2.Builder.merge when a real lesson is present, so scalars
             * overwrite and lists append.
             */
            public Builder mergeLesson(Lesson2 value) {
                if (((bitField0 & 0x00000040) == 0x00000040) &&
                    lesson != Lesson2.getDefaultInstance()) {
                    lesson =
                        Lesson2.newBuilder(lesson).merge(value).buildUnchecked();
                } else {
                    lesson = value;
                }
                bitField0 |= 0x00000040;
                return this;
            }

            /**
             * Starts as Media's default instance. Builder bit 0x80 marks presence.
             */
            private CommonProto.Media media = CommonProto.Media.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x80.
             */
            public Builder setMedia(CommonProto.Media value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                media = value;
                bitField0 |= 0x00000080;
                return this;
            }

            /**
             * Merges into a present, non-default media; otherwise stores value directly.
             */
            public Builder mergeMedia(CommonProto.Media value) {
                if (((bitField0 & 0x00000080) == 0x00000080) &&
                    media != CommonProto.Media.getDefaultInstance()) {
                    media =
                        CommonProto.Media.newBuilder(media).merge(value).buildUnchecked();
                } else {
                    media = value;
                }
                bitField0 |= 0x00000080;
                return this;
            }

            /**
             * Starts as the shared empty list. Ownership bit 0x100 is set only once the builder
             * holds its own ArrayList.
             */
            private List<CommonProto.Notice> notices = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard: when the builder does not own its list, it copies the current
             * contents into a new ArrayList and takes ownership.
             */
            private void ensureNoticesIsMutable() {

                // Skips the copy when already owned, so repeated adds reuse one list.
                if (!((bitField0 & 0x00000100) == 0x00000100)) {
                    // Copies the elements, whether from the empty list, a list adopted in merge or
                    // a list frozen by buildUnchecked, so earlier built messages are not affected.
                    notices = new java.util.ArrayList<CommonProto.Notice>(notices);
                    // Marks ownership until the next buildUnchecked or clear releases it.
                    bitField0 |= 0x00000100;
                }
            }

            /**
             * Builds the notice from its builder with buildChecked before appending, so the list
             * stores built messages and not builders.
             */
            public Builder addNotices(CommonProto.Notice.Builder builderForValue) {
                ensureNoticesIsMutable();
                // Appends at the end, so notices keep insertion order into field 9.
                notices.add(builderForValue.buildChecked());
                return this;
            }

            /**
             * Starts as the shared empty list. Ownership bit 0x1000 tracks whether the builder
             * holds a writable copy.
             */
            private List<CommonProto.Notice> pageGroupState = java.util.Collections.emptyList();

            /**
             * Same copy-on-write guard as for notices, keyed on bit 0x1000.
             */
            private void ensurePageGroupStateIsMutable() {
                if (!((bitField0 & 0x00001000) == 0x00001000)) {
                    pageGroupState = new java.util.ArrayList<CommonProto.Notice>(pageGroupState);
                    bitField0 |= 0x00001000;
                }
            }

            /**
             * Appends one page-group state built with buildChecked. It goes out as a field 13
             * record.
             */
            public Builder addPageGroupState(CommonProto.Notice.Builder builderForValue) {
                ensurePageGroupStateIsMutable();
                // Adds after ensurePageGroupStateIsMutable, so a list frozen by an earlier build
                // stays unchanged.
                pageGroupState.add(builderForValue.buildChecked());
                return this;
            }

            /**
             * Starts as Detail's default instance. The builder tracks presence at 0x200.
             */
            private CommonProto.Detail detail = CommonProto.Detail.getDefaultInstance();

            /**
             * Reads builder bit 0x200; buildUnchecked later turns it into message bit 0x100.
             */
            public boolean hasDetail() {
                return ((bitField0 & 0x00000200) == 0x00000200);
            }

            public CommonProto.Detail getDetail() {
                return detail;
            }

            /**
             * Null-checked replacement that sets builder bit 0x200.
             */
            public Builder setDetail(CommonProto.Detail value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                detail = value;
                bitField0 |= 0x00000200;
                return this;
            }

            /**
             * Tests builder bit 0x200 before merging into a present, non-default detail.
             */
            public Builder mergeDetail(CommonProto.Detail value) {
                if (((bitField0 & 0x00000200) == 0x00000200) &&
                    detail != CommonProto.Detail.getDefaultInstance()) {
                    detail =
                        CommonProto.Detail.newBuilder(detail).merge(value).buildUnchecked();
                } else {
                    detail = value;
                }
                bitField0 |= 0x00000200;
                return this;
            }

            /**
             * Starts as Config2's default instance, with presence at builder bit 0x400.
             */
            private CommonProto.Config2 config = CommonProto.Config2.getDefaultInstance();

            /**
             * Null-checked replacement that sets builder bit 0x400 (message bit 0x200).
             */
            public Builder setConfig(CommonProto.Config2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                config = value;
                bitField0 |= 0x00000400;
                return this;
            }

            /**
             * Merges into a present, non-default config; otherwise stores value and sets bit
             * 0x400.
             */
            public Builder mergeConfig(CommonProto.Config2 value) {
                if (((bitField0 & 0x00000400) == 0x00000400) &&
                    config != CommonProto.Config2.getDefaultInstance()) {
                    config =
                        CommonProto.Config2.newBuilder(config).merge(value).buildUnchecked();
                } else {
                    config = value;
                }
                bitField0 |= 0x00000400;
                return this;
            }

            /**
             * Starts as Extra's default instance, with presence at builder bit 0x800.
             */
            private CommonProto.Extra extra = CommonProto.Extra.getDefaultInstance();

            /**
             * Builder bit 0x800. The message reports the same field at 0x400.
             */
            public boolean hasExtra() {
                return ((bitField0 & 0x00000800) == 0x00000800);
            }

            public CommonProto.Extra getExtra() {
                return extra;
            }

            /**
             * Null-checked replacement that sets builder bit 0x800.
             */
            public Builder setExtra(CommonProto.Extra value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                extra = value;
                bitField0 |= 0x00000800;
                return this;
            }

            /**
             * Merges through Extra's builder when a real value is present; otherwise replaces and
             * sets bit 0x800.
             */
            public Builder mergeExtra(CommonProto.Extra value) {
                if (((bitField0 & 0x00000800) == 0x00000800) &&
                    extra != CommonProto.Extra.getDefaultInstance()) {
                    extra =
                        CommonProto.Extra.newBuilder(extra).merge(value).buildUnchecked();
                } else {
                    extra = value;
                }
                bitField0 |= 0x00000800;
                return this;
            }

            /**
             * Empty hook, so builder construction has no side effects beyond field initializers.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Static initializers run in text order, so defaultInstance already exists here. This
            // fills its fields, after which getters on the default return defaults and not null.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with lessonId (field 1), host (2), repeated participants (3), stats (4), context
     * (5), repeated notices (6) and settings (7). Message bits run 0x1, 0x2, 0x4, 0x8, 0x10 for
     * lessonId, host, stats, context and settings.
     */
    public static final class Lesson2
            extends GeneratedMessageLite
            implements Lesson2OrBuilder {

        /**
         * Shared parser whose parsePartialFrom runs the stream constructor. Event uses it for
         * field 7.
         */
        public static Parser<Lesson2> PARSER =
                    new AbstractParser<Lesson2>() {
                        public Lesson2 parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Returns a fresh Lesson2. A failure throws
                            // InvalidProtocolBufferException carrying the partial lesson.
                            return new Lesson2(input, extensionRegistry);
                        }
                    };

        /**
         * Created without field values and filled by the static block at the end of this class.
         * Merges compare against it by identity.
         */
        private static final Lesson2 defaultInstance = new Lesson2(true);
        /**
         * Message-layout presence bits. Lists have none, so stats sits at 0x4 here but at 0x8 in
         * the builder.
         */
        private int bitField0;

        /**
         * Field 1 as a varint int32. It stays 0 when absent.
         */
        private int lessonId;

        /**
         * Bit 0x1 distinguishes an explicit lessonId of 0 from an absent one.
         */
        public boolean hasLessonId() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0 both when unset and when set to zero.
         */
        public int getLessonId() {
            return lessonId;
        }

        /**
         * Field 2. Checked by isInitialized when present.
         */
        private CommonProto.Participant host;

        /**
         * Message bit 0x2, the same slot the builder uses.
         */
        public boolean hasHost() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Returns Participant's default instance when absent.
         */
        public CommonProto.Participant getHost() {
            return host;
        }

        /**
         * Repeated field 3. Every element is checked by isInitialized.
         */
        private List<CommonProto.Participant> participants;

        /**
         * Returns the stored list, unmodifiable after parsing or building.
         */
        public List<CommonProto.Participant> getParticipantsList() {
            return participants;
        }

        /**
         * Count of field 3 records, used by isInitialized to loop over every participant.
         */
        public int getParticipantsCount() {
            return participants.size();
        }

        /**
         * Delegates to List.get, so an index outside 0 to count-1 throws
         * IndexOutOfBoundsException.
         */
        public CommonProto.Participant getParticipants(int index) {
            return participants.get(index);
        }

        /**
         * Field 4 with message bit 0x4. Not checked by isInitialized.
         */
        private CommonProto.Stats stats;

        /**
         * Message bit 0x4, mapped from builder bit 0x8.
         */
        public boolean hasStats() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        /**
         * Returns Stats' default instance when absent.
         */
        public CommonProto.Stats getStats() {
            return stats;
        }

        /**
         * Field 5 with message bit 0x8. Checked by isInitialized when present.
         */
        private CommonProto.Context2 context;

        /**
         * Message bit 0x8, mapped from builder bit 0x10.
         */
        public boolean hasContext() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }

        /**
         * Returns Context2's default instance when absent.
         */
        public CommonProto.Context2 getContext() {
            return context;
        }

        /**
         * Repeated field 6. Not checked by isInitialized.
         */
        private List<CommonProto.Notice> notices;

        /**
         * Returns the stored list itself; it is unmodifiable after a parse or build.
         */
        public List<CommonProto.Notice> getNoticesList() {
            return notices;
        }

        /**
         * Field 7 with message bit 0x10. Not checked by isInitialized.
         */
        private CommonProto.Settings2 settings;

        /**
         * Message bit 0x10, mapped from builder bit 0x40.
         */
        public boolean hasSettings() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }

        /**
         * Returns Settings2's default instance when absent.
         */
        public CommonProto.Settings2 getSettings() {
            return settings;
        }

        /**
         * Used only by buildUnchecked, which assigns all fields and bits right after.
         */
        private Lesson2(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Leaves fields null or zero. Only the default instance is created this way.
         */
        private Lesson2(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Lesson2.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder, not a copy of this lesson.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder pre-filled with this lesson's present fields.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default, also used by Event as the absent lesson.
         */
        public static Lesson2 getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin of the static accessor, returning the same object.
         */
        public Lesson2 getDefault() {
            return defaultInstance;
        }

        /**
         * Reads one Lesson2 until end of input or an end-group tag. It merges duplicate message
         * fields and appends list records.
         */
        private Lesson2(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so fields missing from the input are never null.
            initFields();
            // Local ownership flags: 0x4 for participants and 0x20 for notices. They are kept
            // apart from the presence bits, even though 0x4 is also stats' bit in bitField0.
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Tag layout is field<<3 | wire type, so field 1 as a varint is tag 8.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown or mismatched tags are skipped. A false return marks an
                            // end-group tag and ends the message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 with varint wire type (1<<3|0).
                        case 8: {
                            bitField0 |= 0x00000001;
                            // readInt32 decodes the varint into an int. A repeated field 1 record
                            // overwrites the earlier value.
                            lessonId = input.readInt32();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2<<3|2). A second host record
                        // merges into the first.
                        case 18: {
                            CommonProto.Participant.Builder subBuilder = null;
                            if (((bitField0 & 0x00000002) ==0x00000002)) {
                                subBuilder = host.copyBuilder();
                            }
                            host = input.readMessage(CommonProto.Participant.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(host);
                                host = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000002;
                            break;
                        }
                        // Tag 26 is field 3 (3<<3|2). Each record appends one participant in wire
                        // order.
                        case 26: {
                            // The first participant replaces the shared empty list with a new
                            // ArrayList, since the empty list cannot be added to.
                            if (!((mutableBitField0 & 0x00000004) ==0x00000004)) {
                                participants = new java.util.ArrayList<CommonProto.Participant>();
                                mutableBitField0 |= 0x00000004;
                            }
                            participants.add(input.readMessage(CommonProto.Participant.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 34 is field 4 (4<<3|2). It sets message bit 0x4 for stats, a
                        // separate variable from the local 0x4 flag above.
                        case 34: {
                            CommonProto.Stats.Builder subBuilder = null;
                            if (((bitField0 & 0x00000004) ==0x00000004)) {
                                subBuilder = stats.copyBuilder();
                            }
                            stats = input.readMessage(CommonProto.Stats.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(stats);
                                stats = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000004;
                            break;
                        }
                        // Tag 42 is field 5 (5<<3|2), the context message with bit 0x8.
                        case 42: {
                            CommonProto.Context2.Builder subBuilder = null;
                            if (((bitField0 & 0x00000008) ==0x00000008)) {
                                subBuilder = context.copyBuilder();
                            }
                            context = input.readMessage(CommonProto.Context2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(context);
                                context = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000008;
                            break;
                        }
                        // Tag 50 is field 6 (6<<3|2). The local flag 0x20 allocates the notices
                        // list once.
                        case 50: {
                            if (!((mutableBitField0 & 0x00000020) ==0x00000020)) {
                                notices = new java.util.ArrayList<CommonProto.Notice>();
                                mutableBitField0 |= 0x00000020;
                            }
                            notices.add(input.readMessage(CommonProto.Notice.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 58 is field 7 (7<<3|2), the settings message with bit 0x10.
                        case 58: {
                            CommonProto.Settings2.Builder subBuilder = null;
                            if (((bitField0 & 0x00000010) ==0x00000010)) {
                                subBuilder = settings.copyBuilder();
                            }
                            settings = input.readMessage(CommonProto.Settings2.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(settings);
                                settings = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000010;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial lesson, so Builder.mergeFrom can merge the fields read
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are rewrapped with the same message text and the partial lesson
                // attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes only the lists this parse allocated, on success and on failure alike.
                if (((mutableBitField0 & 0x00000004) ==0x00000004)) {
                    participants = java.util.Collections.unmodifiableList(participants);
                }
                if (((mutableBitField0 & 0x00000020) ==0x00000020)) {
                    notices = java.util.Collections.unmodifiableList(notices);
                }

                // Called last, after both lists are frozen.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Lesson2> getParserForType() {
            return PARSER;
        }

        /**
         * Sets every field to its default without touching bitField0. Used by the stream
         * constructor and by the static block.
         */
        private void initFields() {
            lessonId = 0;
            host = CommonProto.Participant.getDefaultInstance();
            // Both list fields share the one immutable empty list until a record arrives.
            participants = java.util.Collections.emptyList();
            stats = CommonProto.Stats.getDefaultInstance();
            context = CommonProto.Context2.getDefaultInstance();
            notices = java.util.Collections.emptyList();
            settings = CommonProto.Settings2.getDefaultInstance();
        }
        /**
         * Result cache for isInitialized: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Checks host if present, every participant, and context if present. Example: three
         * participants with the second incomplete gives false at index 1, and 0 is cached.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // A cached answer returns at once, so nested participants are walked only once per
            // message.
            if (isInitialized != -1) return isInitialized == 1;

            // An absent host holds the default instance and is skipped.
            if (hasHost()) {
                if (!getHost().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Checks the list in order and stops at the first failure. An empty list passes.
            for (int i = 0; i < getParticipantsCount(); i++) {
                if (!getParticipants(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Context is the last field checked. Stats, settings and notices are never inspected.
            if (hasContext()) {
                if (!getContext().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Caches success once all checks have passed.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields and list records in field-number order 1 to 7.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size caches first, so nested writeMessage calls reuse cached lengths for
            // their prefixes.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // writeInt32 sign-extends negative values, so a negative lessonId takes ten varint
                // bytes after the tag.
                output.writeInt32(1, lessonId);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, host);
            }
            // Participants go out as field 3 records between host and stats, one record each.
            for (int i = 0; i < participants.size(); i++) {
                output.writeMessage(3, participants.get(i));
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeMessage(4, stats);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeMessage(5, context);
            }
            // Notices go out as field 6 records after context, one per element.
            for (int i = 0; i < notices.size(); i++) {
                output.writeMessage(6, notices.get(i));
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                output.writeMessage(7, settings);
            }
        }

        /**
         * -1 until the first size computation.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums tag and payload sizes for each present field and each list element. Example:
         * lessonId 7 alone gives 1 + 1 = 2 bytes; lessonId -1 gives 1 + 10 = 11.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached total as soon as it exists.
            if (size != -1) return size;

            // Starts at zero, so a lesson with nothing set has size 0.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, lessonId);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, host);
            }
            // Each participant adds its tag, length prefix and cached body size.
            for (int i = 0; i < participants.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, participants.get(i));
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, stats);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, context);
            }
            for (int i = 0; i < notices.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, notices.get(i));
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(7, settings);
            }
            // Caches the total for writeTo and for Event's own size computation.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version; Java serialization goes through writeReplace.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this override only delegates to the
         * superclass.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole stream through PARSER. The library's parseFrom applies the isInitialized
         * check.
         */
        public static Lesson2 parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Starts an empty Lesson2 builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this lesson's content.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields through merge into a fresh builder.
         */
        public static Builder newBuilder(Lesson2 prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used by parent parsers to merge duplicate lesson records, and by toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Lesson2. Builder bits are lessonId 0x1, host 0x2, participants
         * ownership 0x4, stats 0x8, context 0x10, notices ownership 0x20 and settings 0x40.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements Lesson2OrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook, so a new builder holds only its field initializers.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build: it throws the library's uninitialized-message exception when
             * isInitialized fails.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build, used by the library for partial results.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for anything other than a Lesson2.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Lesson2) other);
            }

            /**
             * Resets each field and clears its bit, including both ownership bits, so the next add
             * copies into a fresh list.
             */
            public Builder clear() {
                super.clear();

                lessonId = 0;
                // 0xfffffffe clears the lessonId bit 0x1. Each mask below clears one builder bit.
                bitField0 =(bitField0 & 0xfffffffe);
                host = CommonProto.Participant.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffffd);
                participants = java.util.Collections.emptyList();
                // 0xfffffffb clears 0x4, releasing ownership of the participants list just reset
                // to empty.
                bitField0 =(bitField0 & 0xfffffffb);
                stats = CommonProto.Stats.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffff7);
                context = CommonProto.Context2.getDefaultInstance();
                bitField0 =(bitField0 & 0xffffffef);
                notices = java.util.Collections.emptyList();
                // 0xffffffdf clears 0x20, the notices ownership bit.
                bitField0 =(bitField0 & 0xffffffdf);
                settings = CommonProto.Settings2.getDefaultInstance();
                // 0xffffffbf clears 0x40, the builder's settings bit.
                bitField0 =(bitField0 & 0xffffffbf);
                return this;
            }

            /**
             * Builds a partial lesson and merges it into a new builder. Lists stay shared until
             * one side adds.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Lesson2.
             */
            public Lesson2 getDefaultInstanceForType() {
                return Lesson2.getDefaultInstance();
            }
            /**
             * Checked build. The failing message is discarded when the exception is thrown.
             */
            public Lesson2 buildChecked()  {
                Lesson2 result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies fields by reference and maps builder bits to message bits. Example: builder
             * 0x4B (lessonId, host, stats, settings) gives message 0x17.
             */
            public Lesson2 buildUnchecked(){
                Lesson2 result = new Lesson2(this);
                // Captured before the list steps clear ownership bits in the live bitField0.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                // lessonId and host keep bits 0x1 and 0x2 in both layouts.
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.lessonId = lessonId;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.host = host;
                // If the builder owns its participants list, it is wrapped unmodifiable and
                // ownership released, so a later add copies.
                if (((bitField0 & 0x00000004) == 0x00000004)) {
                    participants = java.util.Collections.unmodifiableList(participants);
                    bitField0 =(bitField0 & 0xfffffffb);
                }
                // The message shares the now-unmodifiable list with the builder.
                result.participants = participants;
                // Builder stats bit 0x8 becomes message bit 0x4.
                if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                    to_bitField0 |= 0x00000004;
                }
                result.stats = stats;
                // Builder context bit 0x10 becomes message bit 0x8.
                if (((from_bitField0 & 0x00000010) == 0x00000010)) {
                    to_bitField0 |= 0x00000008;
                }
                result.context = context;
                // Same freeze-and-release for notices, using ownership bit 0x20 and mask
                // 0xffffffdf.
                if (((bitField0 & 0x00000020) == 0x00000020)) {
                    notices = java.util.Collections.unmodifiableList(notices);
                    bitField0 =(bitField0 & 0xffffffdf);
                }
                result.notices = notices;
                // Builder settings bit 0x40 becomes message bit 0x10.
                if (((from_bitField0 & 0x00000040) == 0x00000040)) {
                    to_bitField0 |= 0x00000010;
                }
                result.settings = settings;
                // Ownership bits never reach the message because to_bitField0 only receives mapped
                // presence bits.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Merges another lesson: the scalar overwrites, nested messages merge, and lists adopt
             * or append.
             */
            public Builder merge(Lesson2 other) {
                // Merging the shared default adds nothing and returns at once.
                if (other == Lesson2.getDefaultInstance()) return this;
                // Overwrites lessonId only when other has it, so an absent id keeps the builder's
                // value.
                if (other.hasLessonId()) {
                    setLessonId(other.getLessonId());
                }
                if (other.hasHost()) {
                    mergeHost(other.getHost());
                }
                // An empty participant list in other leaves this builder's list untouched.
                if (!other.participants.isEmpty()) {
                    // An empty builder list adopts other's list by reference; the next line
                    // releases ownership so a later add copies.
                    if (participants.isEmpty()) {
                        participants = other.participants;
                        bitField0 =(bitField0 & 0xfffffffb);
                    } else {
                        // With existing participants, the builder first takes a writable copy,
                        // then appends. Two plus three gives five, in that order.
                        ensureParticipantsIsMutable();
                        participants .addAll(other.participants);
                    }
                }
                if (other.hasStats()) {
                    mergeStats(other.getStats());
                }
                if (other.hasContext()) {
                    mergeContext(other.getContext());
                }
                // Notices follow the same adopt-or-append rule as participants, using ownership
                // bit 0x20.
                if (!other.notices.isEmpty()) {
                    if (notices.isEmpty()) {
                        notices = other.notices;
                        bitField0 =(bitField0 & 0xffffffdf);
                    } else {
                        ensureNoticesIsMutable();
                        notices .addAll(other.notices);
                    }
                }
                if (other.hasSettings()) {
                    mergeSettings(other.getSettings());
                }
                return this;
            }

            /**
             * Same checks as the message version, without caching. hasContext reads builder bit
             * 0x10.
             */
            public final boolean isInitialized() {

                // An absent host is skipped. A present one must pass its own isInitialized.
                if (hasHost()) {
                    if (!getHost().isInitialized()) {
                        return false;
                    }
                }
                // Walks every participant through the builder's count and index accessors.
                for (int i = 0; i < getParticipantsCount(); i++) {
                    if (!getParticipants(i).isInitialized()) {
                        return false;
                    }
                }
                if (hasContext()) {
                    if (!getContext().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses a lesson and merges it. On failure the partial lesson is merged in the
             * finally block before the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Lesson2 parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial lesson attached by the stream constructor.
                    parsedMessage = (Lesson2) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded, whether the parse finished or not.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder-layout bits, listed at the Builder declaration.
             */
            private int bitField0;

            /**
             * Pending field 1 value, with presence at builder bit 0x1.
             */
            private int lessonId;

            /**
             * Sets bit 0x1 even for 0, so an explicit zero is written.
             */
            public Builder setLessonId(int value) {
                bitField0 |= 0x00000001;
                lessonId = value;
                return this;
            }

            /**
             * Starts as Participant's default instance. Builder bit 0x2 marks presence.
             */
            private CommonProto.Participant host = CommonProto.Participant.getDefaultInstance();

            /**
             * Builder bit 0x2, read by this builder's isInitialized.
             */
            public boolean hasHost() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }

            /**
             * Returns the pending host, or the default instance when unset.
             */
            public CommonProto.Participant getHost() {
                return host;
            }

            /**
             * Null-checked replacement with bit 0x2.
             */
            public Builder setHost(CommonProto.Participant value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                host = value;
                bitField0 |= 0x00000002;
                return this;
            }

            /**
             * Merges into a present, non-default host through Participant's builder; otherwise
             * stores value directly.
             */
            public Builder mergeHost(CommonProto.Participant value) {
                if (((bitField0 & 0x00000002) == 0x00000002) &&
                    host != CommonProto.Participant.getDefaultInstance()) {
                    host =
                        CommonProto.Participant.newBuilder(host).merge(value).buildUnchecked();
                } else {
                    host = value;
                }
                bitField0 |= 0x00000002;
                return this;
            }

            /**
             * Starts as the shared empty list. Ownership bit 0x4 is set once the builder owns an
             * ArrayList.
             */
            private List<CommonProto.Participant> participants = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard for participants, keyed on builder bit 0x4.
             */
            private void ensureParticipantsIsMutable() {

                // Copies only when not owned, so consecutive adds reuse one list.
                if (!((bitField0 & 0x00000004) == 0x00000004)) {
                    participants = new java.util.ArrayList<CommonProto.Participant>(participants);
                    bitField0 |= 0x00000004;
                }
            }

            /**
             * Used by this builder's isInitialized loop.
             */
            public int getParticipantsCount() {
                return participants.size();
            }

            /**
             * List.get, so an out-of-range index throws IndexOutOfBoundsException.
             */
            public CommonProto.Participant getParticipants(int index) {
                return participants.get(index);
            }

            /**
             * Builds the participant with buildChecked and appends it, keeping insertion order
             * into field 3.
             */
            public Builder addParticipants(CommonProto.Participant.Builder builderForValue) {
                ensureParticipantsIsMutable();
                participants.add(builderForValue.buildChecked());
                return this;
            }

            /**
             * Starts as Stats' default instance, with presence at builder bit 0x8.
             */
            private CommonProto.Stats stats = CommonProto.Stats.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x8 (message bit 0x4).
             */
            public Builder setStats(CommonProto.Stats value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                stats = value;
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Merges into a present, non-default stats; otherwise replaces.
             */
            public Builder mergeStats(CommonProto.Stats value) {
                if (((bitField0 & 0x00000008) == 0x00000008) &&
                    stats != CommonProto.Stats.getDefaultInstance()) {
                    stats =
                        CommonProto.Stats.newBuilder(stats).merge(value).buildUnchecked();
                } else {
                    stats = value;
                }
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Starts as Context2's default instance, with presence at builder bit 0x10.
             */
            private CommonProto.Context2 context = CommonProto.Context2.getDefaultInstance();

            /**
             * Builder bit 0x10. The message reports the same field at 0x8.
             */
            public boolean hasContext() {
                return ((bitField0 & 0x00000010) == 0x00000010);
            }

            /**
             * Returns the pending context, or its default instance.
             */
            public CommonProto.Context2 getContext() {
                return context;
            }

            /**
             * Null-checked replacement with builder bit 0x10.
             */
            public Builder setContext(CommonProto.Context2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                context = value;
                bitField0 |= 0x00000010;
                return this;
            }

            /**
             * Merges into a present, non-default context; otherwise stores value and sets bit
             * 0x10.
             */
            public Builder mergeContext(CommonProto.Context2 value) {
                if (((bitField0 & 0x00000010) == 0x00000010) &&
                    context != CommonProto.Context2.getDefaultInstance()) {
                    context =
                        CommonProto.Context2.newBuilder(context).merge(value).buildUnchecked();
                } else {
                    context = value;
                }
                bitField0 |= 0x00000010;
                return this;
            }

            /**
             * Starts as the shared empty list. Builder bit 0x20 marks ownership.
             */
            private List<CommonProto.Notice> notices = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard for notices, keyed on builder bit 0x20.
             */
            private void ensureNoticesIsMutable() {

                if (!((bitField0 & 0x00000020) == 0x00000020)) {
                    notices = new java.util.ArrayList<CommonProto.Notice>(notices);
                    bitField0 |= 0x00000020;
                }
            }

            /**
             * Builds one notice with buildChecked and appends it as a future field 6 record.
             */
            public Builder addNotices(CommonProto.Notice.Builder builderForValue) {
                ensureNoticesIsMutable();
                notices.add(builderForValue.buildChecked());
                return this;
            }

            /**
             * Starts as Settings2's default instance, with presence at builder bit 0x40.
             */
            private CommonProto.Settings2 settings = CommonProto.Settings2.getDefaultInstance();

            /**
             * Null-checked replacement with builder bit 0x40 (message bit 0x10).
             */
            public Builder setSettings(CommonProto.Settings2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                settings = value;
                bitField0 |= 0x00000040;
                return this;
            }

            /**
             * Merges into a present, non-default settings; otherwise replaces and sets bit 0x40.
             */
            public Builder mergeSettings(CommonProto.Settings2 value) {
                if (((bitField0 & 0x00000040) == 0x00000040) &&
                    settings != CommonProto.Settings2.getDefaultInstance()) {
                    settings =
                        CommonProto.Settings2.newBuilder(settings).merge(value).buildUnchecked();
                } else {
                    settings = value;
                }
                bitField0 |= 0x00000040;
                return this;
            }

            /**
             * Empty hook called from the builder constructor.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default lesson's fields once the static field initializers above have run.
            defaultInstance.initFields();
        }

    }

    /**
     * Message grouping an Event (field 1), Batch (2), Wrapper (3), Metadata (4) and Flag (5). With
     * no repeated fields, builder and message share one bit layout, 0x1 to 0x10 in field order.
     */
    public static final class Snapshot
            extends GeneratedMessageLite
            implements SnapshotOrBuilder {

        /**
         * Shared parser, which runs the stream constructor without a required-field check.
         */
        public static Parser<Snapshot> PARSER =
                    new AbstractParser<Snapshot>() {
                        public Snapshot parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Snapshot. Failures carry the partial
                            // snapshot in the exception.
                            return new Snapshot(input, extensionRegistry);
                        }
                    };

        /**
         * Filled later by the static block. Merges compare against it by identity.
         */
        private static final Snapshot defaultInstance = new Snapshot(true);
        /**
         * Presence bits 0x1 event, 0x2 batch, 0x4 wrapper, 0x8 metadata, 0x10 flag.
         */
        private int bitField0;

        /**
         * Field 1. Checked by isInitialized when present.
         */
        private Event event;

        /**
         * Message bit 0x1, identical in the builder.
         */
        public boolean hasEvent() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns Event's default instance when absent.
         */
        public Event getEvent() {
            return event;
        }

        /**
         * Field 2. Checked by isInitialized, which reaches every item's required fields.
         */
        private Batch batch;

        public boolean hasBatch() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Returns Batch's default instance, with an empty item list, when absent.
         */
        public Batch getBatch() {
            return batch;
        }

        /**
         * Field 3. It is not checked here, and Wrapper's own check always passes.
         */
        private Wrapper wrapper;

        public boolean hasWrapper() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        /**
         * Returns Wrapper's default instance when absent.
         */
        public Wrapper getWrapper() {
            return wrapper;
        }

        /**
         * Field 4. Not checked by isInitialized.
         */
        private CommonProto.Metadata metadata;

        public boolean hasMetadata() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }

        /**
         * Returns Metadata's default instance when absent.
         */
        public CommonProto.Metadata getMetadata() {
            return metadata;
        }

        /**
         * Field 5, a single optional boolean wrapped in a message.
         */
        private Flag flag;

        public boolean hasFlag() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }

        /**
         * Returns Flag's default instance, whose enabled is false, when absent.
         */
        public Flag getFlag() {
            return flag;
        }

        /**
         * Used only by buildUnchecked.
         */
        private Snapshot(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance, whose fields the static block fills.
         */
        private Snapshot(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Snapshot.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder, not a copy.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder pre-filled from this snapshot.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Snapshot getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same shared object.
         */
        public Snapshot getDefault() {
            return defaultInstance;
        }

        /**
         * Reads one Snapshot. It needs no ownership flags because none of its fields repeat.
         */
        private Snapshot(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent fields hold default instances and not null.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // The same tag layout as above: field 1 length-delimited is tag 10.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips unknown tags; an end-group tag ends the message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (1<<3|2). A repeated event record merges with
                        // Event.Builder.merge, so its lists append.
                        case 10: {
                            Event.Builder subBuilder = null;
                            if (((bitField0 & 0x00000001) ==0x00000001)) {
                                subBuilder = event.copyBuilder();
                            }
                            event = input.readMessage(Event.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(event);
                                event = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2 (2<<3|2). Two batch records merge, so their item lists
                        // concatenate.
                        case 18: {
                            Batch.Builder subBuilder = null;
                            if (((bitField0 & 0x00000002) ==0x00000002)) {
                                subBuilder = batch.copyBuilder();
                            }
                            batch = input.readMessage(Batch.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(batch);
                                batch = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000002;
                            break;
                        }
                        // Tag 26 is field 3 (3<<3|2), the wrapper message.
                        case 26: {
                            Wrapper.Builder subBuilder = null;
                            if (((bitField0 & 0x00000004) ==0x00000004)) {
                                subBuilder = wrapper.copyBuilder();
                            }
                            wrapper = input.readMessage(Wrapper.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(wrapper);
                                wrapper = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000004;
                            break;
                        }
                        // Tag 34 is field 4 (4<<3|2), the metadata message.
                        case 34: {
                            CommonProto.Metadata.Builder subBuilder = null;
                            if (((bitField0 & 0x00000008) ==0x00000008)) {
                                subBuilder = metadata.copyBuilder();
                            }
                            metadata = input.readMessage(CommonProto.Metadata.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(metadata);
                                metadata = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000008;
                            break;
                        }
                        // Tag 42 is field 5 (5<<3|2). A repeated flag record merges, so the last
                        // enabled value present wins.
                        case 42: {
                            Flag.Builder subBuilder = null;
                            if (((bitField0 & 0x00000010) ==0x00000010)) {
                                subBuilder = flag.copyBuilder();
                            }
                            flag = input.readMessage(Flag.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(flag);
                                flag = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000010;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial snapshot for Builder.mergeFrom.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial snapshot attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure; there are no lists to freeze here.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Snapshot> getParserForType() {
            return PARSER;
        }

        /**
         * Sets all five fields to their default instances. bitField0 stays 0.
         */
        private void initFields() {
            event = Event.getDefaultInstance();
            batch = Batch.getDefaultInstance();
            wrapper = Wrapper.getDefaultInstance();
            metadata = CommonProto.Metadata.getDefaultInstance();
            flag = Flag.getDefaultInstance();
        }
        /**
         * Result cache: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Checks only event and batch. Wrapper, metadata and flag are not inspected.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // A present event passes only if its own five nested checks pass.
            if (hasEvent()) {
                if (!getEvent().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // A present batch passes only if every item has both index and title.
            if (hasBatch()) {
                if (!getBatch().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Caches success.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields 1 to 5 in order.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size caches first, so the nested length prefixes reuse them.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, event);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, batch);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, wrapper);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, metadata);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                output.writeMessage(5, flag);
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums tag and length-delimited sizes of each present field. Example: only flag present,
         * with enabled set, gives 1 tag byte + 1 length byte + 2 body bytes = 4.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns the cached total when present.
            if (size != -1) return size;

            // An empty snapshot sums to zero bytes.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, event);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, batch);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, wrapper);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, metadata);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, flag);
            }
            // Caches the total for writeTo and for parents.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole stream. The library's parseFrom applies the isInitialized check.
         */
        public static Snapshot parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Starts an empty Snapshot builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this snapshot.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a fresh builder.
         */
        public static Builder newBuilder(Snapshot prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Snapshot. Its bits match the message layout one to one.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements SnapshotOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build that throws when isInitialized fails.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build for partial results.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Snapshot messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Snapshot) other);
            }

            /**
             * Resets all five fields and clears their bits 0x1 to 0x10.
             */
            public Builder clear() {
                super.clear();

                event = Event.getDefaultInstance();
                // 0xfffffffe clears 0x1. Each later mask clears the next bit up, to 0xffffffef for
                // 0x10.
                bitField0 =(bitField0 & 0xfffffffe);
                batch = Batch.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffffd);
                wrapper = Wrapper.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffffb);
                metadata = CommonProto.Metadata.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffff7);
                flag = Flag.getDefaultInstance();
                bitField0 =(bitField0 & 0xffffffef);
                return this;
            }

            /**
             * Builds a partial snapshot and merges it into a new builder, sharing nested message
             * references.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Snapshot.
             */
            public Snapshot getDefaultInstanceForType() {
                return Snapshot.getDefaultInstance();
            }
            /**
             * Checked build over buildUnchecked.
             */
            public Snapshot buildChecked()  {
                Snapshot result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies five references and the same five bits unchanged. Example: builder 0x13 gives
             * message 0x13.
             */
            public Snapshot buildUnchecked(){
                Snapshot result = new Snapshot(this);
                // Captured once. With no lists, nothing below changes bitField0.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                // Stores the reference; unset fields pass their default instance.
                result.event = event;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.batch = batch;
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000004;
                }
                result.wrapper = wrapper;
                if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                    to_bitField0 |= 0x00000008;
                }
                result.metadata = metadata;
                if (((from_bitField0 & 0x00000010) == 0x00000010)) {
                    to_bitField0 |= 0x00000010;
                }
                result.flag = flag;
                // Only bits 0x1 to 0x10 can be set, since each was copied individually.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Merges each present nested message with its merge method. Flag merging overwrites
             * enabled when set in other.
             */
            public Builder merge(Snapshot other) {
                // Merging the shared default adds nothing.
                if (other == Snapshot.getDefaultInstance()) return this;
                if (other.hasEvent()) {
                    mergeEvent(other.getEvent());
                }
                if (other.hasBatch()) {
                    mergeBatch(other.getBatch());
                }
                if (other.hasWrapper()) {
                    mergeWrapper(other.getWrapper());
                }
                if (other.hasMetadata()) {
                    mergeMetadata(other.getMetadata());
                }
                if (other.hasFlag()) {
                    mergeFlag(other.getFlag());
                }
                return this;
            }

            /**
             * Builder-side check of event and batch, not cached.
             */
            public final boolean isInitialized() {

                if (hasEvent()) {
                    if (!getEvent().isInitialized()) {
                        return false;
                    }
                }
                if (hasBatch()) {
                    if (!getBatch().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses and merges a snapshot. On failure the partial one is still merged before the
             * exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Snapshot parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial snapshot from the exception.
                    parsedMessage = (Snapshot) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges even on failure, so decoded fields are kept.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder bits, identical to the message layout.
             */
            private int bitField0;

            /**
             * Starts as Event's default instance. mergeEvent treats that identity as empty.
             */
            private Event event = Event.getDefaultInstance();

            /**
             * Builder bit 0x1, read by this builder's isInitialized.
             */
            public boolean hasEvent() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            /**
             * Returns the pending event, or its default instance.
             */
            public Event getEvent() {
                return event;
            }

            /**
             * Null-checked replacement with bit 0x1, with no merge.
             */
            public Builder setEvent(Event value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                event = value;
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Merges into a present, non-default event with Event.Builder, so lists concatenate
             * and scalars overwrite; otherwise stores value.
             */
            public Builder mergeEvent(Event value) {
                if (((bitField0 & 0x00000001) == 0x00000001) &&
                    event != Event.getDefaultInstance()) {
                    event =
                        Event.newBuilder(event).merge(value).buildUnchecked();
                } else {
                    event = value;
                }
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Starts as Batch's default instance.
             */
            private Batch batch = Batch.getDefaultInstance();

            /**
             * Builder bit 0x2, used by isInitialized.
             */
            public boolean hasBatch() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }

            /**
             * Returns the pending batch, or its default instance.
             */
            public Batch getBatch() {
                return batch;
            }

            /**
             * Null-checked replacement with bit 0x2.
             */
            public Builder setBatch(Batch value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                batch = value;
                bitField0 |= 0x00000002;
                return this;
            }

            /**
             * Merges into a present, non-default batch, appending items; otherwise replaces.
             */
            public Builder mergeBatch(Batch value) {
                if (((bitField0 & 0x00000002) == 0x00000002) &&
                    batch != Batch.getDefaultInstance()) {
                    batch =
                        Batch.newBuilder(batch).merge(value).buildUnchecked();
                } else {
                    batch = value;
                }
                bitField0 |= 0x00000002;
                return this;
            }

            /**
             * Starts as Wrapper's default instance.
             */
            private Wrapper wrapper = Wrapper.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x4.
             */
            public Builder setWrapper(Wrapper value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                wrapper = value;
                bitField0 |= 0x00000004;
                return this;
            }

            /**
             * Merges into a present, non-default wrapper; otherwise replaces.
             */
            public Builder mergeWrapper(Wrapper value) {
                if (((bitField0 & 0x00000004) == 0x00000004) &&
                    wrapper != Wrapper.getDefaultInstance()) {
                    wrapper =
                        Wrapper.newBuilder(wrapper).merge(value).buildUnchecked();
                } else {
                    wrapper = value;
                }
                bitField0 |= 0x00000004;
                return this;
            }

            /**
             * Starts as Metadata's default instance.
             */
            private CommonProto.Metadata metadata = CommonProto.Metadata.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x8.
             */
            public Builder setMetadata(CommonProto.Metadata value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                metadata = value;
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Merges through Metadata's builder when a real value is present; otherwise replaces.
             */
            public Builder mergeMetadata(CommonProto.Metadata value) {
                if (((bitField0 & 0x00000008) == 0x00000008) &&
                    metadata != CommonProto.Metadata.getDefaultInstance()) {
                    metadata =
                        CommonProto.Metadata.newBuilder(metadata).merge(value).buildUnchecked();
                } else {
                    metadata = value;
                }
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Starts as Flag's default instance.
             */
            private Flag flag = Flag.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x10.
             */
            public Builder setFlag(Flag value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                flag = value;
                bitField0 |= 0x00000010;
                return this;
            }

            /**
             * Merges into a present, non-default flag, so enabled is overwritten only if value has
             * it set; otherwise replaces.
             */
            public Builder mergeFlag(Flag value) {
                if (((bitField0 & 0x00000010) == 0x00000010) &&
                    flag != Flag.getDefaultInstance()) {
                    flag =
                        Flag.newBuilder(flag).merge(value).buildUnchecked();
                } else {
                    flag = value;
                }
                bitField0 |= 0x00000010;
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default snapshot's fields after the static field initializers.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with one repeated field, items (field 1). It has no presence bits; an empty list
     * stands for none.
     */
    public static final class Batch
            extends GeneratedMessageLite
            implements BatchOrBuilder {

        /**
         * Shared parser, used by Snapshot and Session for their batch fields.
         */
        public static Parser<Batch> PARSER =
                    new AbstractParser<Batch>() {
                        public Batch parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Batch. Failures carry the partial batch.
                            return new Batch(input, extensionRegistry);
                        }
                    };

        /**
         * Filled by the static block with an empty item list.
         */
        private static final Batch defaultInstance = new Batch(true);

        /**
         * Repeated field 1. Each element must pass Item's required-field check for the batch to
         * pass.
         */
        private List<Item> items;

        /**
         * Returns the stored list, unmodifiable after a parse or build.
         */
        public List<Item> getItemsList() {
            return items;
        }

        /**
         * Number of field 1 records read or items added.
         */
        public int getItemsCount() {
            return items.size();
        }

        /**
         * List.get, so an out-of-range index throws IndexOutOfBoundsException.
         */
        public Item getItems(int index) {
            return items.get(index);
        }

        /**
         * Used only by buildUnchecked.
         */
        private Batch(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance.
         */
        private Batch(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Batch.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder sharing this batch's item list until its first add.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Batch getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same object.
         */
        public Batch getDefault() {
            return defaultInstance;
        }

        /**
         * Reads field 1 records into the item list until end of input or an end-group tag.
         */
        private Batch(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so a stream with no items yields the shared empty list.
            initFields();
            // Local ownership flag 0x1 for the item list.
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Field 1 length-delimited gives tag 10.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips other tags. A false return marks an end-group tag and ends the
                            // loop.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 (1<<3|2): each record is one Item. Items are not checked for
                        // required fields while parsing.
                        case 10: {
                            // The first item replaces the shared empty list with a new ArrayList.
                            if (!((mutableBitField0 & 0x00000001) ==0x00000001)) {
                                items = new java.util.ArrayList<Item>();
                                mutableBitField0 |= 0x00000001;
                            }
                            // Appends in wire order.
                            items.add(input.readMessage(Item.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial batch, including the items parsed so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial batch attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list only if this parse allocated it.
                if (((mutableBitField0 & 0x00000001) ==0x00000001)) {
                    items = java.util.Collections.unmodifiableList(items);
                }

                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Batch> getParserForType() {
            return PARSER;
        }

        /**
         * Sets the only field to the shared empty list.
         */
        private void initFields() {
            items = java.util.Collections.emptyList();
        }
        /**
         * Result cache: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Fails on the first item lacking index or title. Example: items [complete, title missing]
         * gives false and caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // An empty batch passes, since the loop body never runs.
            for (int i = 0; i < getItemsCount(); i++) {
                if (!getItems(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Caches success.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each item as its own field 1 record, in list order.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size caches so each item's length prefix comes from cache.
            getSerializedSize();
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(1, items.get(i));
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums each item's tag, length prefix and body size. Example: one item with index 1 and
         * title "ab" has body 2 + 4 = 6, so it adds 1 + 1 + 6 = 8.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached total when present.
            if (size != -1) return size;

            // An empty batch sums to zero.
            size = 0;
            for (int i = 0; i < items.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, items.get(i));
            }
            // Caches the total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole stream. The library's parseFrom applies the item checks via
         * isInitialized.
         */
        public static Batch parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Starts an empty Batch builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this batch.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's items into a fresh builder, sharing the list until the first add.
         */
        public static Builder newBuilder(Batch prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Batch. Its only bit, 0x1, marks ownership of the item list.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements BatchOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build: it throws if any item lacks index or title.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build for partial results.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Batch messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Batch) other);
            }

            /**
             * Resets items to the shared empty list and releases ownership.
             */
            public Builder clear() {
                super.clear();

                items = java.util.Collections.emptyList();
                // 0xfffffffe clears ownership bit 0x1, so the next add copies.
                bitField0 =(bitField0 & 0xfffffffe);
                return this;
            }

            /**
             * Builds a partial batch and merges it, so the new builder shares the frozen list.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Batch.
             */
            public Batch getDefaultInstanceForType() {
                return Batch.getDefaultInstance();
            }
            /**
             * Checked build over buildUnchecked.
             */
            public Batch buildChecked()  {
                Batch result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Freezes an owned list and hands the reference to the new message. A Batch has no
             * presence bits to map.
             */
            public Batch buildUnchecked(){
                Batch result = new Batch(this);
                // Only an owned list needs wrapping. An adopted or empty list is already
                // unmodifiable.
                if (((bitField0 & 0x00000001) == 0x00000001)) {
                    items = java.util.Collections.unmodifiableList(items);
                    // Releases ownership, so the builder's next add copies and the built batch
                    // stays unchanged.
                    bitField0 =(bitField0 & 0xfffffffe);
                }
                // Shares the list reference with the built message.
                result.items = items;

                return result;
            }

            /**
             * Merges another batch's items: adopt when this builder is empty, append otherwise.
             */
            public Builder merge(Batch other) {
                // Merging the shared default adds nothing.
                if (other == Batch.getDefaultInstance()) return this;
                if (!other.items.isEmpty()) {
                    // Adopts other's list by reference and releases ownership, so a later addItems
                    // copies. Example: adopt two, add one, and the builder holds three while other
                    // keeps two.
                    if (items.isEmpty()) {
                        items = other.items;
                        bitField0 =(bitField0 & 0xfffffffe);
                    } else {
                        // Takes a writable copy, then appends. Two existing plus two incoming
                        // gives four, in order.
                        ensureItemsIsMutable();
                        items .addAll(other.items);
                    }
                }
                return this;
            }

            /**
             * Builder-side item check, not cached.
             */
            public final boolean isInitialized() {

                for (int i = 0; i < getItemsCount(); i++) {
                    if (!getItems(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses and merges a batch. The partial batch is merged on failure before the
             * exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Batch parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial batch from the exception.
                    parsedMessage = (Batch) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Only bit 0x1, list ownership.
             */
            private int bitField0;

            /**
             * Starts as the shared empty list.
             */
            private List<Item> items = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard keyed on bit 0x1.
             */
            private void ensureItemsIsMutable() {

                // Copies only when not owned, so consecutive adds reuse one list.
                if (!((bitField0 & 0x00000001) == 0x00000001)) {
                    items = new java.util.ArrayList<Item>(items);
                    bitField0 |= 0x00000001;
                }
            }

            /**
             * Used by this builder's isInitialized loop.
             */
            public int getItemsCount() {
                return items.size();
            }

            /**
             * List.get, so an out-of-range index throws IndexOutOfBoundsException.
             */
            public Item getItems(int index) {
                return items.get(index);
            }

            /**
             * Appends a built Item without checking its required fields. A checked build of the
             * batch catches a missing index or title.
             */
            public Builder addItems(Item value) {
                // Null is rejected before the list is copied, so a failed call changes nothing.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items.add(value);
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default batch with an empty list once the static field initializers have
            // run.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with one optional boolean, enabled (field 1). With no required or nested fields, its
     * isInitialized always returns true.
     */
    public static final class Flag
            extends GeneratedMessageLite
            implements FlagOrBuilder {

        /**
         * Shared parser, used by Snapshot for field 5.
         */
        public static Parser<Flag> PARSER =
                    new AbstractParser<Flag>() {
                        public Flag parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Flag.
                            return new Flag(input, extensionRegistry);
                        }
                    };

        /**
         * Filled by the static block with enabled false.
         */
        private static final Flag defaultInstance = new Flag(true);
        /**
         * Only bit 0x1, presence of enabled.
         */
        private int bitField0;

        /**
         * Field 1 as a varint boolean. It is false when absent.
         */
        private boolean enabled;

        /**
         * Tells an explicit false apart from an absent value.
         */
        public boolean hasEnabled() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns false both when unset and when set to false.
         */
        public boolean getEnabled() {
            return enabled;
        }

        /**
         * Used only by buildUnchecked.
         */
        private Flag(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance.
         */
        private Flag(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Flag.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder copying enabled when present.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Flag getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same object.
         */
        public Flag getDefault() {
            return defaultInstance;
        }

        /**
         * Reads field 1 records. A later record overwrites an earlier one.
         */
        private Flag(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so a missing field reads as false.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // Field 1 as a varint gives tag 8 (1<<3|0).
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips other tags. A false return marks an end-group tag.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: field 1, varint.
                        case 8: {
                            bitField0 |= 0x00000001;
                            // readBool treats any nonzero varint as true.
                            enabled = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial flag.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial flag attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit; there are no lists to freeze.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Flag> getParserForType() {
            return PARSER;
        }

        /**
         * Resets enabled to false without touching bitField0.
         */
        private void initFields() {
            enabled = false;
        }
        /**
         * Result cache, which only ever receives 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * No required or nested fields, so the first call caches 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes field 1 only when present, including an explicit false.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache, though this message has no nested lengths to prefix.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // Writes tag 8 and one byte, 0 or 1.
                output.writeBool(1, enabled);
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Present enabled costs 2 bytes (tag plus value); absent costs 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached size.
            if (size != -1) return size;

            // Starts at zero for an unset flag.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, enabled);
            }
            // Caches the total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole stream through PARSER.
         */
        public static Flag parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Starts an empty Flag builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this flag.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies enabled when the prototype has it.
         */
        public static Builder newBuilder(Flag prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Flag, with the same single bit 0x1.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements FlagOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build; with no required fields it does not throw.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Flag messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Flag) other);
            }

            /**
             * Resets enabled and clears bit 0x1.
             */
            public Builder clear() {
                super.clear();

                enabled = false;
                // 0xfffffffe clears the presence bit.
                bitField0 =(bitField0 & 0xfffffffe);
                return this;
            }

            /**
             * Copies through a built Flag into a new builder.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Flag.
             */
            public Flag getDefaultInstanceForType() {
                return Flag.getDefaultInstance();
            }
            /**
             * Wraps buildUnchecked with the isInitialized check, which here is always true.
             */
            public Flag buildChecked()  {
                Flag result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies enabled and its bit into a new Flag.
             */
            public Flag buildUnchecked(){
                Flag result = new Flag(this);
                // Captures the bits before mapping.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.enabled = enabled;
                // The bit carries over one to one.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Overwrites enabled only if other has it set.
             */
            public Builder merge(Flag other) {
                // Merging the shared default adds nothing.
                if (other == Flag.getDefaultInstance()) return this;
                if (other.hasEnabled()) {
                    setEnabled(other.getEnabled());
                }
                return this;
            }

            /**
             * No fields to check.
             */
            public final boolean isInitialized() {

                return true;
            }

            /**
             * Parses and merges a flag, keeping a partial result on failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Flag parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial flag.
                    parsedMessage = (Flag) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Only bit 0x1.
             */
            private int bitField0;

            /**
             * Pending field 1 value.
             */
            private boolean enabled;

            /**
             * Sets bit 0x1 even for false, so an explicit false is serialized.
             */
            public Builder setEnabled(boolean value) {
                bitField0 |= 0x00000001;
                enabled = value;
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default flag once the static field initializers have run.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with one nested field, roster (field 1), of type Roster defined below.
     */
    public static final class Wrapper
            extends GeneratedMessageLite
            implements WrapperOrBuilder {

        /**
         * Shared parser, used by Snapshot and Session for their wrapper fields.
         */
        public static Parser<Wrapper> PARSER =
                    new AbstractParser<Wrapper>() {
                        public Wrapper parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Wrapper.
                            return new Wrapper(input, extensionRegistry);
                        }
                    };

        /**
         * Filled by the static block with Roster's default instance.
         */
        private static final Wrapper defaultInstance = new Wrapper(true);
        /**
         * Only bit 0x1, presence of roster.
         */
        private int bitField0;

        /**
         * Field 1. It is not checked by isInitialized, and Roster's own check always passes.
         */
        private Roster roster;

        /**
         * Message bit 0x1, identical in the builder.
         */
        public boolean hasRoster() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns Roster's default instance when absent.
         */
        public Roster getRoster() {
            return roster;
        }

        /**
         * Used only by buildUnchecked.
         */
        private Wrapper(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance.
         */
        private Wrapper(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Wrapper.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder copying roster when present.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Wrapper getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same object.
         */
        public Wrapper getDefault() {
            return defaultInstance;
        }

        /**
         * Reads field 1 records, merging repeats.
         */
        private Wrapper(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so an absent roster is the default instance.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // Field 1 length-delimited gives tag 10.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips other tags. A false return marks an end-group tag.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 (1<<3|2). A second roster record merges with
                        // Roster.Builder.merge, appending members.
                        case 10: {
                            Roster.Builder subBuilder = null;
                            if (((bitField0 & 0x00000001) ==0x00000001)) {
                                subBuilder = roster.copyBuilder();
                            }
                            roster = input.readMessage(Roster.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(roster);
                                roster = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000001;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial wrapper.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial wrapper attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Wrapper> getParserForType() {
            return PARSER;
        }

        /**
         * Sets roster to its default instance without touching bitField0.
         */
        private void initFields() {
            roster = Roster.getDefaultInstance();
        }
        /**
         * Result cache, which only ever receives 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Nothing is checked, so the first call caches 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes roster as field 1 when present.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills size caches so the roster's length prefix is cached.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, roster);
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Present roster costs tag, length prefix and the roster's body size; absent costs 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached size.
            if (size != -1) return size;

            // Starts at zero.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, roster);
            }
            // Caches the total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Starts an empty Wrapper builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this wrapper.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies roster when the prototype has it.
         */
        public static Builder newBuilder(Wrapper prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Wrapper, with the same single bit 0x1.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements WrapperOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build; it never throws, since isInitialized always returns true.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Wrapper messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Wrapper) other);
            }

            /**
             * Resets roster and clears bit 0x1.
             */
            public Builder clear() {
                super.clear();

                roster = Roster.getDefaultInstance();
                // 0xfffffffe clears the presence bit.
                bitField0 =(bitField0 & 0xfffffffe);
                return this;
            }

            /**
             * Copies through a built Wrapper into a new builder.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Wrapper.
             */
            public Wrapper getDefaultInstanceForType() {
                return Wrapper.getDefaultInstance();
            }
            /**
             * Wraps buildUnchecked with a check that always passes.
             */
            public Wrapper buildChecked()  {
                Wrapper result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies the roster reference and its bit into a new Wrapper.
             */
            public Wrapper buildUnchecked(){
                Wrapper result = new Wrapper(this);
                // Captures the bits before mapping.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.roster = roster;
                // The bit carries over one to one.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Merges other's roster when present.
             */
            public Builder merge(Wrapper other) {
                // Merging the shared default adds nothing.
                if (other == Wrapper.getDefaultInstance()) return this;
                if (other.hasRoster()) {
                    mergeRoster(other.getRoster());
                }
                return this;
            }

            /**
             * No fields to check.
             */
            public final boolean isInitialized() {

                return true;
            }

            /**
             * Parses and merges a wrapper, keeping a partial result on failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Wrapper parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial wrapper.
                    parsedMessage = (Wrapper) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Only bit 0x1.
             */
            private int bitField0;

            /**
             * Starts as Roster's default instance, which mergeRoster treats as empty.
             */
            private Roster roster = Roster.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x1.
             */
            public Builder setRoster(Roster value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                roster = value;
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Merges into a present, non-default roster with Roster.Builder; otherwise stores
             * value.
             */
            public Builder mergeRoster(Roster value) {
                if (((bitField0 & 0x00000001) == 0x00000001) &&
                    roster != Roster.getDefaultInstance()) {
                    roster =
                        Roster.newBuilder(roster).merge(value).buildUnchecked();
                } else {
                    roster = value;
                }
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default wrapper once the static field initializers have run.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with index (1, int32), title (2, string), content (3, string), visible (4), locked
     * (5), style (6, message) and selected (7). isInitialized requires index and title. The
     * strings are held as String or ByteString and converted on demand.
     */
    public static final class Item
            extends GeneratedMessageLite
            implements ItemOrBuilder {

        /**
         * Shared parser, used by Batch for each element.
         */
        public static Parser<Item> PARSER =
                    new AbstractParser<Item>() {
                        public Item parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Item without checking index or title.
                            return new Item(input, extensionRegistry);
                        }
                    };

        /**
         * Filled by the static block: index 0, empty strings, false flags and the default style.
         */
        private static final Item defaultInstance = new Item(true);
        /**
         * Message bits 0x1 to 0x40 follow the field order, and the builder uses the same layout.
         */
        private int bitField0;

        /**
         * Field 1 as a varint int32. It is required by isInitialized.
         */
        private int index;

        /**
         * Required presence: without bit 0x1, isInitialized returns false.
         */
        public boolean hasIndex() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0 when unset, the same as an explicit zero.
         */
        public int getIndex() {
            return index;
        }

        /**
         * Holds either a String or a ByteString. The parser stores raw bytes, and the getters
         * below switch representation on demand.
         */
        private Object title;

        /**
         * Required presence: without bit 0x2, isInitialized returns false, even though title is ""
         * by default.
         */
        public boolean hasTitle() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
         * Invalid bytes are decoded again on each call and kept raw for re-serialization.
         */
        public String getTitle() {
            // Reads the field once, so the type test and cast act on the same object even if
            // another getter replaces the cached representation.
            Object ref = title;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                // toStringUtf8 decodes even malformed bytes, so a String is always returned.
                String s = bs.toStringUtf8();
                // Caches only when decoding loses nothing. Otherwise the stored field keeps the
                // original bytes.
                if (bs.isValidUtf8()) {
                    title = s;
                }
                return s;
            }
        }

        /**
         * Encodes a cached String to UTF-8 and caches the ByteString in its place, so writeTo and
         * getSerializedSize do not encode again.
         */
        public com.google.protobuf.ByteString
                getTitleBytes() {
            Object ref = title;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                // Replaces the String with its bytes. getTitle then decodes again on the next
                // call, and the value stays the same.
                title = b;
                return b;
            } else {
                // Returns the stored bytes as they are, including bytes that are not valid UTF-8.
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 3, with the same String-or-ByteString handling as title. It is not required.
         */
        private Object content;

        /**
         * Message bit 0x4. Unlike title, its absence does not fail isInitialized.
         */
        public boolean hasContent() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        /**
         * Decodes and caches content with the same valid-UTF-8 rule as getTitle.
         */
        public String getContent() {
            // Reads the field once before testing its type.
            Object ref = content;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                // Malformed bytes still decode to a String.
                String s = bs.toStringUtf8();
                // Caches only valid UTF-8, so malformed content stays stored as bytes.
                if (bs.isValidUtf8()) {
                    content = s;
                }
                return s;
            }
        }

        /**
         * Encodes content to bytes and caches them, for writeTo and size computation.
         */
        public com.google.protobuf.ByteString
                getContentBytes() {
            Object ref = content;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                // Swaps the cached String for its byte form.
                content = b;
                return b;
            } else {
                // Returns the stored bytes as they are.
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Field 4, a varint boolean.
         */
        private boolean visible;

        /**
         * Tells an explicit false apart from absent.
         */
        public boolean hasVisible() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }

        /**
         * Returns false both when unset and when set to false.
         */
        public boolean getVisible() {
            return visible;
        }

        /**
         * Field 5, a varint boolean.
         */
        private boolean locked;

        /**
         * Message bit 0x10.
         */
        public boolean hasLocked() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }

        /**
         * Returns false when unset.
         */
        public boolean getLocked() {
            return locked;
        }

        /**
         * Field 6, a nested message. It is not checked by isInitialized.
         */
        private CommonProto.Style style;

        /**
         * Message bit 0x20.
         */
        public boolean hasStyle() {
            return ((bitField0 & 0x00000020) == 0x00000020);
        }

        /**
         * Returns Style's default instance when absent.
         */
        public CommonProto.Style getStyle() {
            return style;
        }

        /**
         * Field 7, a varint boolean.
         */
        private boolean selected;

        /**
         * Message bit 0x40, the highest bit Item uses.
         */
        public boolean hasSelected() {
            return ((bitField0 & 0x00000040) == 0x00000040);
        }

        /**
         * Returns false when unset.
         */
        public boolean getSelected() {
            return selected;
        }

        /**
         * Used only by buildUnchecked.
         */
        private Item(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance.
         */
        private Item(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Item.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder copying this item's present fields, strings in their current
         * representation.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Item getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same object.
         */
        public Item getDefault() {
            return defaultInstance;
        }

        /**
         * Reads one Item. Strings are kept as raw bytes, and a repeated style record merges.
         */
        private Item(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent strings read as "" and not null.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // Tags follow field<<3 | wire type: varint fields give 8, 32, 40 and 56;
                    // length-delimited ones give 18, 26 and 50.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips other tags. A false return marks an end-group tag.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1, varint.
                        case 8: {
                            bitField0 |= 0x00000001;
                            // A later field 1 record overwrites the earlier index.
                            index = input.readInt32();
                            break;
                        }
                        // Tag 18 is field 2, length-delimited (2<<3|2).
                        case 18: {
                            bitField0 |= 0x00000002;
                            // readBytes applies no UTF-8 check. Validation waits until getTitle
                            // decodes.
                            title = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3 (3<<3|2).
                        case 26: {
                            bitField0 |= 0x00000004;
                            // Stored as raw bytes, like title.
                            content = input.readBytes();
                            break;
                        }
                        // Tag 32 is field 4 as a varint (4<<3|0).
                        case 32: {
                            bitField0 |= 0x00000008;
                            // Any nonzero varint reads as true.
                            visible = input.readBool();
                            break;
                        }
                        // Tag 40 is field 5 as a varint (5<<3|0).
                        case 40: {
                            bitField0 |= 0x00000010;
                            locked = input.readBool();
                            break;
                        }
                        // Tag 50 is field 6 (6<<3|2), the style message. Repeats merge.
                        case 50: {
                            CommonProto.Style.Builder subBuilder = null;
                            if (((bitField0 & 0x00000020) ==0x00000020)) {
                                subBuilder = style.copyBuilder();
                            }
                            style = input.readMessage(CommonProto.Style.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(style);
                                style = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000020;
                            break;
                        }
                        // Tag 56 is field 7 as a varint (7<<3|0).
                        case 56: {
                            bitField0 |= 0x00000040;
                            selected = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial item.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial item attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit; Item has no lists.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Item> getParserForType() {
            return PARSER;
        }

        /**
         * Sets every field to its default without touching bitField0.
         */
        private void initFields() {
            index = 0;
            // Both strings start as the empty String, not bytes.
            title = "";
            content = "";
            visible = false;
            locked = false;
            style = CommonProto.Style.getDefaultInstance();
            selected = false;
        }
        /**
         * Result cache: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Requires index and title to be present. Example: an Item with only title set returns
         * false and caches 0. Style is never checked.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // A cached answer returns at once.
            if (isInitialized != -1) return isInitialized == 1;

            // Index is checked first, so an Item missing both fails here.
            if (!hasIndex()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Presence is what counts: an explicit empty title passes.
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Caches success.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields 1 to 7 in order, converting strings to bytes as needed.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache. Its getTitleBytes and getContentBytes calls also cache the
            // byte forms.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // Negative indexes take ten varint bytes after the tag.
                output.writeInt32(1, index);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                // getTitleBytes returns cached bytes or encodes a String and caches the result.
                output.writeBytes(2, getTitleBytes());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                // Writes content bytes under field 3.
                output.writeBytes(3, getContentBytes());
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                // Tag 32 and one byte.
                output.writeBool(4, visible);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                // Tag 40 and one byte.
                output.writeBool(5, locked);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                // Writes the style with a length prefix taken from its cached size.
                output.writeMessage(6, style);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                // Tag 56 and one byte.
                output.writeBool(7, selected);
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums present fields. Example: index 1 and title "abc" give 2 + (1 tag + 1 length + 3
         * bytes) = 7.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached total when present.
            if (size != -1) return size;

            // Starts at zero.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, index);
            }
            // computeBytesSize counts tag, length varint and byte count. A 200-byte title needs a
            // 2-byte length, so it costs 1 + 2 + 200 = 203.
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getTitleBytes());
            }
            // Content is sized the same way through its byte form.
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getContentBytes());
            }
            // A present boolean costs 2 bytes.
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(4, visible);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(5, locked);
            }
            // Style costs tag, length prefix and its body size.
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(6, style);
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(7, selected);
            }
            // Caches the total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole stream. The library's parseFrom rejects an Item missing index or title.
         */
        public static Item parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Starts an empty Item builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this item.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a fresh builder.
         */
        public static Builder newBuilder(Item prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Item. It uses the same bits 0x1 to 0x40 as the message.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements ItemOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build: it throws when index or title is unset.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build, which can yield an Item without required fields.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Item messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Item) other);
            }

            /**
             * Resets all seven fields and clears bits 0x1 to 0x40.
             */
            public Builder clear() {
                super.clear();

                index = 0;
                // 0xfffffffe clears 0x1. Each later mask clears the next bit, up to 0xffffffbf for
                // 0x40.
                bitField0 =(bitField0 & 0xfffffffe);
                // Resets the title to an empty String, dropping any cached bytes.
                title = "";
                bitField0 =(bitField0 & 0xfffffffd);
                content = "";
                bitField0 =(bitField0 & 0xfffffffb);
                visible = false;
                bitField0 =(bitField0 & 0xfffffff7);
                locked = false;
                bitField0 =(bitField0 & 0xffffffef);
                style = CommonProto.Style.getDefaultInstance();
                bitField0 =(bitField0 & 0xffffffdf);
                selected = false;
                bitField0 =(bitField0 & 0xffffffbf);
                return this;
            }

            /**
             * Copies through a built Item into a new builder.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Item.
             */
            public Item getDefaultInstanceForType() {
                return Item.getDefaultInstance();
            }
            /**
             * Wraps buildUnchecked with the required-field check.
             */
            public Item buildChecked()  {
                Item result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies all seven fields by reference and their bits one to one.
             */
            public Item buildUnchecked(){
                Item result = new Item(this);
                // Captures the bits before mapping.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.index = index;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                // Passes the title in whichever form the builder holds, String or ByteString.
                result.title = title;
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000004;
                }
                result.content = content;
                if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                    to_bitField0 |= 0x00000008;
                }
                result.visible = visible;
                if (((from_bitField0 & 0x00000010) == 0x00000010)) {
                    to_bitField0 |= 0x00000010;
                }
                result.locked = locked;
                if (((from_bitField0 & 0x00000020) == 0x00000020)) {
                    to_bitField0 |= 0x00000020;
                }
                result.style = style;
                if (((from_bitField0 & 0x00000040) == 0x00000040)) {
                    to_bitField0 |= 0x00000040;
                }
                result.selected = selected;
                // Bits carry over one to one, so builder 0x03 gives message 0x03.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Overwrites scalars and strings present in other and merges style. Strings are copied
             * in other's current representation.
             */
            public Builder merge(Item other) {
                // Merging the shared default adds nothing.
                if (other == Item.getDefaultInstance()) return this;
                if (other.hasIndex()) {
                    setIndex(other.getIndex());
                }
                if (other.hasTitle()) {
                    // Sets the bit directly and takes other's raw title object, skipping
                    // setTitle's String type and null check.
                    bitField0 |= 0x00000002;
                    title = other.title;
                }
                if (other.hasContent()) {
                    // Takes other's raw content, String or ByteString, with no conversion.
                    bitField0 |= 0x00000004;
                    content = other.content;
                }
                if (other.hasVisible()) {
                    setVisible(other.getVisible());
                }
                if (other.hasLocked()) {
                    setLocked(other.getLocked());
                }
                // Merges style field-wise when this builder already holds a real style.
                if (other.hasStyle()) {
                    mergeStyle(other.getStyle());
                }
                if (other.hasSelected()) {
                    setSelected(other.getSelected());
                }
                return this;
            }

            /**
             * Builder-side required check, not cached.
             */
            public final boolean isInitialized() {

                // Index must be set before a checked build succeeds.
                if (!hasIndex()) {
                    return false;
                }
                if (!hasTitle()) {
                    return false;
                }
                return true;
            }

            /**
             * Parses and merges an Item. The partial item is merged on failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Item parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial item.
                    parsedMessage = (Item) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits 0x1 to 0x40, the same layout as the message.
             */
            private int bitField0;

            /**
             * Pending field 1 value.
             */
            private int index;

            /**
             * Builder bit 0x1, read by the builder's isInitialized.
             */
            public boolean hasIndex() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            /**
             * Sets bit 0x1 even for 0, which satisfies the required-index check.
             */
            public Builder setIndex(int value) {
                bitField0 |= 0x00000001;
                index = value;
                return this;
            }

            /**
             * Starts as the empty String. It can later hold a ByteString taken from merge.
             */
            private Object title = "";

            /**
             * Builder bit 0x2, read by the builder's isInitialized.
             */
            public boolean hasTitle() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }

            /**
             * Stores a String and sets bit 0x2. An empty String still satisfies the required-title
             * check.
             */
            public Builder setTitle(
                    String value) {
                // Null is rejected before any state changes.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000002;
                title = value;
                return this;
            }

            /**
             * Starts as the empty String.
             */
            private Object content = "";

            /**
             * Stores a String and sets bit 0x4.
             */
            public Builder setContent(
                    String value) {
                // Null is rejected before any state changes.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                content = value;
                return this;
            }

            /**
             * Pending field 4 value.
             */
            private boolean visible;

            /**
             * Sets bit 0x8 even for false.
             */
            public Builder setVisible(boolean value) {
                bitField0 |= 0x00000008;
                visible = value;
                return this;
            }

            /**
             * Pending field 5 value.
             */
            private boolean locked;

            /**
             * Sets bit 0x10 even for false.
             */
            public Builder setLocked(boolean value) {
                bitField0 |= 0x00000010;
                locked = value;
                return this;
            }

            /**
             * Starts as Style's default instance.
             */
            private CommonProto.Style style = CommonProto.Style.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x20.
             */
            public Builder setStyle(CommonProto.Style value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                style = value;
                bitField0 |= 0x00000020;
                return this;
            }

            /**
             * Merges into a present, non-default style through Style's builder; otherwise stores
             * value.
             */
            public Builder mergeStyle(CommonProto.Style value) {
                if (((bitField0 & 0x00000020) == 0x00000020) &&
                    style != CommonProto.Style.getDefaultInstance()) {
                    style =
                        CommonProto.Style.newBuilder(style).merge(value).buildUnchecked();
                } else {
                    style = value;
                }
                bitField0 |= 0x00000020;
                return this;
            }

            /**
             * Pending field 7 value.
             */
            private boolean selected;

            /**
             * Sets bit 0x40 even for false.
             */
            public Builder setSelected(boolean value) {
                bitField0 |= 0x00000040;
                selected = value;
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default item once the static field initializers have run.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with toggle (field 1, Switch), repeated members (2) and info (3). Message bits are
     * 0x1 and 0x2; the builder shifts info to 0x4 to hold members ownership at 0x2.
     */
    public static final class Roster
            extends GeneratedMessageLite
            implements RosterOrBuilder {

        /**
         * Shared parser, used by Wrapper for its roster.
         */
        public static Parser<Roster> PARSER =
                    new AbstractParser<Roster>() {
                        public Roster parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Roster.
                            return new Roster(input, extensionRegistry);
                        }
                    };

        /**
         * Filled by the static block with default toggle and info and an empty member list.
         */
        private static final Roster defaultInstance = new Roster(true);
        /**
         * Message bits: 0x1 toggle, 0x2 info.
         */
        private int bitField0;

        /**
         * Field 1, a Switch.
         */
        private Switch toggle;

        /**
         * Message bit 0x1.
         */
        public boolean hasToggle() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns Switch's default instance, enabled false, when absent.
         */
        public Switch getToggle() {
            return toggle;
        }

        /**
         * Repeated field 2, unmodifiable after a parse or build.
         */
        private List<CommonProto.Member> members;

        /**
         * Returns the stored list itself.
         */
        public List<CommonProto.Member> getMembersList() {
            return members;
        }

        /**
         * Field 3, with message bit 0x2 (builder bit 0x4).
         */
        private CommonProto.Info info;

        /**
         * Message bit 0x2, mapped from builder bit 0x4.
         */
        public boolean hasInfo() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Returns Info's default instance when absent.
         */
        public CommonProto.Info getInfo() {
            return info;
        }

        /**
         * Used only by buildUnchecked.
         */
        private Roster(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance.
         */
        private Roster(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Roster.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder pre-filled from this roster.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Roster getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same object.
         */
        public Roster getDefault() {
            return defaultInstance;
        }

        /**
         * Reads toggle, members and info, merging repeated message records and appending members.
         */
        private Roster(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent fields are never null.
            initFields();
            // Local ownership flag 0x2 for members, kept apart from info's presence bit 0x2 in
            // bitField0.
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips other tags. A false return marks an end-group tag.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (1<<3|2). Repeated toggle records merge.
                        case 10: {
                            Switch.Builder subBuilder = null;
                            if (((bitField0 & 0x00000001) ==0x00000001)) {
                                subBuilder = toggle.copyBuilder();
                            }
                            toggle = input.readMessage(Switch.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(toggle);
                                toggle = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000001;
                            break;
                        }
                        // Tag 18 is field 2 (2<<3|2). Each record appends one member.
                        case 18: {
                            // The first member replaces the shared empty list with a new
                            // ArrayList.
                            if (!((mutableBitField0 & 0x00000002) ==0x00000002)) {
                                members = new java.util.ArrayList<CommonProto.Member>();
                                mutableBitField0 |= 0x00000002;
                            }
                            members.add(input.readMessage(CommonProto.Member.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 26 is field 3 (3<<3|2). It sets message bit 0x2 for info.
                        case 26: {
                            CommonProto.Info.Builder subBuilder = null;
                            if (((bitField0 & 0x00000002) ==0x00000002)) {
                                subBuilder = info.copyBuilder();
                            }
                            info = input.readMessage(CommonProto.Info.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(info);
                                info = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000002;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial roster.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial roster attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes members only if this parse allocated the list.
                if (((mutableBitField0 & 0x00000002) ==0x00000002)) {
                    members = java.util.Collections.unmodifiableList(members);
                }

                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Roster> getParserForType() {
            return PARSER;
        }

        /**
         * Sets all three fields to defaults without touching bitField0.
         */
        private void initFields() {
            toggle = Switch.getDefaultInstance();
            members = java.util.Collections.emptyList();
            info = CommonProto.Info.getDefaultInstance();
        }
        /**
         * Result cache, which only ever receives 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * No required or checked nested fields, so the first call caches 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes toggle, then each member as a field 2 record, then info.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills size caches for the nested length prefixes.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, toggle);
            }
            // An empty member list writes nothing.
            for (int i = 0; i < members.size(); i++) {
                output.writeMessage(2, members.get(i));
            }
            // Tests message bit 0x2 for info.
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeMessage(3, info);
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums present fields and each member. Example: toggle with enabled set costs 1 + 1 + 2 =
         * 4 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached total.
            if (size != -1) return size;

            // Starts at zero.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, toggle);
            }
            for (int i = 0; i < members.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, members.get(i));
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, info);
            }
            // Caches the total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Starts an empty Roster builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this roster.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields, sharing its member list until the first add.
         */
        public static Builder newBuilder(Roster prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Roster. Builder bits are 0x1 toggle, 0x2 members ownership and
         * 0x4 info.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements RosterOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build; it never throws, since isInitialized always returns true.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Roster messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Roster) other);
            }

            /**
             * Resets all three fields and clears bits 0x1, 0x2 and 0x4.
             */
            public Builder clear() {
                super.clear();

                toggle = Switch.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffffe);
                members = java.util.Collections.emptyList();
                // 0xfffffffd clears 0x2, releasing ownership of the member list just reset.
                bitField0 =(bitField0 & 0xfffffffd);
                info = CommonProto.Info.getDefaultInstance();
                // 0xfffffffb clears 0x4, the builder's info bit.
                bitField0 =(bitField0 & 0xfffffffb);
                return this;
            }

            /**
             * Copies through a built Roster into a new builder.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Roster.
             */
            public Roster getDefaultInstanceForType() {
                return Roster.getDefaultInstance();
            }
            /**
             * Wraps buildUnchecked with a check that always passes.
             */
            public Roster buildChecked()  {
                Roster result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies fields by reference and maps builder info bit 0x4 to message bit 0x2.
             * Example: builder 0x5 gives message 0x3.
             */
            public Roster buildUnchecked(){
                Roster result = new Roster(this);
                // Captured before members ownership is released below.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.toggle = toggle;
                // Freezes an owned member list and releases ownership, so the builder copies on
                // its next add.
                if (((bitField0 & 0x00000002) == 0x00000002)) {
                    members = java.util.Collections.unmodifiableList(members);
                    bitField0 =(bitField0 & 0xfffffffd);
                }
                // Shares the frozen list with the message.
                result.members = members;
                // Builder bit 0x4 becomes message bit 0x2.
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000002;
                }
                result.info = info;
                // Ownership bit 0x2 of the builder never reaches the message.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Merges toggle and info field-wise and adopts or appends members.
             */
            public Builder merge(Roster other) {
                // Merging the shared default adds nothing.
                if (other == Roster.getDefaultInstance()) return this;
                if (other.hasToggle()) {
                    mergeToggle(other.getToggle());
                }
                if (!other.members.isEmpty()) {
                    // Adopts other's member list by reference and releases ownership, so a later
                    // addMembers copies.
                    if (members.isEmpty()) {
                        members = other.members;
                        bitField0 =(bitField0 & 0xfffffffd);
                    } else {
                        // Takes a writable copy, then appends. One plus two members gives three,
                        // in order.
                        ensureMembersIsMutable();
                        members .addAll(other.members);
                    }
                }
                if (other.hasInfo()) {
                    mergeInfo(other.getInfo());
                }
                return this;
            }

            /**
             * No fields to check.
             */
            public final boolean isInitialized() {

                return true;
            }

            /**
             * Parses and merges a roster, keeping a partial result on failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Roster parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial roster.
                    parsedMessage = (Roster) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Builder-layout bits, listed at the Builder declaration.
             */
            private int bitField0;

            /**
             * Starts as Switch's default instance.
             */
            private Switch toggle = Switch.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x1.
             */
            public Builder setToggle(Switch value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                toggle = value;
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Merges into a present, non-default toggle through Switch's builder; otherwise stores
             * value.
             */
            public Builder mergeToggle(Switch value) {
                if (((bitField0 & 0x00000001) == 0x00000001) &&
                    toggle != Switch.getDefaultInstance()) {
                    toggle =
                        Switch.newBuilder(toggle).merge(value).buildUnchecked();
                } else {
                    toggle = value;
                }
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Starts as the shared empty list. Ownership bit 0x2 is set once the builder owns an
             * ArrayList.
             */
            private List<CommonProto.Member> members = java.util.Collections.emptyList();

            /**
             * Copy-on-write guard keyed on builder bit 0x2.
             */
            private void ensureMembersIsMutable() {

                // Copies only when not owned.
                if (!((bitField0 & 0x00000002) == 0x00000002)) {
                    members = new java.util.ArrayList<CommonProto.Member>(members);
                    bitField0 |= 0x00000002;
                }
            }

            /**
             * Appends a member after a null check, keeping insertion order.
             */
            public Builder addMembers(CommonProto.Member value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Copies first if the list is shared with a built roster or adopted from another.
                ensureMembersIsMutable();
                members.add(value);
                return this;
            }

            /**
             * Starts as Info's default instance, with presence at builder bit 0x4.
             */
            private CommonProto.Info info = CommonProto.Info.getDefaultInstance();

            /**
             * Merges into a present, non-default info; otherwise stores value. It sets builder bit
             * 0x4, which becomes message bit 0x2.
             */
            public Builder mergeInfo(CommonProto.Info value) {
                if (((bitField0 & 0x00000004) == 0x00000004) &&
                    info != CommonProto.Info.getDefaultInstance()) {
                    info =
                        CommonProto.Info.newBuilder(info).merge(value).buildUnchecked();
                } else {
                    info = value;
                }
                bitField0 |= 0x00000004;
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default roster once the static field initializers have run.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with one optional boolean, enabled (field 1). Its layout, parsing and size match
     * Flag's, and isInitialized always returns true.
     */
    public static final class Switch
            extends GeneratedMessageLite
            implements SwitchOrBuilder {

        /**
         * Shared parser, used by Roster for field 1.
         */
        public static Parser<Switch> PARSER =
                    new AbstractParser<Switch>() {
                        public Switch parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Switch.
                            return new Switch(input, extensionRegistry);
                        }
                    };

        /**
         * Filled by the static block with enabled false.
         */
        private static final Switch defaultInstance = new Switch(true);
        /**
         * Only bit 0x1.
         */
        private int bitField0;

        /**
         * Field 1 as a varint boolean.
         */
        private boolean enabled;

        /**
         * Tells an explicit false apart from absent.
         */
        public boolean hasEnabled() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns false when unset.
         */
        public boolean getEnabled() {
            return enabled;
        }

        /**
         * Used only by buildUnchecked.
         */
        private Switch(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance.
         */
        private Switch(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Switch.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder copying enabled when present.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Switch getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same object.
         */
        public Switch getDefault() {
            return defaultInstance;
        }

        /**
         * Reads field 1 records; the last one wins.
         */
        private Switch(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so a missing field reads false.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // Field 1 as a varint gives tag 8.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips other tags. A false return marks an end-group tag.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8: field 1, varint.
                        case 8: {
                            bitField0 |= 0x00000001;
                            // Any nonzero varint reads as true.
                            enabled = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial switch.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial switch attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Switch> getParserForType() {
            return PARSER;
        }

        /**
         * Resets enabled to false.
         */
        private void initFields() {
            enabled = false;
        }
        /**
         * Result cache, which only ever receives 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Nothing is checked, so the first call caches 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes field 1 only when present.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // Tag 8 and one byte.
                output.writeBool(1, enabled);
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Present enabled costs 2 bytes; absent costs 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached size.
            if (size != -1) return size;

            // Starts at zero.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, enabled);
            }
            // Caches the total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Starts an empty Switch builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this switch.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies enabled when the prototype has it.
         */
        public static Builder newBuilder(Switch prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Switch, with the single bit 0x1.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements SwitchOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build; it never throws.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Switch messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Switch) other);
            }

            /**
             * Resets enabled and clears bit 0x1.
             */
            public Builder clear() {
                super.clear();

                enabled = false;
                // 0xfffffffe clears the presence bit.
                bitField0 =(bitField0 & 0xfffffffe);
                return this;
            }

            /**
             * Copies through a built Switch into a new builder.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Switch.
             */
            public Switch getDefaultInstanceForType() {
                return Switch.getDefaultInstance();
            }
            /**
             * Wraps buildUnchecked with a check that always passes.
             */
            public Switch buildChecked()  {
                Switch result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies enabled and its bit into a new Switch.
             */
            public Switch buildUnchecked(){
                Switch result = new Switch(this);
                // Captures the bits before mapping.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.enabled = enabled;
                // The bit carries over one to one.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Overwrites enabled only if other has it set.
             */
            public Builder merge(Switch other) {
                // Merging the shared default adds nothing.
                if (other == Switch.getDefaultInstance()) return this;
                if (other.hasEnabled()) {
                    setEnabled(other.getEnabled());
                }
                return this;
            }

            /**
             * No fields to check.
             */
            public final boolean isInitialized() {

                return true;
            }

            /**
             * Parses and merges a switch, keeping a partial result on failure.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Switch parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial switch.
                    parsedMessage = (Switch) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Only bit 0x1.
             */
            private int bitField0;

            /**
             * Pending field 1 value.
             */
            private boolean enabled;

            /**
             * Sets bit 0x1 even for false.
             */
            public Builder setEnabled(boolean value) {
                bitField0 |= 0x00000001;
                enabled = value;
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default switch once the static field initializers have run.
            defaultInstance.initFields();
        }

    }

    /**
     * Message with an Event (field 1), an enabled boolean (2), a Wrapper (3) and a Batch (4). With
     * no lists, builder and message bits match, 0x1 to 0x8 in field order.
     */
    public static final class Session
            extends GeneratedMessageLite
            implements SessionOrBuilder {

        /**
         * Shared parser for Session, which runs the stream constructor without a required-field
         * check.
         */
        public static Parser<Session> PARSER =
                    new AbstractParser<Session>() {
                        public Session parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws com.google.protobuf.InvalidProtocolBufferException {
                            // Each call builds a fresh Session.
                            return new Session(input, extensionRegistry);
                        }
                    };

        /**
         * Filled by the static block.
         */
        private static final Session defaultInstance = new Session(true);
        /**
         * Bits 0x1 event, 0x2 enabled, 0x4 wrapper, 0x8 batch.
         */
        private int bitField0;

        /**
         * Field 1. Checked by isInitialized when present.
         */
        private Event event;

        /**
         * Message bit 0x1.
         */
        public boolean hasEvent() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns Event's default instance when absent.
         */
        public Event getEvent() {
            return event;
        }

        /**
         * Field 2 as a varint boolean.
         */
        private boolean enabled;

        /**
         * Tells an explicit false apart from absent.
         */
        public boolean hasEnabled() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Returns false when unset.
         */
        public boolean getEnabled() {
            return enabled;
        }

        /**
         * Field 3. Not checked by isInitialized.
         */
        private Wrapper wrapper;

        /**
         * Message bit 0x4.
         */
        public boolean hasWrapper() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        /**
         * Returns Wrapper's default instance when absent.
         */
        public Wrapper getWrapper() {
            return wrapper;
        }

        /**
         * Field 4. Checked by isInitialized when present.
         */
        private Batch batch;

        /**
         * Message bit 0x8.
         */
        public boolean hasBatch() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }

        /**
         * Returns Batch's default instance when absent.
         */
        public Batch getBatch() {
            return batch;
        }

        /**
         * Used only by buildUnchecked.
         */
        private Session(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance.
         */
        private Session(boolean noInit) {
        }
        /**
         * Bridges the MessageLite interface to the shared default Session.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite getDefaultInstanceForType() {
            return getDefault();
        }
        /**
         * Returns an empty builder.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder newBuilderForType() {
            return builder();
        }
        /**
         * Returns a builder pre-filled from this session.
         */
        @java.lang.Override
        public com.google.protobuf.MessageLite.Builder toBuilder() {
            return copyBuilder();
        }

        /**
         * Static accessor for the shared default.
         */
        public static Session getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Instance-side twin returning the same object.
         */
        public Session getDefault() {
            return defaultInstance;
        }

        /**
         * Reads event, enabled, wrapper and batch, merging repeated message records.
         */
        private Session(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so absent fields are never null.
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    // Tags 10, 16, 26 and 34 are fields 1 to 4; only field 2 is a varint.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Skips other tags. A false return marks an end-group tag.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 (1<<3|2). A repeated event record merges, so the
                        // event's lists append.
                        case 10: {
                            Event.Builder subBuilder = null;
                            if (((bitField0 & 0x00000001) ==0x00000001)) {
                                subBuilder = event.copyBuilder();
                            }
                            event = input.readMessage(Event.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(event);
                                event = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000001;
                            break;
                        }
                        // Tag 16 is field 2 as a varint (2<<3|0).
                        case 16: {
                            bitField0 |= 0x00000002;
                            // Any nonzero varint reads as true. A later record overwrites.
                            enabled = input.readBool();
                            break;
                        }
                        // Tag 26 is field 3 (3<<3|2), the wrapper.
                        case 26: {
                            Wrapper.Builder subBuilder = null;
                            if (((bitField0 & 0x00000004) ==0x00000004)) {
                                subBuilder = wrapper.copyBuilder();
                            }
                            wrapper = input.readMessage(Wrapper.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(wrapper);
                                wrapper = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000004;
                            break;
                        }
                        // Tag 34 is field 4 (4<<3|2). Repeated batch records concatenate their
                        // items.
                        case 34: {
                            Batch.Builder subBuilder = null;
                            if (((bitField0 & 0x00000008) ==0x00000008)) {
                                subBuilder = batch.copyBuilder();
                            }
                            batch = input.readMessage(Batch.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.merge(batch);
                                batch = subBuilder.buildUnchecked();
                            }
                            bitField0 |= 0x00000008;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial session.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Rewraps other I/O errors with the partial session attached.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the shared static parser.
         */
        public Parser<Session> getParserForType() {
            return PARSER;
        }

        /**
         * Sets all four fields to defaults without touching bitField0.
         */
        private void initFields() {
            event = Event.getDefaultInstance();
            enabled = false;
            wrapper = Wrapper.getDefaultInstance();
            batch = Batch.getDefaultInstance();
        }
        /**
         * Result cache: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Checks event and batch only. Example: a batch with one item lacking a title makes the
         * session fail and caches 0.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            // A cached answer returns at once.
            if (isInitialized != -1) return isInitialized == 1;

            // An absent event is skipped.
            if (hasEvent()) {
                if (!getEvent().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // A present batch requires every item to have index and title.
            if (hasBatch()) {
                if (!getBatch().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            // Caches success.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields 1 to 4 in order.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size caches for the nested length prefixes.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, event);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                // Tag 16 and one byte.
                output.writeBool(2, enabled);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, wrapper);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeMessage(4, batch);
            }
        }

        /**
         * -1 until computed.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums present fields. Example: only enabled set gives 2 bytes; adding an empty but
         * present wrapper adds 1 + 1 + 0 = 2, for a total of 4.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // Returns a cached total.
            if (size != -1) return size;

            // Starts at zero.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, event);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, enabled);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, wrapper);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, batch);
            }
            // Caches the total.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * A fixed 0 serial version.
         */
        private static final long serialVersionUID = 0L;
        /**
         * Java serialization writes what writeReplace returns; this only delegates.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole stream. The library's parseFrom applies the event and batch checks.
         */
        public static Session parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Starts an empty Session builder.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }
        /**
         * Returns an empty builder, ignoring this session.
         */
        public Builder builder() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields into a fresh builder.
         */
        public static Builder newBuilder(Session prototype) {
            return newBuilder().merge(prototype);
        }

        /**
         * Used for duplicate-record merges and toBuilder.
         */
        public Builder copyBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of Session. Its bits match the message layout one to one.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder implements SessionOrBuilder {

            /**
             * Private factory reached through newBuilder.
             */
            private static Builder create() {
                return new Builder();
            }

            /**
             * Calls an empty hook.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Checked build: it throws when a present event or batch fails its own checks.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite build() {
                return buildChecked();
            }

            /**
             * Unchecked build.
             */
            @java.lang.Override
            public com.google.protobuf.MessageLite buildPartial() {
                return buildUnchecked();
            }

            /**
             * The cast throws ClassCastException for non-Session messages.
             */
            @java.lang.Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                return merge((Session) other);
            }

            /**
             * Resets all four fields and clears bits 0x1 to 0x8.
             */
            public Builder clear() {
                super.clear();

                event = Event.getDefaultInstance();
                // 0xfffffffe clears 0x1. The following masks clear 0x2, 0x4 and 0x8 in turn.
                bitField0 =(bitField0 & 0xfffffffe);
                enabled = false;
                bitField0 =(bitField0 & 0xfffffffd);
                wrapper = Wrapper.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffffb);
                batch = Batch.getDefaultInstance();
                bitField0 =(bitField0 & 0xfffffff7);
                return this;
            }

            /**
             * Copies through a built Session into a new builder, sharing nested message
             * references.
             */
            public Builder clone() {
                return create().merge(buildUnchecked());
            }

            /**
             * Returns the shared default Session.
             */
            public Session getDefaultInstanceForType() {
                return Session.getDefaultInstance();
            }
            /**
             * Checked build over buildUnchecked.
             */
            public Session buildChecked()  {
                Session result = buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Copies four references and the same four bits. Example: builder 0x9 (event and
             * batch) gives message 0x9.
             */
            public Session buildUnchecked(){
                Session result = new Session(this);
                // Captures the bits once; nothing below changes them.
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.event = event;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.enabled = enabled;
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000004;
                }
                result.wrapper = wrapper;
                if (((from_bitField0 & 0x00000008) == 0x00000008)) {
                    to_bitField0 |= 0x00000008;
                }
                result.batch = batch;
                // Only bits 0x1 to 0x8 can be set.
                result.bitField0 = to_bitField0;

                return result;
            }

            /**
             * Merges event, wrapper and batch field-wise and overwrites enabled when other has it.
             */
            public Builder merge(Session other) {
                // Merging the shared default adds nothing.
                if (other == Session.getDefaultInstance()) return this;
                if (other.hasEvent()) {
                    mergeEvent(other.getEvent());
                }
                // An explicit false in other overwrites a true in this builder.
                if (other.hasEnabled()) {
                    setEnabled(other.getEnabled());
                }
                if (other.hasWrapper()) {
                    mergeWrapper(other.getWrapper());
                }
                if (other.hasBatch()) {
                    mergeBatch(other.getBatch());
                }
                return this;
            }

            /**
             * Builder-side check of event and batch, not cached.
             */
            public final boolean isInitialized() {

                if (hasEvent()) {
                    if (!getEvent().isInitialized()) {
                        return false;
                    }
                }
                if (hasBatch()) {
                    if (!getBatch().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses and merges a session. The partial session is merged on failure before the
             * exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Session parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial session.
                    parsedMessage = (Session) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Merges whatever was decoded.
                    if (parsedMessage != null) {
                        merge(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bits 0x1 to 0x8, matching the message.
             */
            private int bitField0;

            /**
             * Starts as Event's default instance.
             */
            private Event event = Event.getDefaultInstance();

            /**
             * Builder bit 0x1, read by isInitialized.
             */
            public boolean hasEvent() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            /**
             * Returns the pending event, or its default instance.
             */
            public Event getEvent() {
                return event;
            }

            /**
             * Null-checked replacement with bit 0x1.
             */
            public Builder setEvent(Event value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                event = value;
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Merges into a present, non-default event through Event.Builder; otherwise stores
             * value.
             */
            public Builder mergeEvent(Event value) {
                if (((bitField0 & 0x00000001) == 0x00000001) &&
                    event != Event.getDefaultInstance()) {
                    event =
                        Event.newBuilder(event).merge(value).buildUnchecked();
                } else {
                    event = value;
                }
                bitField0 |= 0x00000001;
                return this;
            }

            /**
             * Pending field 2 value.
             */
            private boolean enabled;

            /**
             * Sets bit 0x2 even for false.
             */
            public Builder setEnabled(boolean value) {
                bitField0 |= 0x00000002;
                enabled = value;
                return this;
            }

            /**
             * Starts as Wrapper's default instance.
             */
            private Wrapper wrapper = Wrapper.getDefaultInstance();

            /**
             * Null-checked replacement with bit 0x4.
             */
            public Builder setWrapper(Wrapper value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                wrapper = value;
                bitField0 |= 0x00000004;
                return this;
            }

            /**
             * Merges into a present, non-default wrapper; otherwise replaces.
             */
            public Builder mergeWrapper(Wrapper value) {
                if (((bitField0 & 0x00000004) == 0x00000004) &&
                    wrapper != Wrapper.getDefaultInstance()) {
                    wrapper =
                        Wrapper.newBuilder(wrapper).merge(value).buildUnchecked();
                } else {
                    wrapper = value;
                }
                bitField0 |= 0x00000004;
                return this;
            }

            /**
             * Starts as Batch's default instance.
             */
            private Batch batch = Batch.getDefaultInstance();

            /**
             * Builder bit 0x8, read by isInitialized.
             */
            public boolean hasBatch() {
                return ((bitField0 & 0x00000008) == 0x00000008);
            }

            /**
             * Returns the pending batch, or its default instance.
             */
            public Batch getBatch() {
                return batch;
            }

            /**
             * Null-checked replacement with bit 0x8.
             */
            public Builder setBatch(Batch value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                batch = value;
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Merges into a present, non-default batch, appending items; otherwise replaces.
             */
            public Builder mergeBatch(Batch value) {
                if (((bitField0 & 0x00000008) == 0x00000008) &&
                    batch != Batch.getDefaultInstance()) {
                    batch =
                        Batch.newBuilder(batch).merge(value).buildUnchecked();
                } else {
                    batch = value;
                }
                bitField0 |= 0x00000008;
                return this;
            }

            /**
             * Empty hook.
             */
            private void maybeForceBuilderInitialization() {
            }
        }

        static {
            // Fills the default session once the static field initializers have run.
            defaultInstance.initFields();
        }

    }
}
