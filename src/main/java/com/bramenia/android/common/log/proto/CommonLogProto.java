/*
 * Defines three protocol-buffer lite message types for log data, each with its own parser and
 * builder: Entry holds one record with timestamp, elapsed, text, level and a repeated list of
 * Extra pairs; EventBatch holds a repeated list of Extra; Extra holds a key and a value. Reading
 * bytes goes from a static parser into a private stream constructor that fills fields and presence
 * bits, then freezes lists. Writing goes from getSerializedSize, which memoizes sizes, to writeTo.
 * Builders collect fields and then build into messages, sharing frozen lists with them and copying
 * a list before any later change.
 */
package com.bramenia.android.common.log.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container for the message classes; it holds no state of its own.
 */
public final class CommonLogProto {

    /**
     * Immutable log record whose fields 1 to 4 are all required by isInitialized; field 5 is a
     * repeated list of Extra messages.
     */
    public static final class Entry extends GeneratedMessageLite implements
            LogHeaderOrBuilder {

        /**
         * Returns the shared empty instance, the same object as getDefaultInstance.
         */
        public Entry getDefaultInstanceForType() {
            return defaultInstance;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Parser used by readMessage callers and builder mergeFrom; it delegates to the stream
         * constructor, which throws InvalidProtocolBufferException carrying whatever part was
         * read.
         */
        public static Parser<CommonLogProto.Entry> parser = new AbstractParser<CommonLogProto.Entry>() {
            public CommonLogProto.Entry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CommonLogProto.Entry(input, extensionRegistry);
            }
        };
        /**
         * Built through the constructor that skips initialization; the static block further down
         * sets its fields once the class is loaded.
         */
        private static final CommonLogProto.Entry defaultInstance = new CommonLogProto.Entry(true);
        /**
         * Presence bits for the message: 1 timestamp, 2 elapsed, 4 text, 8 level; the list field
         * has no bit here.
         */
        private int bitField0_;
        private long timestamp;
        private long elapsed;
        /**
         * Holds either a String or a ByteString; the text getters swap one form for the other
         * lazily and cache the result.
         */
        private Object text;
        private int level;
        /**
         * Either the shared empty list or an unmodifiable list, so a built or parsed message
         * cannot be changed through it.
         */
        private List<CommonLogProto.Extra> keyValues;
        /**
         * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized;
        /**
         * Cache for getSerializedSize; -1 means not yet computed, which is safe only because the
         * message does not change after construction.
         */
        private int memoizedSerializedSize;

        /**
         * Used by builders; the builder copies field values into the new object afterwards.
         */
        private Entry(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; it leaves fields at Java defaults until initFields
         * runs.
         */
        private Entry(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static Entry getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Reads fields from the stream until end of input; fields that repeat overwrite earlier
         * values, and list items accumulate.
         */
        private Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            // Sets defaults first so a field absent from the input reads as 0, "" or an empty
            // list.
            this.initFields();
            // Tracks, only while parsing, whether keyValues has been swapped for a private
            // ArrayList.
            int mutable_bitField0_ = 0;
            boolean done = false;

            while (!done) {
                int tag;
                try {
                    while (!done) {
                        // readTag returns 0 at end of input; otherwise it returns (field number <<
                        // 3) | wire type.
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 is (1 << 3) | 0: field 1, varint.
                            case 8:
                                CommonLogProto.Entry.this.bitField0_ |= 1;
                                CommonLogProto.Entry.this.timestamp = input.readInt64();
                                break;
                            case 16:
                                CommonLogProto.Entry.this.bitField0_ |= 2;
                                CommonLogProto.Entry.this.elapsed = input.readInt64();
                                break;
                            // 26 is (3 << 3) | 2: field 3, length-delimited.
                            case 26:
                                CommonLogProto.Entry.this.bitField0_ |= 4;
                                // Keeps the raw bytes; UTF-8 decoding waits until getText is
                                // called.
                                CommonLogProto.Entry.this.text = input.readBytes();
                                break;
                            case 32:
                                CommonLogProto.Entry.this.bitField0_ |= 8;
                                CommonLogProto.Entry.this.level = input.readInt32();
                                break;
                            // 42 is (5 << 3) | 2: field 5, an embedded Extra message.
                            case 42:
                                // The first item replaces the shared empty list with a mutable
                                // one; later items reuse it.
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.keyValues = new ArrayList();
                                    mutable_bitField0_ |= 16;
                                }

                                this.keyValues.add(input.readMessage(CommonLogProto.Extra.parser, extensionRegistry));
                                break;
                            // Unknown tags are skipped; parseUnknownField returning false ends the
                            // loop.
                            default:
                                if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so builder mergeFrom can still merge what
                    // was read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors are rethrown as the protobuf exception type, also carrying
                    // the partial message.
                    throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                } finally {
                    // Runs on success and on failure, so every message that escapes this
                    // constructor holds an unmodifiable list.
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.keyValues = Collections.unmodifiableList(this.keyValues);
                    }

                    this.makeExtensionsImmutable();
                }
            }

        }

        public Parser<CommonLogProto.Entry> getParserForType() {
            return parser;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public boolean hasElapsed() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getElapsed() {
            return this.elapsed;
        }

        public boolean hasText() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * Decodes the stored bytes on first use; the String is cached only when the bytes are
         * valid UTF-8, so invalid input keeps its original bytes for re-serialization and is
         * decoded again on each call.
         */
        public String getText() {
            Object ref = this.text;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.text = s;
                }

                return s;
            }
        }

        /**
         * Encodes a cached String to UTF-8 once and keeps the ByteString, which writeTo and
         * getSerializedSize both use.
         */
        public ByteString getTextBytes() {
            Object ref = this.text;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.text = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public boolean hasLevel() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getLevel() {
            return this.level;
        }

        /**
         * Counts list items; it works on a parsed message, a built message and the default
         * instance, because each holds a non-null list.
         */
        public int getKeyValuesCount() {
            return this.keyValues.size();
        }

        public CommonLogProto.Extra getKeyValues(int index) {
            return (CommonLogProto.Extra)this.keyValues.get(index);
        }

        /**
         * Defaults shared by the parse constructor and the default instance.
         */
        private void initFields() {
            this.timestamp = 0L;
            this.elapsed = 0L;
            this.text = "";
            this.level = 0;
            this.keyValues = Collections.emptyList();
        }

        /**
         * True only when timestamp, elapsed, text and level are all present and every Extra in the
         * list is itself initialized; an empty list passes.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else if (!this.hasTimestamp()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasElapsed()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasText()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!this.hasLevel()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                // Each Extra must in turn carry both its key and its value.
                for(int i = 0; i < this.getKeyValuesCount(); ++i) {
                    if (!this.getKeyValues(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes only fields whose presence bit is set, in field-number order, then one embedded
         * message per list item.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computing the size first fills the memoized sizes of this message and its Extra
            // items before any bytes are written.
            this.getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt64(1, this.timestamp);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(2, this.elapsed);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeBytes(3, this.getTextBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.level);
            }

            // Each item is written as tag 42, a length, then the item's own bytes.
            for(int i = 0; i < this.keyValues.size(); ++i) {
                output.writeMessage(5, (MessageLite)this.keyValues.get(i));
            }

        }

        /**
         * Adds tag plus payload sizes for each present field; for example a level of 3 costs 2
         * bytes (tag and one-byte varint), while a negative timestamp costs 11 because negative
         * int64 values take 10 varint bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeInt64Size(1, this.timestamp);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(2, this.elapsed);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeBytesSize(3, this.getTextBytes());
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeInt32Size(4, this.level);
                }

                // computeMessageSize includes the length prefix, which comes from each Extra's own
                // memoized size.
                for(int i = 0; i < this.keyValues.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(5, (MessageLite)this.keyValues.get(i));
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Returns an empty builder, not one seeded with this message's values; toBuilder does the
         * seeding.
         */
        public MessageLite.Builder newBuilderForType() {
            return this.builder();
        }

        public MessageLite.Builder toBuilder() {
            return this.copyBuilder();
        }

        public static CommonLogProto.Entry.EntryBuilder newBuilder() {
            return CommonLogProto.Entry.EntryBuilder.create();
        }

        public CommonLogProto.Entry.EntryBuilder builder() {
            return CommonLogProto.Entry.newBuilder();
        }

        /**
         * The builder starts empty and copies only the prototype's present fields and its list.
         */
        public static CommonLogProto.Entry.EntryBuilder newBuilderFrom(CommonLogProto.Entry prototype) {
            return CommonLogProto.Entry.newBuilder().mergeLogEvent(prototype);
        }

        public CommonLogProto.Entry.EntryBuilder copyBuilder() {
            return CommonLogProto.Entry.newBuilderFrom(this);
        }

        static {
            // Runs after the defaultInstance initializer above because static members initialize
            // in textual order, so the default holds 0, "" and an empty list.
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of Entry; build checks required fields, while buildPartial and
         * buildUnchecked do not.
         */
        public static final class EntryBuilder extends Builder<CommonLogProto.Entry, CommonLogProto.Entry.EntryBuilder> implements LogHeaderOrBuilder {
            /**
             * Same bits 1, 2, 4 and 8 as the message, plus bit 16: set only while keyValues is a
             * private ArrayList that this builder may change in place.
             */
            private int bitField0_;
            private long timestamp;
            private long elapsed;
            private Object text = "";
            private int level;
            private List<CommonLogProto.Extra> keyValues = Collections.emptyList();

            /**
             * Builds a snapshot and merges it into a new builder; the two builders then share a
             * frozen list, and each one copies it before its next change.
             */
            public CommonLogProto.Entry.EntryBuilder clone() {
                return create().mergeLogEvent(this.buildUnchecked());
            }

            /**
             * Each mask clears one presence bit: -2 is ~1, -3 is ~2, -5 is ~4, -9 is ~8, and -17
             * is ~16, which marks the reset list as not owned.
             */
            public CommonLogProto.Entry.EntryBuilder clear() {
                super.clear();
                this.timestamp = 0L;
                this.bitField0_ &= -2;
                this.elapsed = 0L;
                this.bitField0_ &= -3;
                this.text = "";
                this.bitField0_ &= -5;
                this.level = 0;
                this.bitField0_ &= -9;
                this.keyValues = Collections.emptyList();
                this.bitField0_ &= -17;
                return this;
            }

            private EntryBuilder() {
                initFields();
            }

            private static CommonLogProto.Entry.EntryBuilder create() {
                return new CommonLogProto.Entry.EntryBuilder();
            }

            public CommonLogProto.Entry getDefaultInstanceForType() {
                return CommonLogProto.Entry.getDefaultInstance();
            }

            /**
             * Throws newUninitializedMessageException when any required field or nested Extra is
             * missing.
             */
            public CommonLogProto.Entry build() {
                return this.buildChecked();
            }

            public CommonLogProto.Entry buildChecked() {
                CommonLogProto.Entry result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Returns the message even when required fields are missing.
             */
            public CommonLogProto.Entry buildPartial() {
                return this.buildUnchecked();
            }

            /**
             * Copies each value whether or not its bit is set, but passes on only the presence
             * bits; bit 16 is for the builder alone.
             */
            public CommonLogProto.Entry buildUnchecked() {
                CommonLogProto.Entry result = new CommonLogProto.Entry(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.timestamp = this.timestamp;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.elapsed = this.elapsed;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.text = this.text;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.level = this.level;
                // Freezes the owned list and gives up ownership, so the new message and this
                // builder share it and a later change on the builder copies it first.
                if ((this.bitField0_ & 16) == 16) {
                    this.keyValues = Collections.unmodifiableList(this.keyValues);
                    this.bitField0_ &= -17;
                }

                result.keyValues = this.keyValues;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public CommonLogProto.Entry.EntryBuilder mergeFrom(CommonLogProto.Entry other) {
                return this.mergeLogEvent(other);
            }

            /**
             * Overwrites only fields present in other and appends other's list items to this
             * builder's list.
             */
            public CommonLogProto.Entry.EntryBuilder mergeLogEvent(CommonLogProto.Entry other) {
                // The default instance has no fields set, so merging it would change nothing.
                if (other == CommonLogProto.Entry.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasTimestamp()) {
                        this.setTimestamp(other.getTimestamp());
                    }

                    if (other.hasElapsed()) {
                        this.setElapsed(other.getElapsed());
                    }

                    // Copies the raw String or ByteString reference so no UTF-8 conversion happens
                    // during the merge.
                    if (other.hasText()) {
                        this.bitField0_ |= 4;
                        this.text = other.text;
                    }

                    if (other.hasLevel()) {
                        this.setLevel(other.getLevel());
                    }

                    // An empty incoming list leaves the current list untouched.
                    if (!other.keyValues.isEmpty()) {
                        if (this.keyValues.isEmpty()) {
                            // Shares other's unmodifiable list without copying; clearing bit 16
                            // forces a copy before any later change.
                            this.keyValues = other.keyValues;
                            this.bitField0_ &= -17;
                        } else {
                            // Copies a shared list into an owned ArrayList before appending, so
                            // other's list is never changed.
                            this.ensureKeyValuesIsMutable();
                            this.keyValues.addAll(other.keyValues);
                        }
                    }

                    return this;
                }
            }

            /**
             * Same rule as the message's isInitialized but not memoized, because builder fields
             * can still change.
             */
            public final boolean isInitialized() {
                if (!this.hasTimestamp()) {
                    return false;
                } else if (!this.hasElapsed()) {
                    return false;
                } else if (!this.hasText()) {
                    return false;
                } else if (!this.hasLevel()) {
                    return false;
                } else {
                    for(int i = 0; i < this.getKeyValuesCount(); ++i) {
                        if (!this.getKeyValues(i).isInitialized()) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            /**
             * Merges whatever the parser read into this builder, even when parsing fails, and then
             * rethrows the error.
             */
            public CommonLogProto.Entry.EntryBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommonLogProto.Entry parsedMessage = null;

                try {
                    parsedMessage = (CommonLogProto.Entry)CommonLogProto.Entry.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The parse constructor attached the partly read message to the exception.
                    parsedMessage = (CommonLogProto.Entry)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    // Runs before the rethrow, so fields read before the error land in the
                    // builder.
                    if (parsedMessage != null) {
                        this.mergeLogEvent(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasTimestamp() {
                return (this.bitField0_ & 1) == 1;
            }

            public CommonLogProto.Entry.EntryBuilder setTimestamp(long value) {
                this.bitField0_ |= 1;
                this.timestamp = value;
                return this;
            }

            public boolean hasElapsed() {
                return (this.bitField0_ & 2) == 2;
            }

            public CommonLogProto.Entry.EntryBuilder setElapsed(long value) {
                this.bitField0_ |= 2;
                this.elapsed = value;
                return this;
            }

            public boolean hasText() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Null is rejected before the presence bit is set, so a failed call leaves the builder
             * unchanged.
             */
            public CommonLogProto.Entry.EntryBuilder setText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.text = value;
                    return this;
                }
            }

            public boolean hasLevel() {
                return (this.bitField0_ & 8) == 8;
            }

            public CommonLogProto.Entry.EntryBuilder setLevel(int value) {
                this.bitField0_ |= 8;
                this.level = value;
                return this;
            }

            /**
             * Copy-on-write: copies the current list once, then marks it as owned so repeated
             * calls do not copy again.
             */
            private void ensureKeyValuesIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.keyValues = new ArrayList(this.keyValues);
                    this.bitField0_ |= 16;
                }

            }

            public int getKeyValuesCount() {
                return this.keyValues.size();
            }

            public CommonLogProto.Extra getKeyValues(int index) {
                return (CommonLogProto.Extra)this.keyValues.get(index);
            }

            /**
             * Appends through the base builder's addAll helper after making sure the list is
             * owned.
             */
            public CommonLogProto.Entry.EntryBuilder addAllKeyValues(Iterable<? extends CommonLogProto.Extra> values) {
                this.ensureKeyValuesIsMutable();
                addAll(values, this.keyValues);
                return this;
            }

            /**
             * Nothing to set; field initializers already hold the defaults.
             */
            private void initFields() {
            }
        }
    }

    /**
     * Message holding only a repeated list of Extra items under field 1; it has no required fields
     * of its own.
     */
    public static final class EventBatch extends GeneratedMessageLite implements LogEntryOrBuilder {

        public EventBatch getDefaultInstanceForType() {
            return defaultInstance;
        }

        private static final long serialVersionUID = 0L;
        public static Parser<CommonLogProto.EventBatch> parser = new AbstractParser<CommonLogProto.EventBatch>() {
            public CommonLogProto.EventBatch parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CommonLogProto.EventBatch(input, extensionRegistry);
            }
        };
        private static final CommonLogProto.EventBatch defaultInstance = new CommonLogProto.EventBatch(true);
        /**
         * Either the shared empty list or an unmodifiable list, as in Entry.
         */
        private List<CommonLogProto.Extra> events;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;

        private EventBatch(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private EventBatch(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static EventBatch getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Same parse flow as Entry, with a single list field.
         */
        private EventBatch(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;

            while (!done) {
                int tag;
                try {
                    while (!done) {
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is (1 << 3) | 2: field 1, an embedded Extra.
                            case 10:
                                if ((mutable_bitField0_ & 1) != 1) {
                                    this.events = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }

                                this.events.add(input.readMessage(CommonLogProto.Extra.parser, extensionRegistry));
                                break;
                            default:
                                if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
                } finally {
                    // Freezes the list on success and on failure, so no parsed batch holds a
                    // mutable list.
                    if ((mutable_bitField0_ & 1) == 1) {
                        this.events = Collections.unmodifiableList(this.events);
                    }

                    this.makeExtensionsImmutable();
                }
            }

        }

        public Parser<CommonLogProto.EventBatch> getParserForType() {
            return parser;
        }

        public int getEventsCount() {
            return this.events.size();
        }

        public CommonLogProto.Extra getEvents(int index) {
            return (CommonLogProto.Extra)this.events.get(index);
        }

        private void initFields() {
            this.events = Collections.emptyList();
        }

        /**
         * True when every event has both key and value; an empty batch is initialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            } else {
                for(int i = 0; i < this.getEventsCount(); ++i) {
                    if (!this.getEvents(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes each event as tag 10, a length and its bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();

            for(int i = 0; i < this.events.size(); ++i) {
                output.writeMessage(1, (MessageLite)this.events.get(i));
            }

        }

        /**
         * Sum of each event's size with its tag and length prefix; an empty batch has size 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                for(int i = 0; i < this.events.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.events.get(i));
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public MessageLite.Builder newBuilderForType() {
            return this.builder();
        }

        public MessageLite.Builder toBuilder() {
            return this.copyBuilder();
        }

        public static CommonLogProto.EventBatch.EventBatchBuilder newBuilder() {
            return CommonLogProto.EventBatch.EventBatchBuilder.create();
        }

        public CommonLogProto.EventBatch.EventBatchBuilder builder() {
            return CommonLogProto.EventBatch.newBuilder();
        }

        public static CommonLogProto.EventBatch.EventBatchBuilder newBuilderFrom(CommonLogProto.EventBatch prototype) {
            return CommonLogProto.EventBatch.newBuilder().mergeEventBatch(prototype);
        }

        public CommonLogProto.EventBatch.EventBatchBuilder copyBuilder() {
            return CommonLogProto.EventBatch.newBuilderFrom(this);
        }

        static {
            // Runs after the defaultInstance initializer, so the default holds an empty list.
            defaultInstance.initFields();
        }

        /**
         * Mutable counterpart of EventBatch; bit 1 of bitField0_ means the builder owns its events
         * list and may change it in place.
         */
        public static final class EventBatchBuilder extends Builder<CommonLogProto.EventBatch, CommonLogProto.EventBatch.EventBatchBuilder> implements LogEntryOrBuilder {
            private int bitField0_;
            private List<CommonLogProto.Extra> events = Collections.emptyList();

            /**
             * Builds a snapshot and merges it into a new builder; the two builders then share a
             * frozen list.
             */
            public CommonLogProto.EventBatch.EventBatchBuilder clone() {
                return create().mergeEventBatch(this.buildUnchecked());
            }

            /**
             * -2 is ~1, so the reset list is marked as not owned.
             */
            public CommonLogProto.EventBatch.EventBatchBuilder clear() {
                super.clear();
                this.events = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            private EventBatchBuilder() {
                initFields();
            }

            private static CommonLogProto.EventBatch.EventBatchBuilder create() {
                return new CommonLogProto.EventBatch.EventBatchBuilder();
            }

            public CommonLogProto.EventBatch getDefaultInstanceForType() {
                return CommonLogProto.EventBatch.getDefaultInstance();
            }

            public CommonLogProto.EventBatch build() {
                return this.buildChecked();
            }

            public CommonLogProto.EventBatch buildChecked() {
                CommonLogProto.EventBatch result = this.buildUnchecked();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public CommonLogProto.EventBatch buildPartial() {
                return this.buildUnchecked();
            }

            /**
             * Freezes an owned list before handing it to the message and drops ownership, so later
             * changes on the builder copy it first.
             */
            public CommonLogProto.EventBatch buildUnchecked() {
                CommonLogProto.EventBatch result = new CommonLogProto.EventBatch(this);
                if ((this.bitField0_ & 1) == 1) {
                    this.events = Collections.unmodifiableList(this.events);
                    this.bitField0_ &= -2;
                }

                result.events = this.events;
                return result;
            }

            public CommonLogProto.EventBatch.EventBatchBuilder mergeFrom(CommonLogProto.EventBatch other) {
                return this.mergeEventBatch(other);
            }

            /**
             * Appends other's events; an empty builder list simply shares other's list.
             */
            public CommonLogProto.EventBatch.EventBatchBuilder mergeEventBatch(CommonLogProto.EventBatch other) {
                if (other == CommonLogProto.EventBatch.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.events.isEmpty()) {
                        if (this.events.isEmpty()) {
                            // Shared without copying; clearing bit 1 forces a copy before any
                            // later change.
                            this.events = other.events;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureEventsIsMutable();
                            this.events.addAll(other.events);
                        }
                    }

                    return this;
                }
            }

            public final boolean isInitialized() {
                for(int i = 0; i < this.getEventsCount(); ++i) {
                    if (!this.getEvents(i).isInitialized()) {
                        return false;
                    }
                }

                return true;
            }

            /**
             * As in Entry's builder: the partial message is merged before the parse error is
             * rethrown.
             */
            public CommonLogProto.EventBatch.EventBatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommonLogProto.EventBatch parsedMessage = null;

                try {
                    parsedMessage = (CommonLogProto.EventBatch)CommonLogProto.EventBatch.parser.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CommonLogProto.EventBatch)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeEventBatch(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Copies a shared or empty list into an owned ArrayList once; later calls do nothing.
             */
            private void ensureEventsIsMutable() {
                if ((this.bitField0_ & 1) != 1) {
                    this.events = new ArrayList(this.events);
                    this.bitField0_ |= 1;
                }

            }

            public int getEventsCount() {
                return this.events.size();
            }

            public CommonLogProto.Extra getEvents(int index) {
                return (CommonLogProto.Extra)this.events.get(index);
            }

            /**
             * Appends through the base builder's addAll helper after making sure the list is
             * owned.
             */
            public CommonLogProto.EventBatch.EventBatchBuilder addAllEvents(Iterable<? extends CommonLogProto.Extra> values) {
                this.ensureEventsIsMutable();
                addAll(values, this.events);
                return this;
            }

            private void initFields() {
            }
        }
    }

    /**
     * Key and value pair with both fields required; Entry and EventBatch parse it through its
     * static parser.
     */
    public static final class Extra extends GeneratedMessageLite implements
            LogBatchOrBuilder {
        private static final long serialVersionUID = 0L;

        // Extra 全局静态变量
        private static final CommonLogProto.Extra defaultInstance;

        /**
         * Referenced by Entry and EventBatch when they read embedded messages.
         */
        public static Parser<CommonLogProto.Extra> parser
                = new AbstractParser<CommonLogProto.Extra>() {
            public CommonLogProto.Extra parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CommonLogProto.Extra(input, extensionRegistry);
            }
        };

        public static CommonLogProto.Extra getDefaultInstance() {
            return defaultInstance;
        }

        public CommonLogProto.Extra getDefaultInstanceForType() {
            return defaultInstance;
        }

        private Extra(GeneratedMessageLite.Builder builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        public Parser<CommonLogProto.Extra> getParserForType() {
            return parser;
        }

        private int bitField0_;

        /**
         * Holds a String or a ByteString; getKeyBytes caches the encoded form.
         */
        private java.lang.Object key;

        public boolean hasKey() {
            return ((bitField0_ & 1) == 1);
        }

        /**
         * Encodes a String key to UTF-8 once and keeps the ByteString for later calls.
         */
        public ByteString getKeyBytes() {
            java.lang.Object ref = key;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                key = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object value;

        public boolean hasValue() {
            return ((bitField0_ & 2) == 2);
        }

        public com.google.protobuf.ByteString getValueBytes() {
            java.lang.Object ref = value;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                value = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Defaults for the parse constructor and the default instance: both fields empty and not
         * present.
         */
        private void initFields() {
            key = "";
            value = "";
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Memoized check that both key and value were set; -1 means not yet computed.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            if (!hasKey()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasValue()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes key as field 1 and value as field 2, each only when present.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeBytes(1, getKeyBytes());
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeBytes(2, getValueBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        /**
         * For example, key "ab" and value "c" give 1 + 1 + 2 = 4 bytes and 1 + 1 + 1 = 3 bytes, so
         * 7 in all.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getKeyBytes());
            }
            if (((bitField0_ & 2) == 2)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getValueBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }


        /**
         * Used only for the default instance, which the static block finishes.
         */
        private Extra(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }
        static {
            // Runs after the parser field initializer above, so both exist once the class is
            // loaded.
            defaultInstance = new Extra(true);
            defaultInstance.initFields();
        }

        /**
         * Reads key and value from the stream; a repeated tag overwrites the earlier value.
         */
        private Extra(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Java matches case labels by value, so this branch placed before 10 and
                        // 18 still handles only unknown tags.
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 10 is (1 << 3) | 2: field 1, length-delimited key bytes.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            key = input.readBytes();
                            break;
                        }
                        // 18 is (2 << 3) | 2: field 2, length-delimited value bytes.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            value = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Extra has no list to freeze, so only extensions are made immutable.
                makeExtensionsImmutable();
            }
        }


        public MessageLite.Builder newBuilderForType() {
            return builder();
        }
        public MessageLite.Builder toBuilder() {
            return copyBuilder();
        }
        public static CommonLogProto.Extra.KeyValueBuilder newBuilder() {
            return CommonLogProto.Extra.KeyValueBuilder.create();
        }
        public CommonLogProto.Extra.KeyValueBuilder builder() {
            return newBuilder();
        }
        /**
         * Seeds a new builder with the prototype's present fields.
         */
        public static CommonLogProto.Extra.KeyValueBuilder newBuilderFrom(CommonLogProto.Extra prototype) {
            return newBuilder().mergeKeyValue(prototype);
        }
        public CommonLogProto.Extra.KeyValueBuilder copyBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Mutable counterpart of Extra; build requires both key and value.
         */
        public static final class KeyValueBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        CommonLogProto.Extra, CommonLogProto.Extra.KeyValueBuilder>
                implements
                LogBatchOrBuilder {
            // Construct using CommonLogProto.Extra.newBuilder()
            private KeyValueBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Empty hook; the constructor calls it but it sets nothing.
             */
            private void maybeForceBuilderInitialization() {
            }
            private static CommonLogProto.Extra.KeyValueBuilder create() {
                return new CommonLogProto.Extra.KeyValueBuilder();
            }

            /**
             * ~1 and ~2 clear the key and value presence bits.
             */
            public CommonLogProto.Extra.KeyValueBuilder clear() {
                super.clear();
                key = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                value = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            /**
             * Copies through a partial build, so missing required fields do not stop cloning.
             */
            public CommonLogProto.Extra.KeyValueBuilder clone() {
                return create().mergeKeyValue(buildPartial());
            }

            public CommonLogProto.Extra getDefaultInstanceForType() {
                return CommonLogProto.Extra.getDefaultInstance();
            }

            /**
             * Throws newUninitializedMessageException when key or value is missing.
             */
            public CommonLogProto.Extra build() {
                CommonLogProto.Extra result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both fields regardless of presence but passes on only the presence bits.
             */
            public CommonLogProto.Extra buildPartial() {
                CommonLogProto.Extra result = new CommonLogProto.Extra(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.key = key;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.value = value;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public CommonLogProto.Extra.KeyValueBuilder mergeFrom(CommonLogProto.Extra other) {
                return mergeKeyValue(other);
            }

            /**
             * Copies the raw String or ByteString reference for each field present in other.
             */
            public CommonLogProto.Extra.KeyValueBuilder mergeKeyValue(CommonLogProto.Extra other) {
                if (other == CommonLogProto.Extra.getDefaultInstance()) return this;
                if (other.hasKey()) {
                    bitField0_ |= 0x00000001;
                    key = other.key;
                }
                if (other.hasValue()) {
                    bitField0_ |= 0x00000002;
                    value = other.value;
                }
                return this;
            }

            /**
             * Not memoized, because builder fields can still change.
             */
            public final boolean isInitialized() {
                if (!hasKey()) {

                    return false;
                }
                if (!hasValue()) {

                    return false;
                }
                return true;
            }

            /**
             * Merges the parsed or partly parsed Extra, then rethrows any parse error.
             */
            public CommonLogProto.Extra.KeyValueBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CommonLogProto.Extra parsedMessage = null;
                try {
                    parsedMessage = CommonLogProto.Extra.parser.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (CommonLogProto.Extra) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeKeyValue(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Bit 1 marks key as set, bit 2 marks value as set.
             */
            private int bitField0_;

            // required string key = 1;
            private java.lang.Object key = "";

            public boolean hasKey() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Null is rejected before the presence bit changes.
             */
            public CommonLogProto.Extra.KeyValueBuilder setKey(java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                key = value;
                return this;
            }

            // required string value = 2;
            private java.lang.Object value = "";

            public boolean hasValue() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Null is rejected; the assignment uses this.value because the parameter shadows the
             * field.
             */
            public CommonLogProto.Extra.KeyValueBuilder setValue(java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                this.value = value;
                return this;
            }
        }
    }

}
