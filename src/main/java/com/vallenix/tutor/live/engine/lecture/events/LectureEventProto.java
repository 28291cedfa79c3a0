/*
 * Defines the LectureEvent protocol buffer message in lite form, with eight optional sub-messages
 * and one int64 timestamp under field numbers 1 to 4 and 6 to 10. Bytes come in through PARSER,
 * which runs the private reading constructor. LectureEvent.Builder assembles values by hand, and
 * its buildPartial copies them into a new message. writeTo and getSerializedSize turn a message
 * back into bytes. Each field's presence is one bit of bitField0_, kept in both the message and
 * its builder, and that bit, not the field's value, decides whether the field is written, merged
 * or reported by its has method.
 */
package com.vallenix.tutor.live.engine.lecture.events;

import com.vallenix.tutor.live.engine.common.proto.CommonProto.Metadata;
import com.vallenix.tutor.live.engine.common.proto.CommonProto.Score;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Annotation2;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Body2;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Bookmark;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Config2;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Extra;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.Media;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder class only; all behaviour lives in the nested LectureEvent message.
 */
public final class LectureEventProto {

    /**
     * Fields are filled only by the reading constructor or by Builder.buildPartial and are not
     * changed afterwards, which lets the message cache its initialization check and encoded size.
     */
    public static final class LectureEvent extends
            GeneratedMessageLite implements EventOrBuilder {

        private static final long serialVersionUID = 0;

        /**
         * Shared entry point for decoding; parsePartialFrom skips the isInitialized check, so its
         * result may still hold an incomplete body or config.
         */
        public static Parser<LectureEvent> PARSER = new AbstractParser<LectureEvent>() {
            @Override
            public LectureEvent parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Each call decodes into a fresh message through the reading constructor below.
                return new LectureEvent(input, extensionRegistry);
            }

        };

        /**
         * The no-init constructor leaves every reference null until the static block runs
         * initFields; bitField0_ stays zero, so every has method reports false on this instance.
         */
        private static final LectureEvent defaultInstance = new LectureEvent(true);

        static {
            // Runs after the assignment above, so the default sub-messages are in place before
            // getDefaultInstance can hand the instance out.
            defaultInstance.initFields();
        }

        public static LectureEvent getDefaultInstance() {
            return LectureEvent.defaultInstance;
        }

        @Override
        public LectureEvent getDefaultInstanceForType() {
            return LectureEvent.defaultInstance;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Cache for getSerializedSize, -1 until first computed; it stays valid because the fields
         * never change after construction.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Presence bits in declaration order: 0x1 for header through 0x100 for payload, with 0x80
         * for timestamp.
         */
        private int bitField0_;

        private Bookmark header;

        private Body2 body;

        private Score summary;

        private Extra extra;

        private Config2 config;

        private Annotation2 state;

        private Media media;

        /**
         * Encoded as a plain int64 varint under field 9; zero is still written when its presence
         * bit is set.
         */
        private long timestamp;

        private Metadata payload;

        private LectureEvent(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        private LectureEvent(boolean noInit) {
        }

        /**
         * Reads tags until end of input (tag 0) or until an end-group tag stops skipField.
         * Fields that are not set keep the default instances assigned by initFields.
         */
        private LectureEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starting from default instances means fields missing from the input are not left
            // null.
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        // A tag packs the field number and wire type as (number << 3) | type, so
                        // field 1 as a length-delimited message arrives as 10, and field 9 as a
                        // varint arrives as 72.
                        int tag = input.readTag();
                        switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unknown field numbers, including 5 (tag 42 for a message), are
                            // skipped and not kept; skipField returns false on an end-group tag,
                            // which ends this message.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        // Every message-field case follows one pattern: when a field appears a
                        // second time in the stream, the new occurrence is merged into the earlier
                        // value instead of replacing it.
                        case 10:
                            Bookmark.Builder subBuilder = null;
                            // The bit is set only if header was already read from this stream, so
                            // the earlier value is captured in a builder before it is overwritten.
                            if ((bitField0_ & 0x00000001) == 0x00000001) {
                                subBuilder = this.header.createBuilder();
                            }
                            this.header = input.readMessage(Bookmark.PARSER,
                                    extensionRegistry);
                            // Merges the newly read header into the earlier one and keeps the
                            // combined result.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.header);
                                this.header = subBuilder.buildPartial();
                            }
                            // Set after reading, so a second occurrence of field 1 takes the merge
                            // path above.
                            bitField0_ |= 0x00000001;
                            break;
                        case 18:
                            Body2.Builder subBuilder1 = null;
                            if ((bitField0_ & 0x00000002) == 0x00000002) {
                                subBuilder1 = this.body.createBuilder();
                            }
                            this.body = input.readMessage(Body2.PARSER, extensionRegistry);
                            if (subBuilder1 != null) {
                                subBuilder1.mergeFrom(this.body);
                                this.body = subBuilder1.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        case 26:
                            Score.Builder subBuilder2 = null;
                            if ((bitField0_ & 0x00000004) == 0x00000004) {
                                subBuilder2 = this.summary.createBuilder();
                            }
                            this.summary = input.readMessage(Score.PARSER, extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.summary);
                                this.summary = subBuilder2.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        case 34:
                            // Extra and Config2 use differently named builder types, but the merge
                            // steps are the same as for header.
                            Extra.StudentStateProtoBuilder subBuilder3 = null;
                            if ((bitField0_ & 0x00000008) == 0x00000008) {
                                subBuilder3 = this.extra.createBuilder();
                            }
                            this.extra = input.readMessage(Extra.PARSER, extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.extra);
                                this.extra = subBuilder3.buildPartial();
                            }
                            bitField0_ |= 0x00000008;
                            break;
                        // Field 6 uses tag 50, that is 6 << 3 | 2.
                        case 50:
                            Config2.TeamInfoProtoBuilder subBuilder4 = null;
                            if ((bitField0_ & 0x00000010) == 0x00000010) {
                                subBuilder4 = this.config.createBuilder();
                            }
                            this.config = input.readMessage(Config2.PARSER, extensionRegistry);
                            if (subBuilder4 != null) {
                                subBuilder4.mergeFrom(this.config);
                                this.config = subBuilder4.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        case 58:
                            Annotation2.Builder subBuilder5 = null;
                            if ((bitField0_ & 0x00000020) == 0x00000020) {
                                subBuilder5 = this.state.createBuilder();
                            }
                            this.state = input.readMessage(Annotation2.PARSER,
                                    extensionRegistry);
                            if (subBuilder5 != null) {
                                subBuilder5.mergeFrom(this.state);
                                this.state = subBuilder5.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        case 66:
                            Media.Builder subBuilder6 = null;
                            if ((bitField0_ & 0x00000040) == 0x00000040) {
                                subBuilder6 = this.media.createBuilder();
                            }
                            this.media = input.readMessage(Media.PARSER, extensionRegistry);
                            if (subBuilder6 != null) {
                                subBuilder6.mergeFrom(this.media);
                                this.media = subBuilder6.buildPartial();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        // Scalar field: a repeated occurrence simply overwrites, so the last
                        // timestamp in the stream wins.
                        case 72:
                            bitField0_ |= 0x00000080;
                            this.timestamp = input.readInt64();
                            break;
                        case 82:
                            Metadata.Builder subBuilder7 = null;
                            if ((bitField0_ & 0x00000100) == 0x00000100) {
                                subBuilder7 = this.payload.createBuilder();
                            }
                            this.payload = input.readMessage(Metadata.PARSER,
                                    extensionRegistry);
                            if (subBuilder7 != null) {
                                subBuilder7.mergeFrom(this.payload);
                                this.payload = subBuilder7.buildPartial();
                            }
                            bitField0_ |= 0x00000100;
                            break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message so Builder.mergeFrom can still keep
                        // what was read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Wraps other I/O failures so callers see a single exception type that
                        // carries the partial message.
                        throw new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this);
                    }
                }
            } finally {
                // Runs whether parsing finished or threw, so a message attached to an exception
                // has also passed through it.
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<LectureEvent> getParserForType() {
            return PARSER;
        }

        /**
         * Presence is tracked apart from value, so a header equal to the default instance can
         * still report true if it was set or read.
         */
        public boolean hasHeader() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public Bookmark getHeader() {
            return this.header;
        }

        public boolean hasBody() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public Body2 getBody() {
            return this.body;
        }

        public boolean hasSummary() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public Score getSummary() {
            return this.summary;
        }

        public boolean hasExtra() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public Extra getExtra() {
            return this.extra;
        }

        public boolean hasConfig() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public Config2 getConfig() {
            return this.config;
        }

        public boolean hasState() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public Annotation2 getState() {
            return this.state;
        }

        public boolean hasMedia() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public Media getMedia() {
            return this.media;
        }

        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * Returns 0 both when the field is absent and when a zero was read; hasTimestamp tells the
         * two apart.
         */
        public long getTimestamp() {
            return this.timestamp;
        }

        public boolean hasPayload() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public Metadata getPayload() {
            return this.payload;
        }

        /**
         * Resets every field to its default instance or zero without touching bitField0_; called
         * for the default instance and by the reading constructor.
         */
        private void initFields() {
            this.header = Bookmark.getDefaultInstance();
            this.body = Body2.getDefaultInstance();
            this.summary = Score.getDefaultInstance();
            this.extra = Extra.getDefaultInstance();
            this.config = Config2.getDefaultInstance();
            this.state = Annotation2.getDefaultInstance();
            this.media = Media.getDefaultInstance();
            this.timestamp = 0L;
            this.payload = Metadata.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            // Uses the cached answer when one exists; otherwise it checks only body and config and
            // stores the outcome.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            // An absent body or config passes; only a present one must itself be initialized.
            if (hasBody() && !getBody().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasConfig() && !getConfig().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Cached as 1 so later calls skip both sub-message checks.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called to fill memoizedSerializedSize before anything is written; its return value
            // is not needed here.
            getSerializedSize();
            // Fields are written in ascending field number, each only when its presence bit is
            // set, in the same order getSerializedSize counts them.
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeMessage(1, this.header);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeMessage(2, this.body);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeMessage(3, this.summary);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeMessage(4, this.extra);
            }
            // Config is field 6; number 5 is not used by this message.
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeMessage(6, this.config);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeMessage(7, this.state);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.writeMessage(8, this.media);
            }
            // Example: a timestamp of 0 with its bit set still costs 2 bytes (tag 72 plus a
            // one-byte varint 0), while any negative value takes a 10-byte varint.
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.writeInt64(9, this.timestamp);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                output.writeMessage(10, this.payload);
            }
        }

        @Override
        public int getSerializedSize() {
            // Sums tag, length prefix and body for each present field once, then serves the total
            // from memoizedSerializedSize.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeMessageSize(1, this.header);
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeMessageSize(2, this.body);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeMessageSize(3, this.summary);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeMessageSize(4, this.extra);
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeMessageSize(6, this.config);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.computeMessageSize(7, this.state);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputStream.computeMessageSize(8, this.media);
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += CodedOutputStream.computeInt64Size(9, this.timestamp);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                size += CodedOutputStream.computeMessageSize(10, this.payload);
            }
            // Stored only after every present field has been counted, so a partial sum is never
            // cached.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Delegates Java serialization to GeneratedMessageLite's replacement object.
            return super.writeReplace();
        }

        public static LectureEvent parseFrom(InputStream input) throws IOException {
            // Unlike PARSER.parsePartialFrom, AbstractParser.parseFrom rejects a result whose
            // isInitialized is false.
            return PARSER.parseFrom(input);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(LectureEvent prototype) {
            // Copies the prototype by merging it into an empty builder; since no bits are set yet,
            // each present field is assigned directly rather than combined.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of LectureEvent with its own fields and presence bits. buildPartial
         * copies both into a new message, and the builder can still be changed afterwards without
         * affecting that message.
         */
        public static final class Builder extends GeneratedMessageLite.Builder implements EventOrBuilder {

            /**
             * Same bit layout as LectureEvent.bitField0_; buildPartial copies it bit by bit.
             */
            private int bitField0_;

            private Builder() {
                // prepareBuilder is empty, so a new builder holds only the declared field
                // defaults.
                prepareBuilder();
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                // Returns each field to its default and clears its bit, so every has method
                // reports false and buildPartial then yields an empty message.
                super.clear();
                this.header = Bookmark.getDefaultInstance();
                bitField0_ &= ~0x00000001;
                this.body = Body2.getDefaultInstance();
                bitField0_ &= ~0x00000002;
                this.summary = Score.getDefaultInstance();
                bitField0_ &= ~0x00000004;
                this.extra = Extra.getDefaultInstance();
                bitField0_ &= ~0x00000008;
                this.config = Config2.getDefaultInstance();
                bitField0_ &= ~0x00000010;
                this.state = Annotation2.getDefaultInstance();
                bitField0_ &= ~0x00000020;
                this.media = Media.getDefaultInstance();
                bitField0_ &= ~0x00000040;
                this.timestamp = 0L;
                bitField0_ &= ~0x00000080;
                this.payload = Metadata.getDefaultInstance();
                bitField0_ &= ~0x00000100;
                return this;
            }

            @Override
            public Builder clone() {
                // Snapshots the current state and merges it into a fresh builder; sub-message
                // objects end up shared by both builders rather than copied.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LectureEvent getDefaultInstanceForType() {
                return LectureEvent.getDefaultInstance();
            }

            @Override
            public LectureEvent build() {
                // Throws through newUninitializedMessageException when a present body or config is
                // not initialized, a check that buildPartial skips.
                LectureEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public LectureEvent buildPartial() {
                // The builder constructor gives the result fresh memo caches set to -1.
                LectureEvent result = new LectureEvent(this);
                int fromBitField = bitField0_;
                int toBitField = 0;
                // Copy each field together with its presence bit.
                if ((fromBitField & 0x00000001) == 0x00000001) {
                    toBitField |= 0x00000001;
                }
                // Values are copied whatever the bit says; an unset field holds the default it
                // started with or that clear restored.
                result.header = this.header;
                if ((fromBitField & 0x00000002) == 0x00000002) {
                    toBitField |= 0x00000002;
                }
                result.body = this.body;
                if ((fromBitField & 0x00000004) == 0x00000004) {
                    toBitField |= 0x00000004;
                }
                result.summary = this.summary;
                if ((fromBitField & 0x00000008) == 0x00000008) {
                    toBitField |= 0x00000008;
                }
                result.extra = this.extra;
                if ((fromBitField & 0x00000010) == 0x00000010) {
                    toBitField |= 0x00000010;
                }
                result.config = this.config;
                if ((fromBitField & 0x00000020) == 0x00000020) {
                    toBitField |= 0x00000020;
                }
                result.state = this.state;
                if ((fromBitField & 0x00000040) == 0x00000040) {
                    toBitField |= 0x00000040;
                }
                result.media = this.media;
                if ((fromBitField & 0x00000080) == 0x00000080) {
                    toBitField |= 0x00000080;
                }
                result.timestamp = this.timestamp;
                if ((fromBitField & 0x00000100) == 0x00000100) {
                    toBitField |= 0x00000100;
                }
                result.payload = this.payload;
                // The bits are assigned last, once every field has been copied.
                result.bitField0_ = toBitField;
                return result;
            }

            @Override
            public GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite other) {
                // Passing any message other than a LectureEvent throws ClassCastException.
                return mergeFrom((LectureEvent) other);
            }

            public Builder mergeFrom(LectureEvent other) {
                // Identity check: merging the shared default instance would change nothing, so it
                // returns early.
                if (other == LectureEvent.getDefaultInstance()) {
                    return this;
                }
                // Only the present fields of other are applied; sub-messages are merged into
                // existing ones, while timestamp is overwritten.
                if (other.hasHeader()) {
                    mergeHeader(other.getHeader());
                }
                if (other.hasBody()) {
                    mergeBody(other.getBody());
                }
                if (other.hasSummary()) {
                    mergeSummary(other.getSummary());
                }
                if (other.hasExtra()) {
                    mergeExtra(other.getExtra());
                }
                if (other.hasConfig()) {
                    mergeConfig(other.getConfig());
                }
                if (other.hasState()) {
                    mergeState(other.getState());
                }
                if (other.hasMedia()) {
                    mergeMedia(other.getMedia());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasPayload()) {
                    mergePayload(other.getPayload());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Same rule as LectureEvent.isInitialized, but recomputed on every call because a
                // builder can still change.
                if (hasBody() && !getBody().isInitialized()) {
                    return false;
                }
                return !hasConfig() || getConfig().isInitialized();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LectureEvent parsedMessage = null;
                try {
                    // On success, the finally block below merges the whole parsed message.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers what was read before the error, so the finally block can merge it
                    // before the exception reaches the caller.
                    parsedMessage = (LectureEvent) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Null when no message, partial or complete, came back from the parser.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Each builder field starts at its type's default instance, which clear also restores.
             */
            private Bookmark header = Bookmark.getDefaultInstance();

            /**
             * Replaces any earlier header outright, whereas mergeHeader combines the two.
             */
            public Builder setHeader(final Bookmark value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.header = value;
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder mergeHeader(final Bookmark value) {
                // Combines only with a header that is present and not the shared default; a first
                // mergeHeader stores its value as it is, and a second one merges into that value.
                if (((bitField0_ & 0x00000001) == 0x00000001)
                        && this.header != Bookmark.getDefaultInstance()) {
                    // Builds on a copy of the current header; buildPartial is used, so the
                    // combined header is not checked for initialization.
                    this.header = Bookmark.newBuilder(this.header).mergeFrom(value)
                            .buildPartial();
                } else {
                    this.header = value;
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            private Body2 body = Body2.getDefaultInstance();

            /**
             * Read by isInitialized below, together with hasConfig.
             */
            public boolean hasBody() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public Body2 getBody() {
                return this.body;
            }

            /**
             * Takes a builder rather than a message and stores the result of its build().
             */
            public Builder setBody(final Body2.Builder builderForValue) {
                this.body = builderForValue.build();
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder mergeBody(final Body2 value) {
                if (((bitField0_ & 0x00000002) == 0x00000002)
                        && this.body != Body2.getDefaultInstance()) {
                    this.body = Body2.newBuilder(this.body).mergeFrom(value).buildPartial();
                } else {
                    this.body = value;
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            private Score summary = Score.getDefaultInstance();

            public Builder setSummary(final Score value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.summary = value;
                bitField0_ |= 0x00000004;
                return this;
            }

            public Builder mergeSummary(final Score value) {
                if (((bitField0_ & 0x00000004) == 0x00000004)
                        && this.summary != Score.getDefaultInstance()) {
                    this.summary = Score.newBuilder(this.summary).mergeFrom(value).buildPartial();
                } else {
                    this.summary = value;
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            private Extra extra = Extra.getDefaultInstance();

            public Builder setExtra(final Extra value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.extra = value;
                bitField0_ |= 0x00000008;
                return this;
            }

            public Builder mergeExtra(final Extra value) {
                if (((bitField0_ & 0x00000008) == 0x00000008)
                        && this.extra != Extra.getDefaultInstance()) {
                    this.extra = Extra.newBuilder(this.extra).mergeFrom(value).buildPartial();
                } else {
                    this.extra = value;
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            private Config2 config = Config2.getDefaultInstance();

            public boolean hasConfig() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public Config2 getConfig() {
                return this.config;
            }

            public Builder setConfig(final Config2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.config = value;
                bitField0_ |= 0x00000010;
                return this;
            }

            public Builder mergeConfig(final Config2 value) {
                if (((bitField0_ & 0x00000010) == 0x00000010)
                        && this.config != Config2.getDefaultInstance()) {
                    this.config = Config2.newBuilder(this.config).mergeFrom(value).buildPartial();
                } else {
                    this.config = value;
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            private Annotation2 state = Annotation2.getDefaultInstance();

            public Builder setState(final Annotation2 value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.state = value;
                bitField0_ |= 0x00000020;
                return this;
            }

            public Builder mergeState(final Annotation2 value) {
                if (((bitField0_ & 0x00000020) == 0x00000020)
                        && this.state != Annotation2.getDefaultInstance()) {
                    this.state = Annotation2.newBuilder(this.state).mergeFrom(value).buildPartial();
                } else {
                    this.state = value;
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            private Media media = Media.getDefaultInstance();

            public Builder setMedia(final Media value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.media = value;
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder mergeMedia(final Media value) {
                if (((bitField0_ & 0x00000040) == 0x00000040)
                        && this.media != Media.getDefaultInstance()) {
                    this.media = Media.newBuilder(this.media).mergeFrom(value).buildPartial();
                } else {
                    this.media = value;
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            private long timestamp;

            /**
             * The last call wins, since a scalar field has no merge step.
             */
            public Builder setTimestamp(final long value) {
                bitField0_ |= 0x00000080;
                this.timestamp = value;
                return this;
            }

            private Metadata payload = Metadata.getDefaultInstance();

            public Builder setPayload(final Metadata value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.payload = value;
                bitField0_ |= 0x00000100;
                return this;
            }

            /**
             * Follows the same present-and-not-default rule as mergeHeader.
             */
            public Builder mergePayload(final Metadata value) {
                if (((bitField0_ & 0x00000100) == 0x00000100)
                        && this.payload != Metadata.getDefaultInstance()) {
                    this.payload = Metadata.newBuilder(this.payload).mergeFrom(value)
                            .buildPartial();
                } else {
                    this.payload = value;
                }
                bitField0_ |= 0x00000100;
                return this;
            }

            private void prepareBuilder() {
                // Nothing to set up for this builder.
            }

        }

    }

}
